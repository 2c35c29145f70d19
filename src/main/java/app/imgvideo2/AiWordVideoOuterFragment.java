/*
 * Drives a text-to-video prompt page. The user types a prompt, picks an inspiration video, or
 * loads a history entry, and the fragment builds an ImageToVideoPatam and passes it to the
 * fragment-scoped AiImgVideoViewModel's makeVideo. Before submitting, onGenerateClick checks the
 * stored in-progress id. If that id is set, it fetches history through ImgVideoHistoryPresenter,
 * and onImgVideoHistoryResult then either shows the reminder popup or continues into
 * generateVideo. The fields selectedHistory and selectedInspiration are shared with
 * PromptTextWatcher, which clears each one once the text stops matching it. Inspiration previews
 * start in checkInspirationInit and are released on pause, on hide and when the view is destroyed.
 */
package app.imgvideo2;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.binding.AiWordVideoBinding;
import app.imgvideo.adapter.InspirationVideoAdapter;
import app.imgvideo.adapter.KeywordAdapter;
import app.util.PageActionRunnable;

import callbacks.InspirationCallback;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImageToVideoPatam;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;
import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;
import com.privatro.libimgvideo.pop.PopDSMode;
import com.privatro.libimgvideo.pop.PopMaterialHeng16Video;
import com.privatro.libimgvideo.pop.PopMaterialVideoV2;
import com.privatro.libimgvideo.pop.PopVideoMakingRemind;

import logging.Logger2;
import viewmodel.AiImgVideoViewModel;
import imagevideo.ImgVideoSharedViewModel;
import views.ViewFinder;

import java.math.RoundingMode;
import java.util.Random;

/**
 * The listener interfaces let the adapters, the mode and reminder popups and the history presenter
 * call straight back into this fragment. onClick receives the clicks registered in initData.
 */
