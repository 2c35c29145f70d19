/*
 * Applies one of two UI updates chosen by mode and casts the stored activity to match. Mode 0
 * shows the violation view on the board list activity, and any other mode updates a page of the
 * guide activity. The caller must pair each mode with the right activity type, or the cast throws
 * ClassCastException. The value picks the violation text in mode 0 and is the page value in guide
 * mode.
 */
package ui.boardchange.callbacks;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.ui.guide.SecondAiBlessGuideActivity;

public final class SwitchPageRunnable implements Runnable {
   public final int mode;

   public final BaseBindActivity activity;

   public final int value;

   public SwitchPageRunnable(BaseBindActivity activity, int value, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.value = value;
   }

   public final void run() {
      switch (mode) {
         case 0:
            AiChangeBoardListActivityV2 listActivity = (AiChangeBoardListActivityV2)this.activity;
            listActivity.binding.violationLayout.setVisibility(View.VISIBLE);
            listActivity.binding.uploadingLayout.setVisibility(View.GONE);
            listActivity.binding.uploadFailedLayout.setVisibility(View.GONE);
            listActivity.videoView.setVisibility(View.GONE);
            listActivity.coverImage.setVisibility(View.GONE);
            // Value 1 selects the first fixed violation text; every other value, including 0,
            // selects the second.
            if (value == 1) {
               listActivity.binding.violationText.setText("\u753b\u9762\u8fdd\u89c4");
            } else {
               listActivity.binding.violationText.setText("\u89c6\u9891\u8fdd\u89c4");
            }
            break;
         default:
            SecondAiBlessGuideActivity guideActivity = (SecondAiBlessGuideActivity)this.activity;
            // The left image is only ever made visible here; with a value of 0 or less its
            // visibility stays as it was.
            if (value > 0) {
               guideActivity.binding.leftImage.setVisibility(View.VISIBLE);
            }

            // The animation shows only for values 1 to 3: for example, value 2 shows it, while 0
            // and 4 hide it.
            int showAnimation = 0;
            if (value > 0) {
               if (value < 4) {
                  showAnimation = 1;
               }
            }

            if (showAnimation != 0) {
               ((LottieAnimationView)guideActivity.binding.rightImage).setVisibility(View.VISIBLE);
            } else {
               ((LottieAnimationView)guideActivity.binding.rightImage).setVisibility(View.GONE);
            }

            // An index past the end is clamped to the last page, and the title then reads size of
            // size. For example, with 5 fragments and index 5, the index becomes 4 and both
            // numbers are 5. Otherwise the title uses value plus one, not the index.
            if (guideActivity.index >= guideActivity.fragments.size()) {
               guideActivity.index = guideActivity.fragments.size() - 1;
               guideActivity.binding.title.setText(guideActivity.getString(R.string.format_num_five_page, String.valueOf(guideActivity.fragments.size()), String.valueOf(guideActivity.fragments.size())));
            } else {
               guideActivity.binding.title.setText(guideActivity.getString(R.string.format_num_five_page, String.valueOf(value + 1), String.valueOf(guideActivity.fragments.size())));
            }

            // The fragment shown comes from the index, which may just have been clamped, not from
            // value.
            guideActivity.showFragment(guideActivity.getSupportFragmentManager(), (Class)guideActivity.fragments.get(guideActivity.index), guideActivity.binding.frame.getId());
      }
   }
}
