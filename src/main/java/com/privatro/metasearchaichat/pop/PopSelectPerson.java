/*
 * Shows a second-pass person picker: a RecyclerView backed by PersonGroupAdapter, with a bottom
 * gap after the last row, in a popup that animates in and out and cannot be closed by an outside
 * tap or the back key. The close button only dismisses. The confirm button writes the adapter's
 * current data into the selection widget's cached entry for its current video style and asks the
 * widget to extract again. The widget is reached through the stored callback, so callback must be
 * set before confirm is clicked.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.x_2;
import androidx.recyclerview.widget.RecyclerView;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;
import app.core.ResultFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PersonGroupAdapter;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 *   二次选人
 */

public class PopSelectPerson extends BasePopupWindow implements View.OnClickListener {


    public Handler mainHandler;
    public RecyclerView personList;
    public LottieAnimationView loadingAnimation;
    public PersonGroupAdapter personAdapter;
    public PersonSelectCallback callback;
    public List<ExtractPersonEntity.ResultBean.PeopleListBean> people;
    public ImageView closeButton;
    public TextView confirmButton;

    /**
     * Transparent background, and outside taps and back presses are disabled, so only the two
     * buttons close the popup.
     */
    public PopSelectPerson(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setBackgroundColor(context.getColor(R.color.color_00000000));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_select_person);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        // Each show and dismiss builds a new PopAnimatorBuilder configured for ENTER or EXIT.
        PopAnimatorBuilder bubbleAnimator = new PopAnimatorBuilder();
        bubbleAnimator.withConfig(PopAnimationType.ENTER);
        return bubbleAnimator.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder bubbleAnimator = new PopAnimatorBuilder();
        bubbleAnimator.withConfig(PopAnimationType.EXIT);
        return bubbleAnimator.buildDismissAnimator();
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == confirmButton) {
            PersonSelectCallback selectCallback = callback;
            // The list written back is the adapter's own data, so whatever the adapter holds at
            // confirm time is what the widget receives.
            List<ExtractPersonEntity.ResultBean.PeopleListBean> selected = personAdapter.data;
            // the callback is the selection widget's bound handler; update its entry for the current key
            AiBoxPersonSelectWidget widget = (AiBoxPersonSelectWidget) ((x_2) selectCallback).a;
            // The entry for the current video style is read, its people list is replaced with the
            // adapter's data, and it is stored back before extraction is requested again. This
            // requires an entry to exist for that style.
            ExtractPersonEntity entity = widget.personCache.get(widget.videoStyle);
            entity.getResult().setPeopleList(selected);
            widget.personCache.put(widget.videoStyle, entity);
            widget.getExtractPersonByVideo();
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        mainHandler = new Handler(Looper.getMainLooper());
        closeButton = view.findViewById(R.id.close_button);
        confirmButton = view.findViewById(R.id.right_button);
        personList = view.findViewById(R.id.person_list);
        loadingAnimation = view.findViewById(R.id.loading_animation);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        personAdapter = new PersonGroupAdapter(getContext());
        ResultFilter.applyLinearLayout(1, personList);
        // The spacing is the pixel size of R.dimen.dp_15, applied only below the last row.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.dp_15));
        personList.addItemDecoration(itemDecoration);
        personList.setAdapter(personAdapter);
    }

    /**
     * Declares no methods; onClick reaches the widget through a cast of the stored callback, not
     * through this interface.
     */
    public interface PersonSelectCallback {
    }


    /**
     *   子布局间距
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Bottom gap in pixels given to the final item only.
         */
        public final int spacing;

        public SpacingItemDecoration(final int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(
                final Rect outRect,
                final View view,
                final RecyclerView parent,
                final RecyclerView.State state
        ) {
            super.getItemOffsets(outRect, view, parent, state);
            // The superclass call first sets all offsets to zero, then only the last adapter
            // position gets a bottom offset; with 4 items, position 3 gets spacing and positions 0
            // to 2 keep 0.
            final int pos = parent.getChildAdapterPosition(view);
            if (pos == parent.getAdapter().getItemCount() - 1)
                outRect.bottom = spacing;
        }
    }
}
