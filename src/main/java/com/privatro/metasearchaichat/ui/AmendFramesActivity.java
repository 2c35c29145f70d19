/*
 * Screen for replacing one storyboard frame. It reads the storyboard and its key from the
 * launching intent, then either polls the progress of an unfinished modify task or submits a new
 * modify request through StoryboardTaskManage, and shows the pictures in a two-column grid. The
 * activity is itself the Contact.GenerateImgCallBack, so StoryboardTaskManage reports back into
 * onFailure, onQueryProgressSuccess and onGenerateSuccess. changePicBean is built by
 * initChangeData before any request, and initData, the regenerate button and the network retry all
 * read its status and request type. The modified flag and the pictures list decide two things:
 * whether leaving invalidates the task, asks first or just finishes, and whether confirm sends the
 * selected picture.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.ChangePicPageBean;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.adapters.StoryboardAdapter;
import com.privatro.metasearchaichat.manage.BackReminderManager;
import com.privatro.metasearchaichat.manage.StoryboardImgCallback;
import com.privatro.metasearchaichat.manage.StoryboardTaskManage;
import com.privatro.metasearchaichat.pop.PopBackNotSaveReminder;
import com.privatro.metasearchaichat.pop.PopSorryNotFit;

import com.privatro.baselib.utils.ActivityStack;
import com.privatro.metasearchaichat.R;
import binding.AmendFramesBinding;
import com.privatro.metasearchaichat.pop.BackNotSaveListener;
import logging.Logger2;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class AmendFramesActivity extends BaseBindActivity<BasePresenter> implements Contact.GenerateImgCallBack {
    public AmendFramesBinding binding;
    public String storyboardKey;
    /**
     * Passed to StoryboardAdapter; it is 1 when the intent has no such extra.
     */
    public int videoSize;
    public StoryboardAdapter adapter;
    public PopNetworkRemind networkRemindPopup;
    public AiStoryBoardEntity storyboard;
    /**
     * Frame number from the intent, 1 by default, rendered through AppUtils.numberToChinese in the
     * title and hint.
     */
    public int changePosition;
    /**
     * Holds status and request type: status 1 resumes an existing task, and request type 2 is the
     * regenerate request, which also hides the points view.
     */
    public ChangePicPageBean changePicBean;
    /**
     * Raw list read by hasReadyPicture; if it is null that check returns false, so a back press
     * with modified set invalidates the task and finishes.
     */
    public ArrayList pictures;
    public PopBackNotSaveReminder backReminderPopup;
    /**
     * Once true, leaving goes through the invalidate-or-remind branch and confirm can act; while
     * false, back simply finishes and the task is left alone.
     */
    public boolean modified = false;

    @Override public final BasePresenter createPresenter() { return new BasePresenter(this); }
    @Override public final View createContentView() {
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_amend_frames, null, false);
        // Each lookup first stores its ID in id, so when a lookup returns null the exception at
        // the end names exactly that view.
        int id = 2131361915;
        AiBoxPointsView pointsView = ViewFinder.findChildViewById(2131361915, inflate);
        if (pointsView != null) {
            id = R.id.img_page_close;
            ImageView backButton = ViewFinder.findChildViewById(R.id.img_page_close, inflate);
            if (backButton != null) {
                id = R.id.img_robot;
                LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(R.id.img_robot, inflate);
                if (lottieAnimationView != null) {
                    id = R.id.linear_no_satisfaction;
                    LinearLayout generateButton = ViewFinder.findChildViewById(R.id.linear_no_satisfaction, inflate);
                    if (generateButton != null) {
                        id = R.id.ll_top_robot_layout;
                        LinearLayout linearLayout2 = ViewFinder.findChildViewById(R.id.ll_top_robot_layout, inflate);
                        if (linearLayout2 != null) {
                            id = R.id.rl_bottom_layout;
                            RelativeLayout relativeLayout = ViewFinder.findChildViewById(R.id.rl_bottom_layout, inflate);
                            if (relativeLayout != null) {
                                id = R.id.rv_picture_list;
                                RecyclerView recyclerView = ViewFinder.findChildViewById(R.id.rv_picture_list, inflate);
                                if (recyclerView != null) {
                                    id = R.id.tv_aside;
                                    TextView storyboardText = (TextView) ViewFinder.findChildViewById(R.id.tv_aside, inflate);
                                    if (storyboardText != null) {
                                        id = R.id.tv_create_picture_tips;
                                        TextView hintText = (TextView) ViewFinder.findChildViewById(R.id.tv_create_picture_tips, inflate);
                                        if (hintText != null) {
                                            id = R.id.tv_no_satisfaction;
                                            TextView tipText = (TextView) ViewFinder.findChildViewById(R.id.tv_no_satisfaction, inflate);
                                            if (tipText != null) {
                                                id = R.id.tv_page_title;
                                                TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.tv_page_title, inflate);
                                                if (titleText != null) {
                                                    id = R.id.tv_sure;
                                                    TextView confirmButton = (TextView) ViewFinder.findChildViewById(R.id.tv_sure, inflate);
                                                    if (confirmButton != null) {
                                                        id = R.id.view_lucency;
                                                        View lineView = ViewFinder.findChildViewById(R.id.view_lucency, inflate);
                                                        if (lineView != null) {
                                                            // The Lottie robot, the top and bottom layouts and
                                                            // the view_lucency view only have to exist and are
                                                            // not kept in the binding; the layout root must be a
                                                            // ConstraintLayout for the cast.
                                                            this.binding = new AmendFramesBinding((ConstraintLayout) inflate, pointsView, backButton, generateButton, recyclerView, storyboardText, hintText, tipText, titleText, confirmButton);
                                                            return (ConstraintLayout) inflate;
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
        // Reached only when a lookup failed; getResourceName turns the ID still held in id into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
    @Override public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);


        Intent intent = getIntent();
        // All four values come from the launching intent, with the storyboard read as a
        // Serializable extra; an empty key or missing storyboard closes the screen below.
        storyboardKey = intent.getStringExtra("KEY_BUNDLE_DATA");
        videoSize = intent.getIntExtra("videoSize", 1);
        storyboard = (AiStoryBoardEntity) intent.getSerializableExtra("KEY_BUNDLE_CONTENT_KEY");
        changePosition = intent.getIntExtra("changePositioon", 1);
        // finish() does not return from this method, so the method returns right after it.
        if (TextUtils.isEmpty(storyboardKey) || storyboard == null) {
            Toast.makeText(this, "数据获取异常，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding.backButton.setOnClickListener(this);

        // The frame number is converted with AppUtils.numberToChinese before it is formatted into
        // the title and hint strings.
        binding.titleText.setText(getString(R.string.format_change_local_str_index_video_frame, AppUtils.numberToChinese(changePosition)));
        binding.hintText.setText(getString(R.string.format_change_local_index_video_tips, AppUtils.numberToChinese(changePosition)));
        String text = getString(R.string.format_change_str_index_video_aside, storyboard.storyboard);
        binding.storyboardText.setText(text);

        // init points view
        int points = storyboard.prePointValue;
        // The points cost shown to the user is the storyboard's prePointValue.
        binding.pointsView.setPointsCount(points);

        // init recycler view
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new StoryboardAdapter(this, videoSize);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, updated items are redrawn in place without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(1))); // divide line

        binding.confirmButton.setOnClickListener(this);
        binding.generateButton.setOnClickListener(this);


    }
    @Override public final void initData() {
        if (isFinishing()) return; // initViews found no storyboard and closed the screen
        // Must run first: both branches below, the regenerate button and the network retry read
        // changePicBean.
        initChangeData();
        // Status 1 only polls the existing task's progress; any other status submits a new modify
        // request with changePicBean.requestType.
        if (changePicBean.status == 1) {
            // an unfinished task exists, only query its progress
            showLoading();
            // Status 1 is set only when this same lookup returned a task inside initChangeData.
            StoryboardModifyTaskEntity findUnadoptedTaskEntity = StoryboardTaskManage.findValidTask(storyboard.sort, storyboardKey);
            StoryboardTaskManage.queryProgress(findUnadoptedTaskEntity.getTaskId(), AmendFramesActivity.this);
        } else {
            showLoading();
            // The screen description is sent only when the storyboard marks it as changed;
            // otherwise an empty string goes out.
            StoryboardTaskManage.modifyStoryboard(storyboardKey, storyboard.sort, changePicBean.requestType,
                    storyboard.isChangeDes ? storyboard.screenDescription : "",
                    AmendFramesActivity.this);
        }
        // A resumed or restarted task of request type 2 gets the unsatisfied texts and no points
        // view, the same state the regenerate button leaves behind.
        if(changePicBean.requestType == 2){
            binding.hintText.setText( getString(R.string.format_change_local_index_video_unsatisfied_tips) );
            binding.tipText.setText( getString(R.string.string_picture_no_satisfaction) );
            binding.pointsView.setVisibility(View.GONE);
        }else{
            binding.hintText.setText(getString(R.string.format_change_local_index_video_tips, AppUtils.numberToChinese(changePosition)));
            binding.tipText.setText(getString(R.string.string_picture_no_satisfaction_reborn_4_pics))  ;
        }
    }

    /**
     * A restartable (already adopted) task takes priority and is resubmitted (status 0) with its
     * own request type.
     * Otherwise a valid task is resumed (status 1). With neither, a fresh request of type 1 is
     * made.
     */
    private void initChangeData() {
        ChangePicPageBean bean = new ChangePicPageBean();
        StoryboardModifyTaskEntity restartableTask = StoryboardTaskManage.findAdoptedTask(storyboard.sort, storyboardKey);
        if (restartableTask != null) {
            bean.setStatus(0);
            bean.setRequestType(restartableTask.requestType);
        } else {
            StoryboardModifyTaskEntity validTask = StoryboardTaskManage.findValidTask(storyboard.sort, storyboardKey);
            if (validTask != null) {
                bean.setStatus(1);
                bean.setRequestType(validTask.requestType);
            } else {
                bean.setStatus(0);
                bean.setRequestType(1);
            }
        }
        changePicBean = bean;
    }

    @Override
    public void onClick(View v) {
        // Mirrors onKeyDown. With nothing modified the screen just closes and the task is not
        // invalidated.
        if (v == binding.backButton) {
            if (modified) {
                // if all pictures are failed
                if (!hasReadyPicture(pictures)) {
                    StoryboardTaskManage.invalidateTask(storyboard.sort, storyboardKey); // mark as inValid
                    finish();
                    return;
                }

                // if has pics and not remind again
                if (UserManage.getUserBean().hadBackNotSaveNoRemind) {
                    // The user has turned off the reminder, so the result matches the all-failed
                    // case: invalidate, then finish without asking.
                    StoryboardTaskManage.invalidateTask(storyboard.sort, storyboardKey); // mark as inValid
                    finish();
                } else {
                    // The popup is created once and reused, but a new listener is attached each
                    // time it is shown.
                    if (backReminderPopup == null) { backReminderPopup = new PopBackNotSaveReminder(this); }
                    backReminderPopup.listener = new BackNotSaveListener(this);
                    backReminderPopup.showPopupWindow();
                }
            } else {
                finish();
            }
        } else if (v == binding.confirmButton) {
            // Confirm does nothing until something is modified and at least one picture has status
            // 4.
            if (modified && hasReadyPicture(pictures)) {
                modifySelectedPicture();
            }
        } else if (v == binding.generateButton) {
            // The regenerate path expects a valid task to exist for this storyboard sort and key.
            StoryboardModifyTaskEntity entity = StoryboardTaskManage.findValidTask(storyboard.sort, storyboardKey);

            // A task that is already a regenerate request is not regenerated again. Instead a
            // single PopSorryNotFit is shown. It is kept on the BackReminderManager singleton and
            // built against whatever activity is on top when it is first needed.
            if (entity.requestType == 2) {
                BackReminderManager manager = BackReminderManager.getInstance();
                Activity activity = ActivityStack.getTopActivity();
                if (manager.sorryPopup == null) {
                    manager.sorryPopup = new PopSorryNotFit(activity);
                }
                manager.sorryPopup.showPopupWindow();
                return;
            }

            
            // Zero or negative points stop the request before anything is sent.
            if (UserManage.getUserPoints() <= 0) {
                FuncPermChecker.showPointsOverPay();
                return;
            }

            // The hint switches to the unsatisfied text at once, before the request answers.
            showLoading();
            binding.hintText.setText( getString(R.string.format_change_local_index_video_unsatisfied_tips) );
            // Setting the type before the request means a network retry in showNetworkRemind
            // resubmits as type 2.
            changePicBean.setRequestType(2);
            StoryboardTaskManage.modifyStoryboard(storyboardKey, storyboard.sort, 2,
                    storyboard.isChangeDes ? storyboard.screenDescription : "",
                    AmendFramesActivity.this);

            // Hiding the button keeps a second regenerate from being sent from this screen.
            binding.generateButton.setVisibility(View.GONE);
            binding.tipText.setText( getString(R.string.string_picture_no_satisfaction) );
            binding.pointsView.setVisibility(View.GONE);
        }
    }
    @Override public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (modified) {
                // if all pictures are failed
                if (!hasReadyPicture(pictures)) {
                    StoryboardTaskManage.invalidateTask(storyboard.sort, storyboardKey); // mark as inValid
                    finish();
                    // super.onKeyDown still runs after finish, so the default back handling is
                    // applied too.
                    return super.onKeyDown(keyCode, event);
                }

                // if has pics and not remind again
                if (UserManage.getUserBean().hadBackNotSaveNoRemind) {
                    StoryboardTaskManage.invalidateTask(storyboard.sort, storyboardKey); // mark as inValid
                    finish();
                    return super.onKeyDown(keyCode, event);
                }

                 if (backReminderPopup == null) {backReminderPopup = new PopBackNotSaveReminder(this);}
                 backReminderPopup.listener = new BackNotSaveListener(this);
                 backReminderPopup.showPopupWindow();
                // Returning false without calling super skips the default back handling, so the
                // screen stays open under the reminder popup.
                return false;
            } else {
                // Nothing modified: finish, after which the default handling at the end still
                // runs.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public final void releaseResources() {}
    // status 4 marks a picture that can be adopted
    public static boolean hasReadyPicture(List pictures) {
        // Returns true as soon as any element has status 4. An empty list gives false. A null list
        // or an element of another type also gives false, because the exception is caught and the
        // method falls through.
        try {
            for (int i = 0; i < pictures.size(); i++) {
                StoryboardPictureEntity picture = (StoryboardPictureEntity) pictures.get(i);
                if (picture.getStatus() == 4) {
                    return true;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }
    public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int spacing;
        public GridSpacingItemDecoration(int spacing) {
            // Fixed at 2 to match the GridLayoutManager span count set in initViews.
            this.spanCount = 2;
            this.spacing = spacing;
        }
        @Override public final void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(itemView);
            int column = position % spanCount;
            // Splits spacing across the two columns so each gap between columns sums to spacing.
            // With spacing 3, column 0 gets left 0 and right 3 - 3/2 = 2, and column 1 gets left
            // 3/2 = 1 and right 3 - 2*3/2 = 0, so the middle gap is 2 + 1 = 3.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Positions 0 and 1 form the first row; every later row gets spacing above it.
            if (position >= spanCount) { outRect.top = spacing; }
        }
    }

    // callback impl, all msg post to ui thread
    @Override public final void onFailure(int code, String message) { runOnUiThread(new AmendFramesResultRunnable(this, code, message)); }
    @Override
    public final void onQueryProgressSuccess(boolean queryResult, StoryboardModifyTaskEntity entity, List<QueryModifyScheduleResult.ImgItemBean> pictures) {
        // Only queryResult reaches the UI-thread task; the entity and picture list from the query
        // are not passed on here.
        runOnUiThread(new AmendFramesLoadTask(this, queryResult));
    }
    @Override
    public final void onGenerateSuccess(int size, int code) {
        Logger2.e("xyz 任务接口回调");
        // Only this activity and a fixed code go to the UI-thread runnable; the size and code from
        // the callback are not used.
        runOnUiThread(new androidx.appcompat.widget.v0_2(this, 13));
    }
    public final void modifySelectedPicture() {
        // Loading is shown before the status check, so the non-ready branch below has to hide it
        // again.
        showLoading();
        // The picture comes from the adapter's data at its selectedPosition, not from the pictures
        // field.
        StoryboardPictureEntity findAdoptedPicture = (StoryboardPictureEntity) adapter.data.get(adapter.selectedPosition);
        if (findAdoptedPicture.getStatus() == 4) {
            int imgId = findAdoptedPicture.getImgId();
            com.google.android.material.search.a_2 onModified = new com.google.android.material.search.a_2(this);
            // The form carries the attribution acsparam, the appCode and the image id as a string,
            // and StoryboardImgCallback receives the same id together with the completion handler.
            DataService.postEnqueue("https://api.example/papp/ai_video/modify_storyboard_img",
                    com.privatro.baselib.net.FormBodies.builder("acsparam", AttributionHelper.getAcsParam(), "appCode",
                    "deepai").add("id", "" + imgId).build(), new StoryboardImgCallback(imgId, onModified));
        } else {
            hideLoading();
            Toast.makeText(this, "此图片不可用，请重新选择", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showNetworkRemind(final String path) {
        // A popup that is already visible is left as it is, so repeated failures never stack
        // popups.
        if (networkRemindPopup != null && networkRemindPopup.isShowing()) { return; }

        if (networkRemindPopup == null) { networkRemindPopup = new PopNetworkRemind(this); }
        // The listener is replaced on each call so that onRetry acts on the path of the latest
        // failure.
        networkRemindPopup.listener = new PopNetworkRemind.OnNetworkRemindListener() {
            @Override public final void onRetry() {
                // The retry action depends on which endpoint failed. A retried modify request
                // uses the request type of the last modify request. A query failure only
                // closes the popup and does not retry.
                if (path.equals("/papp/ai_video/modify_storyboard")) {
                    networkRemindPopup.dismiss();
                    showLoading();
                    StoryboardTaskManage.modifyStoryboard(storyboardKey, storyboard.sort, changePicBean.requestType,
                            storyboard.isChangeDes ? storyboard.screenDescription : "",
                            AmendFramesActivity.this);
                } else if (path.equals("/papp/ai_video/query_modify_schedule")) {
                    networkRemindPopup.dismiss();
                } else if (path.equals("/papp/ai_video/modify_storyboard_img")) {
                    networkRemindPopup.dismiss();
                    // The image retry reads the adapter selection again, so any selection made in
                    // between is what gets sent.
                    modifySelectedPicture();
                }
            }
            @Override public final void onClose() {
                // Close acts only while the popup is still on screen, and it hands its work to the
                // UI thread.
                if (networkRemindPopup != null && networkRemindPopup.isShowing()) {
                    runOnUiThread(new com.google.android.material.textfield.l_2(AmendFramesActivity.this, 10));
                }
            }
        };
        networkRemindPopup.showPopupWindow();
    }
}
