/*
 * Collects the views of the three-picture page into one object. bind looks each view up by its
 * resource ID inside an inflated layout, stops with a NullPointerException naming the first ID it
 * cannot find, and passes the rest to the constructor. Each of the three slots (left, middle,
 * right) has the same set of views: an image, a violation mark, an album button, a show-local
 * view, a cancel view and a crop view. The prompt editor, the scroll view, two lists, a clear view
 * and a bottom spacer complete the page. Only the word-count text is looked up without a check,
 * after construction, so it alone may be null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libimgvideo.R;
import z2.a_2;

/**
 * Views of the three-picture video page: the three picture slots with their album buttons, previews, cancel and crop buttons and violation marks, the prompt, the lists and the bottom spacer.
 */
public final class ThreeImgBinding implements a_2 {
    /**
     * The layout's root. bind casts the view it was given to LinearLayout, so the inflated
     * layout's top element must be one.
     */
    public final LinearLayout rootView;
    /**
     * The three slot images are declared right, left, middle, and the constructor takes them in
     * this same order, which differs from the left, middle, right order used for the other slot
     * views, so positional arguments must follow it.
     */
    public final ImageView thirdRightImage;
    public final ImageView thirdLeftImage;
    public final ImageView thirdMiddleImage;
    public final AiBoxPrinterEditText thirdAiBoxPrinter;
    public final NestedScrollView scrollView;
    /**
     * Left slot views. The middle and right slots follow with the same three kinds in the same
     * order: violation mark, album button (a TextView, so its label can be set) and show-local
     * view.
     */
    public final View thirdLeftViolation;
    public final TextView thirdLeftAlbumBtn;
    public final View thirdLeftShowLocal;
    public final View thirdMiddleViolation;
    public final TextView thirdMiddleAlbumBtn;
    public final View thirdMiddleShowLocal;
    public final View thirdRightViolation;
    public final TextView thirdRightAlbumBtn;
    public final View thirdRightShowLocal;
    /**
     * The two lists of the page; this class only holds them and sets no adapter.
     */
    public final RecyclerView recommendRv;
    public final RecyclerView lingganRv;
    public final View thirdClearEdit;
    /**
     * The per-slot cancel views, then the per-slot crop views, each in left, middle, right order.
     */
    public final View thirdLeftCancel;
    public final View thirdMiddleCancel;
    public final View thirdRightCancel;
    public final View leftCrop;
    public final View middleCrop;
    public final View rightCrop;
    public final View vBottom;
    /** The prompt's character count ("n/200"), third_tv_words; set by bind(). */
    public TextView wordCountText;

    /**
     * Stores every argument unchecked, because the null checks live in bind, so code that calls
     * this directly takes over that duty. wordCountText is not a parameter and stays null until
     * bind sets it.
     */
    public ThreeImgBinding(LinearLayout rootView, ImageView thirdRightImage, ImageView thirdLeftImage, ImageView thirdMiddleImage, AiBoxPrinterEditText thirdAiBoxPrinter, NestedScrollView scrollView, View thirdLeftViolation, TextView thirdLeftAlbumBtn, View thirdLeftShowLocal, View thirdMiddleViolation, TextView thirdMiddleAlbumBtn, View thirdMiddleShowLocal, View thirdRightViolation, TextView thirdRightAlbumBtn, View thirdRightShowLocal, RecyclerView recommendRv, RecyclerView lingganRv, View thirdClearEdit, View thirdLeftCancel, View thirdMiddleCancel, View thirdRightCancel, View leftCrop, View middleCrop, View rightCrop, View vBottom) {
        this.rootView = rootView;
        this.thirdRightImage = thirdRightImage;
        this.thirdLeftImage = thirdLeftImage;
        this.thirdMiddleImage = thirdMiddleImage;
        this.thirdAiBoxPrinter = thirdAiBoxPrinter;
        this.scrollView = scrollView;
        this.thirdLeftViolation = thirdLeftViolation;
        this.thirdLeftAlbumBtn = thirdLeftAlbumBtn;
        this.thirdLeftShowLocal = thirdLeftShowLocal;
        this.thirdMiddleViolation = thirdMiddleViolation;
        this.thirdMiddleAlbumBtn = thirdMiddleAlbumBtn;
        this.thirdMiddleShowLocal = thirdMiddleShowLocal;
        this.thirdRightViolation = thirdRightViolation;
        this.thirdRightAlbumBtn = thirdRightAlbumBtn;
        this.thirdRightShowLocal = thirdRightShowLocal;
        this.recommendRv = recommendRv;
        this.lingganRv = lingganRv;
        this.thirdClearEdit = thirdClearEdit;
        this.thirdLeftCancel = thirdLeftCancel;
        this.thirdMiddleCancel = thirdMiddleCancel;
        this.thirdRightCancel = thirdRightCancel;
        this.leftCrop = leftCrop;
        this.middleCrop = middleCrop;
        this.rightCrop = rightCrop;
        this.vBottom = vBottom;
    }

