/*
 * Shows an intro screen where a typed-out text reveals a preview video player, a three-column grid
 * of function entries and two controls that both lead on to GuideLoadActivity. createView inflates
 * the layout and bundles its required children into binding. initData then wires the adapter,
 * click listeners, the fade-in and the player's cover handling, and initViews builds the entry
 * list, swaps in cached video files and plays the entry at DEFAULT_INDEX. initViews reads adapter
 * and selected_sum, so it depends on initData having run first. Lifecycle callbacks pause, resume
 * or release the single VideoView held in binding.
 */
package app.guide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.guidetest1158.AiSelectFuncEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileCacheManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.SelectFuncAdapter;
import com.privatro.metasearchaichat.ui.guide.GuideLoadActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import click.ClickUtils;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The fragment is its own child long-click listener for the adapter. Through
 * setOnClickListener(this) it also handles clicks on the count text and the start button, both in
 * onClick.
 */
public class AiBoxIntroFragment extends BaseBindFragment<BasePresenter> implements BaseViewHolder.OnItemChildLongClickListener {

    /**
     * Holds every required child view and is assigned only in createView, so it is null before
     * that; every other method dereferences it without a check.
     */
    public FragmentAiIntroduceBinding binding;

    /**
     * Position in the built list whose video initViews plays first: the new-year entry when it was
     * added and the greeting is shown, otherwise the first function entry of the chosen branch.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * recyclerView and selected_sum are copies of binding fields made in initData;
     * updateSelectedCount and onClick use selected_sum, so they expect initData to have run.
     */
    public RecyclerView recyclerView;
    public TextView selected_sum;
    /**
     * Created in initData, filled with the list by initViews, and read by updateSelectedCount and
     * onResume.
     */
    public SelectFuncAdapter adapter;
    /**
     * FunnelReporter singleton, fetched in both initData and initViews; only initData reports
     * funnel steps through it.
     */
    public FunnelReporter downloadManager;

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @NonNull
    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The root is inflated without attaching to container, and further down it is cast to
        // ConstraintLayout, so the layout's root must be a ConstraintLayout or a
        // ClassCastException follows.
        View inflate = inflater.inflate(R.layout.fragment_ai_introduce, container, false);
        int id = R.id.ai_editor;
        // Each required child is looked up in turn, and id always holds the id of the last lookup.
        // When a lookup returns null, the exception below names that id.
        AiBoxPrinterEditText editText = (AiBoxPrinterEditText) ViewFinder.findChild(id, inflate);
        if (editText != null) {
            id = R.id.video;
            VideoView videoView = (VideoView) ViewFinder.findChild(id, inflate);
            if (videoView != null) {
                id = R.id.video_container;
                CardView cardView = (CardView) ViewFinder.findChild(id, inflate);
                if (cardView != null) {
                    id = R.id.icon;
                    ImageView imageView = (ImageView) ViewFinder.findChild(id, inflate);
                    if (imageView != null) {
                        id = R.id.loading;
                        LottieAnimationView lottie = (LottieAnimationView) ViewFinder.findChild(id, inflate);
                        if (lottie != null) {
                            id = R.id.recyclerView;
                            RecyclerView rc = (RecyclerView) ViewFinder.findChild(id, inflate);
                            if (rc != null) {
                                id = R.id.selected_sum;
                                TextView selectedSumTextView = (TextView) ViewFinder.findChild(id, inflate);
                                if (selectedSumTextView != null) {
                                    id = R.id.start;
                                    TextView startTextView = (TextView) ViewFinder.findChild(id, inflate);
                                    if (startTextView != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        // binding is assigned only after all eight child lookups
                                        // have succeeded, so a failed lookup leaves it unset and
                                        // reaches the throw below.
                                        binding = new FragmentAiIntroduceBinding(constraintLayout
                                                , editText
                                                , videoView
                                                , cardView
                                                , imageView
                                                , lottie
                                                , rc
                                                , selectedSumTextView
                                                , startTextView);
                                        // The same root object stored in binding is handed back as
                                        // the fragment's view.
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last id tried
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        getPresenter();
        BasePresenter.reportActiveUser(this.fragmentActivity, true);

        // Built fresh on each call and handed to the adapter at the end; entries are appended in
        // display order, which the vertical grid fills row by row.
        ArrayList<AiSelectFuncEntity> videoList = new ArrayList<>();

        downloadManager = FunnelReporter.getInstance();

        // One instance is kept in newYearEntity so that the later remove finds the exact object a
        // branch added.
        AiSelectFuncEntity newYearEntity = new AiSelectFuncEntity("新春祝福", "https://res.example/aibox/inrto_video/intro_list/Test/test_newyear.mp4", R.mipmap.test_newyear);
        // Every channel-specific branch below also needs isVip, so for a user who is not VIP
        // adSource is ignored and the final else list is used.
        boolean isVip = UserManage.isVip();
        int adSource = UserManage.getUserBean().attributionAdType;
        // The offered functions and their order depend on the attribution ad channel
        if (adSource == 5 && isVip) {
            // Eleven entries: new-year first, then every function except the guide_functions_icon9
            // entry, with the icon4 entry last.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));

        } else if (adSource == 3 && isVip) {
            // Ten entries: the icon8 and icon7 entries are left out and the list ends with the
            // icon9 entry.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));


        } else if (adSource == 4 && isVip) {
            // Twelve entries, the only branch that holds every function; here icon4 comes before
            // icon1.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));


        } else if (adSource == 6 && isVip) {
            // Eleven entries, with the icon4 entry left out.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));

        } else if (adSource == 2 && isVip) {
            // Eleven entries, with the icon1 entry left out.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));


        } else if (adSource == 9 && isVip) {
            // Eleven entries, with the entry using guide_functions_icon (no number) left out.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));


        } else if (adSource == 10 && isVip) {
            // Eleven entries, with the icon5 entry left out.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));


        } else if (adSource == 11 && isVip) {
            // Eleven entries, with the icon2 entry left out.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));

        } else if (adSource == 12 && isVip) {
            // Eleven entries: the ic_select_pic6 entry is left out and icon2 is placed before
            // icon6.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u7247", "https://media.example/aibox/inrto_video/intro_list/t2v.mp4", R.drawable.guide_functions_icon6));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));

        } else if (adSource == 13 && isVip) {
            // The only branch without newYearEntity, so the remove below changes nothing here and
            // DEFAULT_INDEX plays the icon8 entry; the ten entries match the else list minus
            // new-year.
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));
        } else {
            // Used for users who are not VIP and for any channel value not matched above: eleven
            // entries, with the icon6 entry left out.
            videoList.add(newYearEntity);
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/sigle_i2v.mp4", R.drawable.guide_functions_icon8));
            videoList.add(new AiSelectFuncEntity("\u56fe\u751f\u89c6\u9891-\u53cc\u56fe", "https://media.example/aibox/inrto_video/intro_list/double_i2v.mp4", R.drawable.guide_functions_icon7));
            videoList.add(new AiSelectFuncEntity("\u7279\u6548\u53d8\u8eab", "https://media.example/aibox/inrto_video/intro_list/AIEffect.mp4", R.drawable.guide_functions_icon3));
            videoList.add(new AiSelectFuncEntity("\u91cd\u7ed8\u589e\u5f3a", "https://media.example/aibox/inrto_video/intro_list/redraw.mp4", R.drawable.guide_functions_icon2));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u8df3\u821e", "https://media.example/aibox/inrto_video/intro_list/dance.mp4", R.drawable.guide_functions_icon));
            videoList.add(new AiSelectFuncEntity("\u7167\u7247\u5531\u6b4c", "https://media.example/aibox/inrto_video/intro_list/lip.mp4", R.drawable.ic_select_pic6));
            videoList.add(new AiSelectFuncEntity("\u53e3\u64ad\u89c6\u9891", "https://media.example/aibox/inrto_video/intro_list/avatar.mp4", R.drawable.guide_functions_icon5));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952ePPT", "https://media.example/aibox/inrto_video/intro_list/PPT.mp4", R.drawable.guide_functions_icon4));
            videoList.add(new AiSelectFuncEntity("AI\u7ed8\u56fe", "https://media.example/aibox/inrto_video/intro_list/t2i_v1.mp4", R.drawable.guide_functions_icon1));
            videoList.add(new AiSelectFuncEntity("\u4e00\u952e\u6210\u66f2", "https://media.example/aibox/inrto_video/intro_list/music.mp4", R.drawable.guide_functions_icon9));

        }

        // The new-year entry ("新春祝福", the AI greeting feature, UserManage.isShowGreet) is added in most branches and then dropped here when that feature is
        // off. Because of this, the list's size and the item at DEFAULT_INDEX depend on the flag.
        if (!UserManage.isShowGreet()) {
            // remove(Object) drops the first matching element; the else list, for example, shrinks
            // from eleven to ten and its icon8 entry moves to DEFAULT_INDEX. Every branch keeps at
            // least ten entries, so the list is never empty afterwards.
            videoList.remove(newYearEntity);
        }

        // Use a locally cached copy of each video when present, otherwise start its download
        String folder = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "download_resources");
        for (AiSelectFuncEntity entity : videoList) {
            // Only entries whose videoUrl is an http(s) URL are looked up; an entry already
            // holding a local path is left as it is.
            if (entity.videoUrl.startsWith("https") || entity.videoUrl.startsWith("http")) {
                String fileName = FileUtils.getFileNameFromUrl(entity.videoUrl);
                File file = new File(folder, fileName);
                if (FileCacheManager.isFileExists(file.getPath())) {
                    // The entity is updated in place, so both the adapter and playVideo see the
                    // local path; when the file is missing the URL stays and that video is played
                    // from the URL this time.
                    entity.videoUrl = file.getPath();
                } else {
                    FileCacheManager.getInstance().getClass();
                    FileUtils.getFileNameFromUrl(entity.videoUrl);
                    FileCacheManager.download();
                }
            }
        }

        // The list must be in the adapter before updateSelectedCount runs, because the count is
        // taken over adapter.data.
        adapter.setItems(videoList);
        updateSelectedCount();
        // get(DEFAULT_INDEX) always finds an element here, since each branch leaves at least ten
        // entries.
        playVideo(videoList.get(DEFAULT_INDEX));
    }

    @Override
    public final void onItemChildLongClick(@NonNull BaseViewHolder holder, @NonNull View v, Object o, int position) {
        // o is the item bound at position; the three child views come from the same holder, so
        // that row is updated in place.
        AiSelectFuncEntity entity = (AiSelectFuncEntity) o;
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        View maskView = holder.getView(R.id.iv_mask_view);
        ImageView selectIcon = (ImageView) holder.getView(R.id.iv_select);
        // A long-click on the play icon only switches the preview and leaves the selection
        // untouched.
        if (v == ivPlay) {
            playVideo(entity);
        } else {
            // Any other child toggles the flag, sets the mask and icon directly on this holder
            // rather than through a rebind, and recounts all items. Example: with two items
            // selected, toggling one of them hides its mask, shows unsel_ic, and the count drops
            // from 2 to 1.
            entity.setSelect(!entity.isSelect());
            if (entity.isSelect()) {
                maskView.setVisibility(View.VISIBLE);
                selectIcon.setImageResource(R.drawable.sel_ic);
            } else {
                maskView.setVisibility(View.GONE);
                selectIcon.setImageResource(R.drawable.unsel_ic);
            }
            updateSelectedCount();
        }
    }

    @Override
    public final void initData() {
        // initData must run after createView, because it reads its views from binding.
        this.recyclerView = binding.recyclerView;
        this.selected_sum = binding.selectedSum;

        this.downloadManager = FunnelReporter.getInstance();
        // Steps 4 and 5 of the same funnel are reported back to back, in that order, on each run
        // of initData.
        this.downloadManager.reportFunnelStep(4, FunnelReporter.funnelId1803);
        this.downloadManager.reportFunnelStep(5, FunnelReporter.funnelId1803);

        // The adapter is created only here and initViews fills it, so initData has to come first.
        this.adapter = new SelectFuncAdapter(this.fragmentActivity);
        this.adapter.itemChildLongClickListener = this;

        // Three columns: a ten-entry list fills three full rows plus one cell of a fourth, and
        // eleven entries leave two cells in the fourth row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        this.recyclerView.setAdapter(this.adapter);
        // The count text is clickable and, through onClick, leads to the same screen as the start
        // button.
        this.selected_sum.setOnClickListener(this);

        // When the printer text starts printing, the four content views are made visible and faded
        // from alpha 0 to 1 together.
        binding.printerEditText.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public final void onPrintStart() {
                binding.videoCard.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.selectedSum.setVisibility(View.VISIBLE);
                binding.startButton.setVisibility(View.VISIBLE);
                // One animation object drives all four views over 1500 ms; setFillAfter keeps the
                // final alpha of 1 after it ends, so the views stay fully opaque.
                final AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(1500L);
                animation.setFillAfter(true);
                binding.videoCard.startAnimation(animation);
                binding.recyclerView.startAnimation(animation);
                binding.selectedSum.startAnimation(animation);
                binding.startButton.startAnimation(animation);
            }

            @Override
            public final void onPrintEnd() {
            }
        });
        // This task is posted on the loading view's queue to run 1500 ms after initData.
        binding.loadingAnimation.postDelayed(new app.DispatchRunnable(this, 8), 1500L);
        this.binding.startButton.setOnClickListener(this);

        this.binding.videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public final void onPlayStateChanged(int playState) {
                // State 3 hides the cover so the video shows; state 4 (paused) leaves the cover as
                // it was, so a paused frame stays visible; every other state shows the cover.
                if (playState == 3) {
                    binding.coverImage.setVisibility(View.GONE);
                } else if (playState != 4) {
                    binding.coverImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onPlayerStateChanged(int playerState) {
            }
        });

    }

    public final void updateSelectedCount() {
        // Counts by scanning every item on each call. Example: with items 0 and 3 of ten selected,
        // count is 2.
        int count = 0;
        for (int i = 0; i < this.adapter.data.size(); i++) {
            if (((AiSelectFuncEntity) this.adapter.data.get(i)).isSelect()) {
                count++;
            }
        }

        // count is passed as the format argument of the selected_sum string resource.
        this.selected_sum.setText(getString(R.string.selected_sum, count));
    }

    /**
     * Pause and release end the current playback at once; setup for the new entity is posted 50 ms
     * later on the video view's queue, so playVideo returns before the new video is set.
     */
    public final void playVideo(AiSelectFuncEntity entity) {
        this.binding.videoView.pause();
        this.binding.videoView.release();
        this.binding.videoView.postDelayed(new VideoSetupRunnable(this, entity), 50L);
    }

    @Override
    public final void onClick(@NonNull View v) {
        // Clicks that ClickUtils.isFastClick judges too close to an earlier one are dropped.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        // Both the count text and the start button start GuideLoadActivity from currentActivity
        // and then finish whatever AppInitializer reports as the current activity.
        if (v == selected_sum) {
            currentActivity.startActivity(new Intent(currentActivity, GuideLoadActivity.class));
            AppInitializer.getCurrentActivity().finish();
            return;
        }
        if (v == binding.startButton) {
            currentActivity.startActivity(new Intent(currentActivity, GuideLoadActivity.class));
            AppInitializer.getCurrentActivity().finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only pauses, keeping the source, so onResume can resume it when the player reports state
        // 4.
        this.binding.videoView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideoView video = this.binding.videoView;
        if (!video.isPlaying()) {
            // State 4 (paused) is resumed instead of reloading the video. Any other non-playing
            // state restarts the first item in the list, not the item last chosen.
            if (video.getCurrentPlayState() == 4) {
                video.resume();
                return;
            }
            // adapter is still null if onResume runs before initData, and its data is empty before
            // initViews; in either case nothing is played.
            BaseAdapter pagedListAdapter = this.adapter;
            if (pagedListAdapter != null && pagedListAdapter.data.size() > 0) {
                this.playVideo((AiSelectFuncEntity) this.adapter.data.get(0));
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
    }

    @Override
    public final void releaseResources() {
        // The same pause-then-release as playVideo, but with no setup posted afterwards, so
        // nothing is queued to play.
        this.binding.videoView.pause();
        this.binding.videoView.release();
    }
}