public class AiWordVideoOuterFragment extends BaseBindFragment<BasePresenter> implements KeywordAdapter.Listener, InspirationVideoAdapter.Listener, InspirationCallback,
        com.privatro.baselib.net.Contact.ImgVideoHistoryDataView, PopVideoMakingRemind.ConfirmListener, PopDSMode.ModeChangeListener {

    /**
     * Assigned only in createView. initData, the watchers and the scroll listener all dereference
     * it, so createView must run before them.
     */
    public AiWordVideoBinding binding;
    /**
     * Serves both as the Toast duration (0 equals Toast.LENGTH_SHORT) and as the recommendId sent
     * when no inspiration is selected.
     */
    public static final int NO_VALUE = 0;

    // Re-runs the check until the inspiration list has laid out its children
    private class RetryInspirationCheck implements Runnable {
        RetryInspirationCheck() {
        }


        @Override // java.lang.Runnable
        public void run() {
            checkInspirationInit();
        }
    }

    /**
     * Changed by onModeChanged from the popup and by applyHistoryItem from a history entry's
     * isGuru. Every updateMakeButton call copies it into the button state.
     */
    public boolean isDsMode;

    /**
     * Republishes the make-button state to the activity-scoped shared model after text, mode,
     * resume or visibility changes. The first argument is always true, and the 4 matches the
     * videoType that generateVideo sends. This needs viewModel, which initData sets.
     */
    public void updateMakeButton() {
        Logger2.e("dbg setMakeVideoBtnEnabled_isDS=" + isDsMode);
        MakeVideoBtnBean makeVideoBtnBean = new MakeVideoBtnBean(true, isDsMode, 4);
        viewModel.makeVideoBtn.setValue(makeVideoBtnBean);
    }

    @Override
    public void onModeChanged(boolean isChecked) {
        Logger2.e("dbg isChecked=" + isChecked);
        isDsMode = isChecked;
        updateMakeButton();
    }


    /**
     * Created in initData with the no-argument constructor, so it posts to the looper of the
     * thread that ran initData. It is used only for the preview retry.
     */
    public Handler handler;

    public AiImgVideoViewModel presenter10;

    /**
     * generateVideo reads this to pick a random sample prompt when the box is empty. If it is null
     * or its text list is empty, generateVideo falls back to a fixed prompt.
     */
    public ImgToVideoConfigResultV4Entity config;
    public ImgVideoHistoryPresenter historyPresenter;

    public KeywordAdapter peopleAdapter;

    public InspirationVideoAdapter inspirationAdapter;

    /**
     * The id of this item becomes recommendId on submit. PromptTextWatcher clears it once the text
     * differs from its inspirationWords, and applyHistoryItem clears it when a history entry has
     * the same videoType.
     */
    public InspirationListDTO selectedInspiration;


    /**
     * Returns false so the touch is not consumed and the scroll view still scrolls after the
     * keyboard is hidden.
     */
    private class HideKeyboardTouchListener implements View.OnTouchListener {

        public final AiWordVideoOuterFragment fragment;

        HideKeyboardTouchListener(AiWordVideoOuterFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View v, MotionEvent event) {
            AppUtils.hideKeyboard(this.fragment.binding.aiBoxPrinter);
            return false;
        }
    }

    /**
     * Starts previews only once the list has attached children. Otherwise it reposts itself every
     * 300 ms through the handler and keeps retrying for as long as the list stays empty.
     */
    public void checkInspirationInit() {
        if (this.binding.lingganRv.getChildCount() > 0) {
            Logger2.e("dbg checkInspirationInit_加载结束");
            this.inspirationAdapter.playVisibleVideos(this.binding.lingganRv);
        } else {
            Logger2.e("dbg checkInspirationInit_没有加载结束开始等待加载");
            this.handler.postDelayed(new RetryInspirationCheck(), 300L);
        }
    }

    public ImgVideoSharedViewModel viewModel;

    public PopVideoMakingRemind remindPop;
    public PopMaterialVideoV2 materialPop;
    public PopMaterialHeng16Video materialHengPop;
    /**
     * Rebuilt from scratch on each generateVideo call that gets past the empty-prompt check.
     */
    public ImageToVideoPatam pendingParam;
    /**
     * When this entry's videoType is 4, generateVideo submits its id as sameId. applyHistoryItem
     * dereferences it without a null check, so it must be set before that call.
     */
    public PelleTorHistoryEntity.ListDTO selectedHistory;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Looks up each required child in a fixed order, and the variable id always holds the last id
     * tried. Only some of the found views go into the binding; the others are only checked for
     * presence.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent and without attaching, so the returned root is placed by the
        // fragment machinery.
        View inflate = inflater.inflate(R.layout.fragment_ai_word_video_outer, null, false);
        int id = R.id.ai_box_printer;
        AiBoxPrinterEditText aiBoxPrinter = (AiBoxPrinterEditText) ViewFinder.findChildView(id, inflate);
        if (aiBoxPrinter != null) {
            ConstraintLayout root = (ConstraintLayout) inflate;
            id = R.id.c_ds_mode_view;
            ConstraintLayout cDsModeView = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
            if (cDsModeView != null) {
                id = R.id.c_linggan_view;
                ConstraintLayout cLingganView = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
                if (cLingganView != null) {
                    id = R.id.c_single_edit_view;
                    ConstraintLayout cSingleEditView = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
                    if (cSingleEditView != null) {
                        id = R.id.clear_edit;
                        ConstraintLayout clearEdit = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
                        if (clearEdit != null) {
                            id = R.id.img_clear;
                            ImageView imgClear = (ImageView) ViewFinder.findChildView(id, inflate);
                            if (imgClear != null) {
                                id = R.id.img_people_linggan_icon;
                                ImageView imgPeopleLingganIcon = (ImageView) ViewFinder.findChildView(id, inflate);
                                if (imgPeopleLingganIcon != null) {
                                    id = R.id.img_set_ds_door;
                                    ImageView imgSetDsDoor = (ImageView) ViewFinder.findChildView(id, inflate);
                                    if (imgSetDsDoor != null) {
                                        id = R.id.img_video_scrollview;
                                        NestedScrollView imgVideoScrollview = (NestedScrollView) ViewFinder.findChildView(id, inflate);
                                        if (imgVideoScrollview != null) {
                                            id = R.id.l_show_view;
                                            LinearLayout lShowView = (LinearLayout) ViewFinder.findChildView(id, inflate);
                                            if (lShowView != null) {
                                                id = R.id.linggan_eidt_view;
                                                ConstraintLayout lingganEidtView = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
                                                if (lingganEidtView != null) {
                                                    id = R.id.linggan_mgr;
                                                    ConstraintLayout lingganMgr = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
                                                    if (lingganMgr != null) {
                                                        id = R.id.linggan_rv;
                                                        RecyclerView lingganRv = (RecyclerView) ViewFinder.findChildView(id, inflate);
                                                        if (lingganRv != null) {
                                                            id = R.id.linggan_view;
                                                            ConstraintLayout lingganView = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
                                                            if (lingganView != null) {
                                                                id = R.id.people_linggan_rv;
                                                                RecyclerView peopleLingganRv = (RecyclerView) ViewFinder.findChildView(id, inflate);
                                                                if (peopleLingganRv != null) {
                                                                    id = R.id.people_linggan_view;
                                                                    ConstraintLayout peopleLingganView = (ConstraintLayout) ViewFinder.findChildView(id, inflate);
                                                                    if (peopleLingganView != null) {
                                                                        id = R.id.scroll_edit;
                                                                        NestedScrollView scrollEdit = (NestedScrollView) ViewFinder.findChildView(id, inflate);
                                                                        if (scrollEdit != null) {
                                                                            id = R.id.tv_clear;
                                                                            TextView tvClear = (TextView) ViewFinder.findChildView(id, inflate);
                                                                            if (tvClear != null) {
                                                                                id = R.id.tv_linggan_title;
                                                                                TextView tvLingganTitle = (TextView) ViewFinder.findChildView(id, inflate);
                                                                                if (tvLingganTitle != null) {
                                                                                    id = R.id.tv_people_linggan_title;
                                                                                    TextView tvPeopleLingganTitle = (TextView) ViewFinder.findChildView(id, inflate);
                                                                                    if (tvPeopleLingganTitle != null) {
                                                                                        id = R.id.tv_words;
                                                                                        TextView tvWords = (TextView) ViewFinder.findChildView(id, inflate);
                                                                                        if (tvWords != null) {
                                                                                            id = R.id.v_ms_bg;
                                                                                            View vMsBg = ViewFinder.findChildView(id, inflate);
                                                                                            if (vMsBg != null) {
                                                                                                binding = new AiWordVideoBinding(root, aiBoxPrinter, clearEdit, imgSetDsDoor, imgVideoScrollview, lShowView, lingganRv, peopleLingganRv, tvWords);
                                                                                                return root;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so the message names exactly the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void initData() {
        this.handler = new Handler();
        // This horizontal list shows keyword items, and its adapter reports back through the
        // KeywordAdapter.Listener interface.
        this.peopleAdapter = new KeywordAdapter(this.fragmentActivity, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        this.binding.peopleLingganRv.setAdapter(this.peopleAdapter);
        this.binding.peopleLingganRv.setLayoutManager(linearLayoutManager);

        this.inspirationAdapter = new InspirationVideoAdapter(this.fragmentActivity,this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        this.binding.lingganRv.setLayoutManager(linearLayoutManager2);
        this.binding.lingganRv.setAdapter(this.inspirationAdapter);


        // Pauses previews while the list moves and restarts the visible ones when it settles.
        this.binding.lingganRv.addOnScrollListener(new ScrollStateListener(this));


        // ImgVideoSharedViewModel is scoped to the activity and shared with sibling fragments;
        // AiImgVideoViewModel is scoped to this fragment, so its observers use this fragment as
        // owner.
        androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider(this.fragmentActivity, new ViewModelFactory());
        androidx.lifecycle.ViewModelProvider viewModelProvider10 = new androidx.lifecycle.ViewModelProvider(this, new ViewModelFactory());
        this.presenter10 = viewModelProvider10.get( AiImgVideoViewModel.class);
        this.viewModel = viewModelProvider.get( ImgVideoSharedViewModel.class);
        // ideaModeData gets two separate observers. Both are bound to the activity's lifecycle
        // rather than this fragment's.
        this.viewModel.ideaModeData.observe(this.fragmentActivity, new ImgToVideoConfigLoadObserver(this));
        this.viewModel.ideaModeData.observe(this.fragmentActivity, new SecondaryViewRefreshObserver(this));
        this.viewModel.tabTwoClickEvent.observe(this.fragmentActivity, new ToMakeVideoLoginObserver(this));
        this.viewModel.otherHistoryData.observe(this.fragmentActivity, new SubmitHistoryParseObserver(this));
        this.viewModel.heightText.observe(this.fragmentActivity, new PreviewHeightObserver(this));
        this.presenter10.imageUploadResult.observe(this, new ImageToVideoSubmitObserver(this));
        this.presenter10.loading.observe(this, new SubmitLoadingObserver(this));
        this.viewModel.tabTwoVisible.observe(this.fragmentActivity, new SubmitUploadStateObserver(this));
        // Passing this as the view routes fetch results into onImgVideoHistoryResult.
        this.historyPresenter = new ImgVideoHistoryPresenter(this);
        this.binding.aiBoxPrinter.addTextChangedListener(new PromptTextWatcher(this));
        this.binding.aiBoxPrinter.setWidgetEditable(true);
        // Both clicks go to onClick, which tells them apart by identity.
        this.binding.clearEdit.setOnClickListener(this);
        this.binding.imgSetDsDoor.setOnClickListener(this);
        this.binding.imgVideoScrollview.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onConfirm() {
        // Called when the user confirms the in-progress reminder. It opens the history screen for
        // the image-to-video feature.
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
    }


    /**
     * Returns the raw text with spaces and newlines kept. Callers strip them where a length or the
     * submitted prompt is needed.
     */
    public String getPrompt() {
        return this.binding.aiBoxPrinter.getText().toString();
    }


    @Override
    public void onClick(View v) {
        // Setting empty text fires PromptTextWatcher, which resets the counter to 0/300 and drops
        // any selected history or inspiration.
        if (v == this.binding.clearEdit) {
            this.binding.aiBoxPrinter.setText("");
        } else if (v == this.binding.imgSetDsDoor) {
            // The checkbox starts from the current mode, and user changes come back through
            // onModeChanged.
            PopDSMode popDSMode = new PopDSMode(this.fragmentActivity, this);
            popDSMode.dsCheckBox.setChecked(isDsMode);
            popDSMode.showPopupWindow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases players while the binding still points at the list.
        if (this.inspirationAdapter != null) {
            InspirationVideoAdapter.releaseAllVideos(binding.lingganRv);
        }
    }


    /**
     * The argument is true when the fragment becomes hidden. On show, previews restart only if the
     * inspiration list has data. This assumes initData has already created the adapter.
     */
    @Override
    public void onHiddenChanged(boolean s) {
        Logger2.e("dbg AiWordVideoOuterFragment_onHiddenChanged_hidden=" + s);
        if (!s) {
            if (this.inspirationAdapter.data.size() > 0) {
                checkInspirationInit();
            }
            getPrompt();
            updateMakeButton();
        }else{
            InspirationVideoAdapter.releaseAllVideos(binding.lingganRv);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.e("dbg AiWordVideoOuterFragment_onPause");
        if (this.inspirationAdapter != null) {
            InspirationVideoAdapter.releaseAllVideos(binding.lingganRv);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e("dbg AiWordVideoOuterFragment_onResume");
        updateMakeButton();
        if(inspirationAdapter.data.size()>0){
            checkInspirationInit();
        }
    }

    @Override
    public void releaseResources() {
    }

    /**
     * The selection is stored before setText, so when PromptTextWatcher compares the new text with
     * inspirationWords it finds a match and keeps this selection. A loaded history entry whose
     * prompt differs is dropped.
     */
    @Override
    public void onInspirationClick(InspirationListDTO item) {
        this.selectedInspiration = item;
        this.binding.aiBoxPrinter.setText(item.inspirationWords);
        this.binding.imgVideoScrollview.fullScroll(View.FOCUS_UP);
    }


    /**
     * Counts the prompt without spaces or newlines, so "a b\nc" counts 3, and anything over 300 is
     * rejected with a toast. A positive stored in-progress id sends the request through a history
     * check instead of generating directly.
     */
    public void onGenerateClick() {
        int oldLength = getPrompt().replaceAll("\n", "").replaceAll(" ", "").length();
        if (oldLength > 300) {
            Toast.makeText(this.fragmentActivity, "字数不能超过300字哦", NO_VALUE).show();
            return;
        }
        int imgVideoBornInlineId = UserManage.getImgVideoBornInlineId();

        Logger2.e("图生视频页面 onResume 生成中id = " + imgVideoBornInlineId);
        if (imgVideoBornInlineId > 0) {
            this.historyPresenter.fetchHistory(0, imgVideoBornInlineId);
        } else {
            generateVideo();
        }
    }

    /**
     * An empty box is not submitted. It is filled with a sample prompt and scrolled into view, and
     * the user has to press generate again.
     */
    public void generateVideo() {
        String refinedPrompt;
        if (TextUtils.isEmpty(getPrompt())) {
            ImgToVideoConfigResultV4Entity config = this.config;
            if (config != null && config.text.size() > 0) {
                // nextInt(size) returns 0 through size-1. With five samples, for example, the
                // index is 0 to 4, so it never goes out of range.
                int iNextInt = new Random().nextInt(this.config.text.size());
                refinedPrompt = this.config.text.get(iNextInt).v;
            } else {
                refinedPrompt = "生成一张开在雪山的玫瑰";
            }
            this.binding.aiBoxPrinter.setText(refinedPrompt);
            this.binding.imgVideoScrollview.fullScroll(View.FOCUS_UP);
            return;
        }
        this.pendingParam = new ImageToVideoPatam();


        this.pendingParam.videoType = 4;
        this.pendingParam.isHD = 0;
        this.pendingParam.aspectRatio = "";
        this.pendingParam.isGuru = 0;
        // Divides 100 by 100 at scale 1 with HALF_UP rounding, which gives 1.0, so cfg is always
        // the string "1.0".
        String cfgString = AppUtils.toBigDecimal("100").divide(AppUtils.toBigDecimal(100), 1, RoundingMode.HALF_UP).toString();
        // The submitted prompt drops every newline and space, so "snow rose" is sent as
        // "snowrose".
        String refinedPrompt2 = getPrompt().replaceAll("\n", "").replaceAll(" ", "");
        this.pendingParam.cfg = cfgString;
        this.pendingParam.prompt = refinedPrompt2;
        this.pendingParam.videoMode = 1;
        boolean continuated = false;

        // A history entry with videoType 4 is resubmitted as the same job through sameId. It
        // returns before recommendId is set.
        if (this.selectedHistory != null) {
            if (this.selectedHistory.videoType == 4) {
                continuated = true;

                this.pendingParam.newImgFlag = "";
                this.pendingParam.sameId = this.selectedHistory.id;


                presenter10.makeVideo(this.pendingParam);
            }
            if (continuated) {
                return;
            }
        }

        // Stays 0 when no inspiration is selected or the selection was cleared by an edit.
        int recommendId = NO_VALUE;
        if (this.selectedInspiration != null) {
            recommendId = this.selectedInspiration.id;
        }

        this.pendingParam.recommendId = recommendId;
        this.pendingParam.newImgFlag = "";
        presenter10.makeVideo(this.pendingParam);
    }

    /**
     * Loads selectedHistory into the prompt box and syncs the mode to it: isGuru 1 turns the mode
     * on and any other value turns it off. An inspiration with the same videoType is dropped
     * first. This requires selectedHistory to be non-null.
     */
    public void applyHistoryItem() {

        InspirationListDTO inspiration = this.selectedInspiration;
        if (inspiration != null && this.selectedHistory.videoType == inspiration.videoType) {
            this.selectedInspiration = null;
        }
        // Setting this text keeps selectedHistory, because the text equals its prompt, but
        // PromptTextWatcher drops any inspiration whose words differ.
        this.binding.aiBoxPrinter.setText(this.selectedHistory.prompt);
        Logger2.e("dbg listDTO.isGuru=" + this.selectedHistory.isGuru);
        if (this.selectedHistory.isGuru == 1) {
            if (!this.isDsMode) {
                isDsMode = true;
                onModeChanged(true);
            }
        } else if (this.isDsMode) {
            isDsMode = false;
            onModeChanged(false);
        }
        updateMakeButton();
    }

    /**
     * A non-zero code resets the stored in-progress id. It then stores the id of the first list
     * entry that is inline or born, and stops at that entry.
     */
    @Override
    public void onImgVideoHistoryResult(int code, PelleTorHistoryEntity data, int lastPage, String cursor) {
        if (code != 0) {
            UserManage.setImgVideoBornInlineId(0);

            for (PelleTorHistoryEntity.ListDTO listDTO : data.list) {
                if (listDTO.getIsInline() || listDTO.getIsBorn()) {
                    UserManage.setImgVideoBornInlineId(listDTO.id);
                    break;
                }
            }
            // If an entry was found, the reminder is shown and nothing is submitted. If none was
            // found, generation continues.
            if (UserManage.getImgVideoBornInlineId() > 0) {
                // Created on first need and reused afterwards. The listener is set again each time
                // before showing.
                if (this.remindPop == null) {
                    this.remindPop = new PopVideoMakingRemind(this.fragmentActivity);
                }
                PopVideoMakingRemind b2 = this.remindPop;
                b2.confirmListener = this;
                b2.showPopupWindow();
                return;
            }
            generateVideo();
            return;
        }

        // With code 0 the fragment generates nothing itself and hands off to PageActionRunnable on
        // the UI thread.
        this.fragmentActivity.runOnUiThread(new PageActionRunnable(this, 7));
    }


    @Override
    public void onRetryResult(int response, int code, String message) {

    }


    @Override
    public void onDeleteResult(int response, String message) {

    }


}