    /**
     * Returns the same LinearLayout that bind received as its root.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated layout; every view is required.
     */
    public static ThreeImgBinding bind(View view) {
        // Each required view is looked up under the given root and, if it is absent, the build
        // stops with the full resource name of the missing ID in the message. For example, a
        // layout lacking third_right_image fails here before any other lookup runs.
        ImageView thirdRightImage = view.findViewById(R.id.third_right_image);
        if (thirdRightImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_right_image));
        }
        ImageView thirdLeftImage = view.findViewById(R.id.third_left_image);
        if (thirdLeftImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_left_image));
        }
        ImageView thirdMiddleImage = view.findViewById(R.id.third_middle_image);
        if (thirdMiddleImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_middle_image));
        }
        // findViewById returns the view typed as the variable, so an ID on a view of another class
        // gives a ClassCastException instead of a null.
        AiBoxPrinterEditText thirdAiBoxPrinter = view.findViewById(R.id.third_ai_box_printer);
        if (thirdAiBoxPrinter == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_ai_box_printer));
        }
        // Lookups run in the order the fields are declared, so the first missing ID in that order
        // is the one reported, even when several are absent.
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.scroll_view));
        }
        View thirdLeftViolation = view.findViewById(R.id.third_left_violation);
        if (thirdLeftViolation == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_left_violation));
        }
        TextView thirdLeftAlbumBtn = view.findViewById(R.id.third_left_album_btn);
        if (thirdLeftAlbumBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_left_album_btn));
        }
        View thirdLeftShowLocal = view.findViewById(R.id.third_left_show_local);
        if (thirdLeftShowLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_left_show_local));
        }
        View thirdMiddleViolation = view.findViewById(R.id.third_middle_violation);
        if (thirdMiddleViolation == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_middle_violation));
        }
        TextView thirdMiddleAlbumBtn = view.findViewById(R.id.third_middle_album_btn);
        if (thirdMiddleAlbumBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_middle_album_btn));
        }
        View thirdMiddleShowLocal = view.findViewById(R.id.third_middle_show_local);
        if (thirdMiddleShowLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_middle_show_local));
        }
        View thirdRightViolation = view.findViewById(R.id.third_right_violation);
        if (thirdRightViolation == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_right_violation));
        }
        TextView thirdRightAlbumBtn = view.findViewById(R.id.third_right_album_btn);
        if (thirdRightAlbumBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_right_album_btn));
        }
        View thirdRightShowLocal = view.findViewById(R.id.third_right_show_local);
        if (thirdRightShowLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_right_show_local));
        }
        // Both lists are required like the image views, so a layout variant without them cannot be
        // bound.
        RecyclerView recommendRv = view.findViewById(R.id.recommend_rv);
        if (recommendRv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recommend_rv));
        }
        RecyclerView lingganRv = view.findViewById(R.id.linggan_rv);
        if (lingganRv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.linggan_rv));
        }
        // The clear view is typed as a plain View, so any view class under this ID is accepted.
        View thirdClearEdit = view.findViewById(R.id.third_clear_edit);
        if (thirdClearEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_clear_edit));
        }
        // Cancel views for the three slots are each checked separately, so the message names the
        // exact slot that is missing.
        View thirdLeftCancel = view.findViewById(R.id.third_left_cancel);
        if (thirdLeftCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_left_cancel));
        }
        View thirdMiddleCancel = view.findViewById(R.id.third_middle_cancel);
        if (thirdMiddleCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_middle_cancel));
        }
        View thirdRightCancel = view.findViewById(R.id.third_right_cancel);
        if (thirdRightCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_right_cancel));
        }
        // Crop views follow the same pattern; they are plain Views, so only their presence is
        // checked.
        View leftCrop = view.findViewById(R.id.left_crop);
        if (leftCrop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.left_crop));
        }
        View middleCrop = view.findViewById(R.id.middle_crop);
        if (middleCrop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.middle_crop));
        }
        View rightCrop = view.findViewById(R.id.right_crop);
        if (rightCrop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.right_crop));
        }
        // The spacer is the last required lookup; getting past it means every checked view exists.
        View vBottom = view.findViewById(R.id.v_bottom);
        if (vBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.v_bottom));
        }
        // The root view is cast to LinearLayout here, after all lookups, so a wrong root type
        // shows up as a ClassCastException only once every ID was found. The arguments follow the
        // constructor's order, with the images right, left, middle.
        ThreeImgBinding binding = new ThreeImgBinding((LinearLayout) view, thirdRightImage, thirdLeftImage, thirdMiddleImage, thirdAiBoxPrinter, scrollView, thirdLeftViolation, thirdLeftAlbumBtn, thirdLeftShowLocal, thirdMiddleViolation, thirdMiddleAlbumBtn, thirdMiddleShowLocal, thirdRightViolation, thirdRightAlbumBtn, thirdRightShowLocal, recommendRv, lingganRv, thirdClearEdit, thirdLeftCancel, thirdMiddleCancel, thirdRightCancel, leftCrop, middleCrop, rightCrop, vBottom);
        // Looked up after construction and without a check: if the layout lacks third_tv_words the
        // field is left null, so readers must test it before use.
        binding.wordCountText = view.findViewById(R.id.third_tv_words);
        // The binding keeps references to views of the given tree; it does not inflate or copy
        // anything.
        return binding;
    }
}
