/*
 * Runs one of two UI-thread tasks chosen by kind. Kind 0 handles a failed re-composition request
 * for the trailer activity, and any other kind updates the rendition guide's page label and shows
 * the current page's fragment. The target and value mean different things in each branch, so the
 * constructor's arguments must match the kind.
 */
package obnenia;

import android.view.View;
import android.widget.Toast;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.ui.guide.SecondVideoRenditionGuideActivity;

import app.aitool.model.ResultCode;

public final class RenditionGuideRunnable implements java.lang.Runnable {
    public final Object target;
    public final int kind;
    public final int value;


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TrailerCompositeCallback trailerCompositeCallback = (TrailerCompositeCallback) this.target;
                int code = this.value;
                AiChangeTrailerBoardListActivity aiChangeTrailerBoardListActivity = trailerCompositeCallback.activity;
                // Only a network error gets a toast, and a duration of 0 is Toast.LENGTH_SHORT;
                // every failure code still re-enables the tip view below.
                if (code == ResultCode.NetworkError.code) {
                    Toast.makeText(aiChangeTrailerBoardListActivity, "请检查网络后重试",0).show();

                }
                aiChangeTrailerBoardListActivity.binding.tipView.setEnabled(true);
                return;
            default:
                SecondVideoRenditionGuideActivity renditionGuideActivity = (SecondVideoRenditionGuideActivity) this.target;
                int position = this.value;
                // Here value is a page position: any page after the first shows the top view, and
                // nothing here hides it again for position 0.
                if (position > 0) {
                    renditionGuideActivity.guideBinding.topView.setVisibility(View.VISIBLE);
                }

                if (position == 1) {
                    renditionGuideActivity.guideBinding.animationView.setVisibility(View.VISIBLE);
                } else {
                    renditionGuideActivity.guideBinding.animationView.setVisibility(View.GONE);
                }

                // A currentPage past the end is clamped to the last index and labelled size of
                // size, so three pages with currentPage 5 give index 2 and "3/3". Otherwise the
                // label is position+1 of size, so position 1 gives "2/3".
                if (renditionGuideActivity.currentPage >= renditionGuideActivity.pageClasses.size()) {
                    renditionGuideActivity.currentPage = renditionGuideActivity.pageClasses.size() - 1;
                    renditionGuideActivity.guideBinding.textView.setText(renditionGuideActivity.getString(R.string.detail_guide_rendition_page, String.valueOf(renditionGuideActivity.pageClasses.size()), String.valueOf(renditionGuideActivity.pageClasses.size())));
                } else {
                    renditionGuideActivity.guideBinding.textView.setText(renditionGuideActivity.getString(R.string.detail_guide_rendition_page, String.valueOf(position + 1), String.valueOf(renditionGuideActivity.pageClasses.size())));
                }

                // The fragment comes from currentPage, not position, so the two must agree for the
                // label and the content to match.
                renditionGuideActivity.showFragment(renditionGuideActivity.getSupportFragmentManager(), (Class) renditionGuideActivity.pageClasses.get(renditionGuideActivity.currentPage), renditionGuideActivity.guideBinding.contentView.getId());
                return;
        }
    }

    public RenditionGuideRunnable(int value, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
