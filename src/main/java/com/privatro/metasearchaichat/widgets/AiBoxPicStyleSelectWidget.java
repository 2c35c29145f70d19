/*
 * Builds a two-tab picker for picture style and picture size: tapping a label opens its horizontal
 * list, and the arrow image toggles the lists open or shut. Each choice is saved on the user bean
 * through UserManage and restored when the widget is built. The constructor inflates the layout,
 * wires both adapters with this widget as their listener, and then calls getImageStyle. That call
 * fills the size list at once and requests styles over the network, posting the reply to the main
 * thread as a VideoStyleTask. applyStyles is the public way into setStyleUI, and every style
 * change also reshapes the registered callback's prompt input through updateHintForStyle.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.databinding.LottieStateBinding;
import app.debug.PicStyleSpacingAltDecoration;
import app.debug.PicStyleSpacingDecoration;
import app.helper.VideoStyleTask;

import common.ContextHolder;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PictureSizeAdapter;
import com.privatro.metasearchaichat.adapters.PicStyleSelectAdapter;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tasks.FailureRunnable;

import views.ViewFinder;

public class AiBoxPicStyleSelectWidget extends FrameLayout implements View.OnClickListener, BaseViewHolder.OnItemChildLongClickListener, BaseViewHolder.OnItemClickListener {
    public final Context context;
    public LottieStateBinding binding;
    /**
     * Bound to the main looper so that OkHttp callbacks, which run on a background thread, can
     * hand their UI work back to the main thread.
     */
    public Handler handler;
    public PicStyleSelectAdapter styleAdapter;
    public PictureSizeAdapter sizeAdapter;
    /**
     * Label for the current style; tapping it opens the style list (thirdView).
     */
    public TextView styleText;
    /**
     * Label for the current size; tapping it opens the size list (secondView).
     */
    public TextView sizeText;
    /**
     * Stays null until setOnPicStyleCallback is called, and while null no prompt hints change;
     * updateHintForStyle casts any value set here to AiDrawingFragment.
     */
    public PicStyleCallback picStyleCallback;

    /**
     * Has no methods and only marks the receiver; updateHintForStyle reaches the fragment by
     * casting.
     */
    public interface PicStyleCallback {
    }

    public AiBoxPicStyleSelectWidget(Context context) {
        this(context, null);
    }

    public AiBoxPicStyleSelectWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxPicStyleSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        handler = new Handler(Looper.getMainLooper());

        // Inflated with attachToRoot false and added with addView only after every required child
        // has been found.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_pic_style_select_widget, this, false);
        // i holds the ID being looked up, so the exception at the end names the first view that
        // was missing.
        int i = R.id.firstView;
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.firstView, inflate);
        if (imageView != null) {
            i = R.id.secondView;
            RecyclerView recyclerView1 = (RecyclerView) ViewFinder.findView(R.id.secondView, inflate);
            if (recyclerView1 != null) {
                i = R.id.thirdView;
                RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findView(R.id.thirdView, inflate);
                if (recyclerView2 != null) {
                    i = R.id.tvTextPictureModeSel;
                    TextView modeSelText = (TextView) ViewFinder.findView(R.id.tvTextPictureModeSel, inflate);
                    if (modeSelText != null) {
                        i = R.id.tvTextPictureProportion;
                        TextView proportionText = (TextView) ViewFinder.findView(R.id.tvTextPictureProportion, inflate);
                        if (proportionText != null) {
                            this.binding = new LottieStateBinding((ConstraintLayout) inflate, imageView, recyclerView1, recyclerView2, modeSelText, proportionText);
                            // styleText is the view found as tvTextPictureProportion and sizeText
                            // the one found as tvTextPictureModeSel; onClick and every label
                            // update go through these two fields.
                            styleText = proportionText;
                            sizeText = modeSelText;

                            modeSelText.setOnClickListener(this);
                            proportionText.setOnClickListener(this);
                            imageView.setOnClickListener(this);

                            // Orientation 0 is horizontal and the layout is not reversed; this
                            // list holds the styles.
                            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 0, false));
                            styleAdapter = new PicStyleSelectAdapter(getContext());
                            recyclerView2.setAdapter(styleAdapter);
                            recyclerView2.addItemDecoration(new PicStyleSpacingDecoration(this));
                            // Styles are chosen by a long click on an item child, while sizes are
                            // chosen by a plain item click.
                            styleAdapter.itemChildLongClickListener = this;

                            recyclerView1.setLayoutManager(new LinearLayoutManager(recyclerView1.getContext(), 0, false));
                            sizeAdapter = new PictureSizeAdapter(getContext());
                            recyclerView1.setAdapter(sizeAdapter);
                            recyclerView1.addItemDecoration(new PicStyleSpacingAltDecoration(this));
                            sizeAdapter.itemClickListener = this;

                            addView(binding.getRoot());
                            // Runs last because it uses sizeAdapter, sizeText and handler, which
                            // are all set above.
                            getImageStyle();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Static entry point into the private setStyleUI; the raw list must hold VideoStyleEnum items.
     */
    public static void applyStyles(AiBoxPicStyleSelectWidget widget, List list) {
        widget.setStyleUI(list);
    }

    /**
     * API call to fetch image styles
     */
    private void getImageStyle() {
        // Requires the current activity to be a BaseBindActivity; any other activity class makes
        // this cast throw.
        BaseBindActivity baseActivity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        baseActivity.showLoading();

        // The request is asynchronous, so the size list below is filled before any styles arrive.
        DataService.getEnqueue("https://api.example/papp/ai_img/deepai/query_img_style", new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // Here this is the anonymous Callback, not the widget.
                handler.post(new FailureRunnable(this, baseActivity, e, 3));
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread; only the resulting string is passed to
                // the main thread.
                String data = response.body().string();
                handler.post(new VideoStyleTask(AiBoxPicStyleSelectWidget.this, baseActivity, data));
            }
        });

        // Set picture sizes
        ArrayList<PictureSizeEntity> pictureSizes = new ArrayList<>();
        // The position of each entry in this list is what sizeAdapter.selectedPosition points to.
        pictureSizes.add(new PictureSizeEntity(3, 1, 1));
        pictureSizes.add(new PictureSizeEntity(2, 16, 9));
        pictureSizes.add(new PictureSizeEntity(1, 9, 16));
        pictureSizes.add(new PictureSizeEntity(4, 4, 3));
        pictureSizes.add(new PictureSizeEntity(5, 3, 4));
        sizeAdapter.setItems(pictureSizes);

        PictureSizeEntity pictureSize = UserManage.getUserBean().pictureSizeEntity;
        int selected = 0;
        // On first use the first entry is saved as the default, so later runs find a saved size.
        if (pictureSize == null) {
            pictureSize = pictureSizes.get(0);
            UserManage.getUserBean().pictureSizeEntity = pictureSizes.get(0);
            UserManage.saveUserBean();
        } else {
            // Entries match on width alone and the loop never breaks, so the last match wins; if
            // entries 1 and 3 both matched, 3 would be selected, and with no match the selection
            // stays 0.
            for (int i = 0; i < pictureSizes.size(); i++) {
                if (pictureSizes.get(i).width == pictureSize.width) {
                    selected = i;
                }
            }
        }
        sizeAdapter.selectedPosition = selected;
        sizeAdapter.notifyDataSetChangedOnMain();

        // The label uses the saved entity rather than the list entry at selected; a width of 16
        // and a height of 9 format as "16:9".
        sizeText.setText(context.getString(R.string.format_current_size_str, pictureSize.width + ":" + pictureSize.height));
    }

    /**
     * Updates the style selection UI
     */
    private void setStyleUI(List<VideoStyleEnum> styles) {
        VideoStyleEnum oldModel = UserManage.getPictureOldModel();
        int selected = 0;
        // When nothing is saved, an empty styles list makes get(0) throw.
        if (oldModel == null) {
            oldModel = styles.get(0);
            UserManage.getUserBean().pictureOldModel = styles.get(0);
            UserManage.saveUserBean();
        } else {
            // Matching is by videoStyleStr and the last match wins; a saved style missing from the
            // list leaves index 0 highlighted while the label still shows the saved name.
            for (int i = 0; i < styles.size(); i++) {
                if (styles.get(i).videoStyleStr.equals(oldModel.videoStyleStr)) {
                    selected = i;
                }
            }
        }
        // The items and the selected index are both set before the single notify, so the redraw
        // reflects both.
        styleAdapter.setItems(styles);
        styleAdapter.selectedIndex = selected;
        styleAdapter.notifyDataSetChangedOnMain();
        styleText.setText(context.getString(R.string.format_current_style_str, oldModel.videoStyleStr));

        // Brings the prompt input in line with the restored style as soon as the styles load.
        updateHintForStyle(oldModel);
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object item, int position) {
        // Saves the choice first, then moves the highlight, the label and the prompt hint to the
        // same style.
        VideoStyleEnum videoStyleEnum = (VideoStyleEnum) item;
        UserManage.getUserBean().pictureOldModel = videoStyleEnum;
        UserManage.saveUserBean();

        styleAdapter.selectedIndex = position;
        styleAdapter.notifyDataSetChangedOnMain();
        styleText.setText(context.getString(R.string.format_current_style_str, videoStyleEnum.videoStyleStr));

        updateHintForStyle(videoStyleEnum);
    }

    @Override
    public final void onItemClick(BaseViewHolder baseViewHolder, Object item, int position) {
        // Same order as the style case, but a size change leaves the prompt hint untouched.
        PictureSizeEntity pictureSizeEntity = (PictureSizeEntity) item;
        UserManage.getUserBean().pictureSizeEntity = pictureSizeEntity;
        UserManage.saveUserBean();

        sizeAdapter.selectedPosition = position;
        sizeAdapter.notifyDataSetChangedOnMain();
        sizeText.setText(context.getString(R.string.format_current_size_str, pictureSizeEntity.width + ":" + pictureSizeEntity.height));
    }

    public final void updateHintForStyle(VideoStyleEnum style) {
        if (picStyleCallback == null) {
            return;
        }
        // A callback of any other class makes this cast throw.
        AiDrawingFragment fragment = (AiDrawingFragment) picStyleCallback;

        // A style name containing this substring gets a top-aligned 56dp input with the logo hint
        // and aiDrawHaiBaoPoints; any other style gets a centered 42dp input with the per-draw
        // points.
        if (style.videoStyleStr.contains("海报")) {
            fragment.binding.promptInput.setGravity(Gravity.START);
            fragment.binding.promptInput.setMinHeight(DimenUtils.dpToPx(56));
            fragment.binding.promptInput.setHint(R.string.string_drawing_edit_logo_hint);
            fragment.updatePointsView(UserManage.getUserBean().aiDrawHaiBaoPoints);
        } else {
            fragment.binding.promptInput.setGravity(Gravity.CENTER_VERTICAL);
            fragment.binding.promptInput.setMinHeight(DimenUtils.dpToPx(42));
            fragment.binding.promptInput.setHint(R.string.string_drawing_edit_test_hint);
            fragment.updatePointsView(UserManage.getAiDrawPerPoints());
        }
    }

    @Override
    public final void onClick(View view) {
        // Opening the style tab highlights its label, dims the size label, turns the arrow to 180
        // degrees, shows the style list and hides the size list.
        if (view == styleText) {
            styleText.setTextColor(ContextCompat.getColor(context, R.color.color_white_FFF));
            styleText.setBackgroundResource(R.drawable.shape_19202a_round18);

            sizeText.setTextColor(ContextCompat.getColor(context, R.color.color_black_333));
            sizeText.setBackgroundResource(R.drawable.solid_round18_f5f5f5);

            ((ImageView) binding.firstView).setRotation(180.0f);
            ((RecyclerView) binding.thirdView).setVisibility(VISIBLE);
            ((RecyclerView) binding.secondView).setVisibility(GONE);
        } else if (view == sizeText) {
            styleText.setTextColor(ContextCompat.getColor(context, R.color.color_black_333));
            styleText.setBackgroundResource(R.drawable.solid_round18_f5f5f5);

            sizeText.setTextColor(ContextCompat.getColor(context, R.color.color_white_FFF));
            sizeText.setBackgroundResource(R.drawable.shape_19202a_round18);

            ((ImageView) binding.firstView).setRotation(180.0f);
            ((RecyclerView) binding.thirdView).setVisibility(GONE);
            ((RecyclerView) binding.secondView).setVisibility(VISIBLE);
        } else if (view == binding.firstView) {
            // The arrow acts as a toggle; when both lists are closed it opens the style tab
            // through performClick, so the styling matches the styleText branch.
            boolean hasVisibility = ((RecyclerView) binding.thirdView).getVisibility() == VISIBLE || ((RecyclerView) binding.secondView).getVisibility() == VISIBLE;
            if (!hasVisibility) {
                ((ImageView) binding.firstView).setRotation(180.0f);
                styleText.performClick();
            } else {
                boolean hasVisibility2 = ((RecyclerView) binding.thirdView).getVisibility() == VISIBLE || ((RecyclerView) binding.secondView).getVisibility() == VISIBLE;
                // Closing hides both lists, turns the arrow back to 0 and gives both labels the
                // unselected look.
                if (hasVisibility2) {
                    ((RecyclerView) binding.thirdView).setVisibility(GONE);
                    ((RecyclerView) binding.secondView).setVisibility(GONE);
                    ((ImageView) binding.firstView).setRotation(0.0f);

                    styleText.setTextColor(ContextCompat.getColor(context, R.color.color_black_333));
                    styleText.setBackgroundResource(R.drawable.solid_round18_f5f5f5);

                    sizeText.setTextColor(ContextCompat.getColor(context, R.color.color_black_333));
                    sizeText.setBackgroundResource(R.drawable.solid_round18_f5f5f5);
                }
            }
        }
    }

    /**
     * The callback given here must be an AiDrawingFragment, because updateHintForStyle casts it to
     * that class.
     */
    public void setOnPicStyleCallback(PicStyleCallback picStyleCallback) {
        this.picStyleCallback = picStyleCallback;
    }

}
