/*
 * Toggles one feedback choice and redraws the feedback list. If the adapter has a listener, it
 * then gathers every chosen entry to decide whether the popup window's otherMessageInput is shown.
 * The listener is cast to PopFeedbackListener and its popWindow to PopFeedbackWindow, so another
 * listener type fails with ClassCastException.
 */
package app.crop;

import android.view.View;

import app.util.PopFeedbackListener;

import com.privatro.baselib.entities.FeedBackChoseEntity;
import com.privatro.baselib.pop.PopFeedbackWindow;

import java.util.ArrayList;

public final class FeedbackChoiceClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final FeedBackChoseEntity entity;
    public final boolean chosen;

    public FeedbackChoiceClickListener(FeedbackAdapter adapter, FeedBackChoseEntity feedBackChoseEntity, boolean chosen) {
        this.adapter = adapter;
        this.entity = feedBackChoseEntity;
        this.chosen = chosen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackAdapter adapter = this.adapter;
        FeedBackChoseEntity entity = this.entity;
        boolean chosen = this.chosen;
        // Calling getClass() on a null adapter throws NullPointerException, so this acts as a null
        // check before the entity is changed.
        adapter.getClass();
        // Uses the state captured at bind time rather than rereading it, then rebuilds the rows so
        // the new state shows.
        entity.setChosestate(!chosen);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < adapter.data.size(); i++) {
                if (((FeedBackChoseEntity) adapter.data.get(i)).getChosestate()) {
                    arrayList.add((FeedBackChoseEntity) adapter.data.get(i));
                }
            }
            FeedbackAdapter.FeedbackListener feedbackListener = adapter.listener;
            PopFeedbackWindow popFeedbackWindow = (PopFeedbackWindow) ((PopFeedbackListener) feedbackListener).popWindow;
            popFeedbackWindow.getClass();
            // the extra input is shown only while "其他" is among the chosen items
            boolean otherChosen = false;
            for (int j = 0; j < arrayList.size(); j++) {
                if (((FeedBackChoseEntity) arrayList.get(j)).getWarnstr().equals("其他")) {
                    otherChosen = true;
                    break;
                }
            }
            if (otherChosen) {
                popFeedbackWindow.otherMessageInput.setVisibility(View.VISIBLE);
            } else {
                popFeedbackWindow.otherMessageInput.setVisibility(View.GONE);
                // Hiding also empties the field, so text typed while the option was chosen is not
                // kept.
                popFeedbackWindow.otherMessageInput.setText("");
            }
        }
    }
}
