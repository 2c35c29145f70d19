/*
 * Handles a tap on a row's feedback icon. The tap is ignored in select mode, when the normal icon
 * is already hidden, or when no adapter callback is set. When the entity's isOpenAdjust is 0, a
 * feedback window opens and FeedbackCallback handles its result. Otherwise a local task record is
 * ensured and a receive-feedback popup opens. Cancelling that popup falls back to the adapter's
 * feedback dialog, and its change action swaps the icons and reports feedback type 2.
 */
package trailer.list;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.app.AppInitializer;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PopReceiveFeedBack;
import com.privatro.metasearchaichat.manage.VideoManage;

public final class FeedbackClickListener implements View.OnClickListener {
    public final ImageView normalView;
    public final VideoDetailEntity entity;
    public final ImageView checkedView;
    public final TrailerHistoryAdapter adapter;

    public FeedbackClickListener(int adapterPosition, ImageView normalView, ImageView checkedView, VideoDetailEntity entity, TrailerHistoryAdapter adapter) {
        this.adapter = adapter;
        this.normalView = normalView;
        this.entity = entity;
        this.checkedView = checkedView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) return;
        // Every shown success path hides the normal icon, so a hidden icon marks feedback as
        // already given and further taps are no-ops.
        if (normalView.getVisibility() == View.GONE) return;
        VideoDetailEntity entity = this.entity;
        if (adapter.callback == null) {
            return;
        }
        if (entity.isOpenAdjust == 0) {
            DialogUtils.showFeedbackWindow(3, new FeedbackCallback(normalView, checkedView, entity, adapter));
        } else {
            // When no task record exists for this taskId, one is inserted from the detail entity
            // before the popup receives that id.
            if (UserManage.getTaskEntity(entity.taskId) == null) {
                VideoManage.insertTaskFromDetail(entity);
            }

            Contact.ReceiveFeedBackCallBack callBack = new Contact.ReceiveFeedBackCallBack() {
                @Override
                public void onCancel() {
                    adapter.showFeedbackDialog(normalView, checkedView, entity);
                }

                @Override
                public void onToChange() {
                    // Same icon swap as FeedbackCallback's success path, with a fixed message
                    // passed in place of text typed by the user.
                    FeedbackClickListener.this.normalView.setImageDrawable(adapter.context.getDrawable(R.drawable.icon_no_check));
                    FeedbackClickListener.this.normalView.setVisibility(View.GONE);

                    FeedbackClickListener.this.checkedView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.icon_had_check));
                    FeedbackClickListener.this.checkedView.setVisibility(View.VISIBLE);

                    adapter.callback.onFeedback(2, FeedbackClickListener.this.entity, "去调整");

                }
            };
            PopReceiveFeedBack pop = new PopReceiveFeedBack(AppInitializer.getCurrentActivity());
            pop.boardId = entity.taskId;
            pop.callback = callBack;
            pop.showPopupWindow();
        }
    }
}
