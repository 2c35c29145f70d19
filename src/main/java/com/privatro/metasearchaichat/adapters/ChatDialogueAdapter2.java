/*
 * Binds each chat dialogue row of item_alt_chat. It shows the question and any attachment decoded
 * from the JSON in picDetail, then either starts an answer request or renders the stored answer.
 * When requestAnswer is set, it starts spinner animations, raises the StateManager flag and,
 * unless a file is still unchecked, streams the answer through AiChatConnectUtils.sendChatStream
 * into a ChatAnswerCallback that holds the row's views. Running animators are kept as view tags so
 * a recycled row cancels them on its next bind. widgetsByPosition lets stopVoicePlayback reach the
 * read-aloud widget of the last row.
 */
package com.privatro.metasearchaichat.adapters;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.dialogue.DialogueListener;
import app.util.ActivityContextHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.ui.fragments.ChatItemActionListener;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.DSMathView;

import java.lang.reflect.Type;
import java.util.List;

public final class ChatDialogueAdapter2 extends BaseAdapter {

    /**
     * Inflation context for renderPictures; the constructor rejects a null activity before storing
     * it.
     */
    public final Activity activity;
    /**
     * Receives status changes and tool-shown events. convert calls it without a null check on the
     * request path and on the last-row path, so it must be set before binding; updateSwitchTip
     * checks it for null.
     */
    public DialogueListener callback;
    /**
     * Filled on every bind, keyed by adapter position, so a rebound position overwrites its
     * earlier widget.
     */
    public final SparseArray<DeepReadTextWidget> widgetsByPosition;
    /**
     * Decides whether layoutPopContainer is visible on the last row when a stored answer is shown.
     */
    public Boolean showRetry = false;
    /**
     * Set to true by convert whenever it enters the answer-request branch.
     */
    public Boolean thinking = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * delayed answer printing runs on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * The listener becomes the dialogue callback, and the activity is checked for null before it
     * is kept.
     */
    public ChatDialogueAdapter2(FragmentActivity activity, ChatItemActionListener listener) {
        super(activity);
        callback = listener;
        this.activity = (Activity) ActivityContextHelper.checkNotNull(activity);
        this.widgetsByPosition = new SparseArray<>();
    }

    /**
     * Static, so the caller passes the adapter whose handler is used. It bundles every view the
     * printer needs into one AnswerPrintRunnable2, and nothing on the row changes until that
     * runnable runs.
     */
    public static void setDeepAnswerContent(AnimatorSet loadingAnimator, ImageView copyVoice, ImageView voiceDislike,
            ImageView voiceRetry, LinearLayout layoutBottomBar, TextView thinkDetail, TextView thinkLoadingText,
            TextView txtTimeStamp, TextView switchTipTitle, TextView switchTipbutton, ConstraintLayout layoutThinkTip,
            ConstraintLayout switchTipContainer, Group group3, BaseViewHolder holder, ChatDialogueEntity entity,
            DeepReadTextWidget deepReadTextWidget, ChatDialogueAdapter2 adapter, DSMathView qaView) {
        Log.d("wdc", "setDeepAnswerContent");
        // 延迟500毫秒后再展示回答内容
        adapter.handler.postDelayed(new AnswerPrintRunnable2(loadingAnimator, copyVoice, voiceDislike, voiceRetry,
                layoutBottomBar, thinkLoadingText, txtTimeStamp, switchTipTitle, switchTipbutton, thinkDetail,
                switchTipContainer, layoutThinkTip, group3, holder, entity, deepReadTextWidget, adapter, qaView), 500L);
    }

    /**
     * Every view type uses the same row layout, so viewType is ignored.
     */
    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_alt_chat;
    }

    /**
     * An empty array means no extra item margins are requested.
     */
    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Resets the state a recycled row carries, lays out the attachment and collects a violation
     * flag, then takes the request branch or the stored-answer branch. Click listeners are rebound
     * last, with this item's entity.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        ChatDialogueEntity entity = (ChatDialogueEntity) item;
        RelativeLayout layoutQA = holder.getView(R.id.layoutQA);
        //思考解释布局
        ConstraintLayout layoutThinkTip = holder.getView(R.id.layoutThinkTip);
        ConstraintLayout layoutThink = holder.getView(R.id.layoutThink);
        ImageView thinkState = holder.getView(R.id.thinkState);
        Group group2 = holder.getView(R.id.group2);
        Group group3 = holder.getView(R.id.group3);
        TextView thinkLoadingText = holder.getView(R.id.thinkLoadingText);
        ImageView loadingDouble = holder.getView(R.id.loadingDouble);
        TextView thinkDetail = holder.getView(R.id.thinkDetail);
        HorizontalScrollView rvPictures = holder.getView(R.id.rvPictures);
        LinearLayout layoutPictures = holder.getView(R.id.layoutPictures);
        ImageView singlePicture = holder.getView(R.id.singlePicture);
        CardView singlePictureCard = holder.getView(R.id.singlePictureCard);
        Group minLockPic = holder.getView(R.id.minLockPic);
        TextView main_ques = holder.getView(R.id.main_ques);
        DSMathView qaView = holder.getView(R.id.qaView);
        LinearLayout layoutBottomBar = holder.getView(R.id.layoutBottomBar);
        TextView txtTimeStamp = holder.getView(R.id.txtTimeStamp);
        DeepReadTextWidget deepReadTextWidget = holder.getView(R.id.deepVoice);
        ImageView copyVoice = holder.getView(R.id.voiceCopy);
        ImageView voiceRetry = holder.getView(R.id.voiceRetry);
        ImageView voiceDislike = holder.getView(R.id.voiceDislike);
        RelativeLayout layoutPopContainer = holder.getView(R.id.layoutPopContainer);
        ConstraintLayout fileContainer = holder.getView(R.id.fileContainer);
        ImageView file_type = holder.getView(R.id.file_type);

        TextView fileName = holder.getView(R.id.file_name);
        TextView file_size = holder.getView(R.id.file_size);
        TextView file_state = holder.getView(R.id.file_state);
        Group group = holder.getView(R.id.group_state);

        ImageView thinkStartIcon = holder.getView(R.id.thinkIconStart);
        ConstraintLayout switchTipContainer = holder.getView(R.id.switchTipContainer);
        TextView switchTipTitle = holder.getView(R.id.switchTipTitle);
        TextView switchTipbutton = holder.getView(R.id.switchTipbutton);
        // Lets stopVoicePlayback find the widget that is bound at the last position.
        widgetsByPosition.put(position, deepReadTextWidget);
        // The arrow is reset to 180 degrees and the think detail group is collapsed on every bind,
        // so an expanded state from the row's previous item never shows. ArrowToggleClickListener
        // flips it afterwards.
        thinkState.setRotation(180.0f);
        group2.setVisibility(View.GONE);
        // Stops spinners that were started for the row's previous item before this bind may start
        // new ones.
        cancelTaggedAnimator(thinkStartIcon, R.id.thinkIconStart);
        cancelTaggedAnimator(loadingDouble, R.id.loadingDouble);
        // 文件尚未审核
        boolean checkFile = false;
        // 文件或图片审核违规
        boolean violation = false;
        // TextUtils.isEmpty treats null as empty, so a null question also hides the label.
        if (!TextUtils.isEmpty(entity.getQuestion())) {
            main_ques.setVisibility(View.VISIBLE);
            main_ques.setText(entity.getQuestion());
        } else {
            main_ques.setVisibility(View.GONE);
        }
        // The bottom bar and timestamp start hidden; only the stored-answer branch shows them
        // again.
        layoutBottomBar.setVisibility(View.GONE);
        txtTimeStamp.setVisibility(View.GONE);
        // Type 3 shows no attachment at all. The other branch also hides all three containers
        // first and then reveals only the one that matches picDetail.
        if (entity.chatType == 3) {
            fileContainer.setVisibility(View.GONE);
            rvPictures.setVisibility(View.GONE);
            singlePictureCard.setVisibility(View.GONE);
        } else {
            fileContainer.setVisibility(View.GONE);
            rvPictures.setVisibility(View.GONE);
            singlePictureCard.setVisibility(View.GONE);
            // For type 5, picDetail is parsed as a JSON array of pictures; for any other type it
            // is parsed as one file object.
            if (!TextUtils.isEmpty(entity.picDetail)) {
                if (entity.chatType == 5) {
                    if (!TextUtils.isEmpty(entity.picDetail)) {
                        TypeToken<List<ChatPicEntity>> typeToken = new TypeToken<List<ChatPicEntity>>() {
                        };
                        // Malformed JSON makes Gson throw here, and nothing in convert catches it.
                        List<ChatPicEntity> picEntityList = new Gson().fromJson(entity.picDetail, typeToken.getType());
                        if (picEntityList != null) {
                            if (picEntityList.size() == 1) {
                                rvPictures.setVisibility(View.GONE);
                                singlePictureCard.setVisibility(View.VISIBLE);
                                // The single picture fits a box whose long side is maxW; minW is
                                // the shortest short side kept before the box falls back to a
                                // square.
                                int maxW = DensityUtils.dp(208);
                                int minW = DensityUtils.dp(117);
                                ChatPicEntity ChatPicEntity = picEntityList.get(0);
                                Bitmap bitmap = BitmapFactory.decodeFile(ChatPicEntity.picPath);
                                Bitmap rotatedBitmap = FileUtils.rotateBitmapByExif(ChatPicEntity.picPath, bitmap);

                                int bitmapWidth = 0;
                                int bitmapHeight = 0;
                                if (rotatedBitmap != null) {
                                    bitmapWidth = rotatedBitmap.getWidth();
                                    bitmapHeight = rotatedBitmap.getHeight();
                                }

                                if (bitmapWidth > 0 && bitmapHeight > 0) {
                                    // For landscape or square images the width is fixed at maxW
                                    // and the height is scaled. Worked in dp: a 400x300 bitmap
                                    // gives 300*208/400 = 156, which is kept. A 416x208 bitmap
                                    // gives 104, which is below 117, so the height becomes 208 and
                                    // the box is square.
                                    if (bitmapWidth >= bitmapHeight) {
                                        int height = (bitmapHeight * maxW) / bitmapWidth;
                                        if (height < minW) height = maxW;
                                        ViewGroup.LayoutParams lp = singlePicture.getLayoutParams();
                                        lp.width = maxW;
                                        lp.height = height;
                                        singlePicture.setLayoutParams(lp);
                                        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), singlePicture, ChatPicEntity.picPath, true);
                                    } else {
                                        // 竖图：以高度为基准缩放
                                        int width = (bitmapWidth * maxW) / bitmapHeight;
                                        if (width < minW) width = maxW;

                                        ViewGroup.LayoutParams lp = singlePicture.getLayoutParams();
                                        lp.width = width;
                                        lp.height = maxW;
                                        singlePicture.setLayoutParams(lp);
                                        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), singlePicture, ChatPicEntity.picPath, true);
                                    }
                                } else {
                                    ViewGroup.LayoutParams lp = singlePicture.getLayoutParams();
                                    lp.width = maxW;
                                    lp.height = maxW;
                                    singlePicture.setLayoutParams(lp);
                                    ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), singlePicture, ChatPicEntity.picPath, true);
                                }

                                // against == 1 on the picture both shows the lock overlay and
                                // blocks the model request further down.
                                if (ChatPicEntity.against == 1) {
                                    violation = true;
                                    minLockPic.setVisibility(View.VISIBLE);
                                } else {
                                    minLockPic.setVisibility(View.GONE);
                                }
                            } else if (picEntityList.size() > 1) {
                                rvPictures.setVisibility(View.VISIBLE);
                                singlePictureCard.setVisibility(View.GONE);
                                renderPictures(picEntityList, layoutPictures);
                                // One flagged picture is enough, so the scan stops at the first
                                // one.
                                for (ChatPicEntity picEntity : picEntityList) {
                                    if (picEntity.against == 1) {
                                        violation = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Type type = new TypeToken<ChatFileEntity>() {
                    }.getType();
                    ChatFileEntity fileEntity = new Gson().fromJson(entity.picDetail, type);

                    if (fileEntity != null) {
                        fileContainer.setVisibility(View.VISIBLE);
                        // For a checked file, against picks the label. Values 1 and 2 mark a
                        // violation, show a state label and make the size INVISIBLE, which keeps
                        // its space. Value 0 shows the size. Any other value leaves these views as
                        // they were from the row's last binding.
                        if (fileEntity.isCheck) {
                            if (fileEntity.against == 1) {
                                violation = true;

                                file_type.setImageResource(fileEntity.getFileIcon());
                                fileName.setText(fileEntity.getFileName());
                                file_size.setText(fileEntity.getFormattedFileSize());

                                file_size.setVisibility(View.INVISIBLE);
                                file_state.setVisibility(View.VISIBLE);
                                file_state.setText("文件内容违规");
                                group.setVisibility(View.GONE);
                            } else if (fileEntity.against == 2) {
                                violation = true;
                                file_type.setImageResource(fileEntity.getFileIcon());
                                fileName.setText(fileEntity.getFileName());
                                file_size.setText(fileEntity.getFormattedFileSize());

                                file_size.setVisibility(View.INVISIBLE);
                                file_state.setVisibility(View.VISIBLE);
                                file_state.setText("上传失败请稍后重试");
                                group.setVisibility(View.GONE);
                            } else if (fileEntity.against == 0) {
                                file_type.setImageResource(fileEntity.getFileIcon());
                                fileName.setText(fileEntity.getFileName());
                                file_size.setText(fileEntity.getFormattedFileSize());
                                file_size.setVisibility(View.VISIBLE);
                                file_state.setVisibility(View.GONE);
                                group.setVisibility(View.GONE);
                            }

                        } else {
                            // Unchecked file: it shows the group_state views and the
                            // getFormattedFile text, and sets checkFile so the request branch
                            // waits instead of sending.
                            file_type.setImageResource(fileEntity.getFileIcon());
                            fileName.setText(fileEntity.getFileName());
                            file_size.setVisibility(View.VISIBLE);
                            file_size.setText(fileEntity.getFormattedFile());
                            group.setVisibility(View.VISIBLE);
                            file_state.setVisibility(View.GONE);
                            checkFile = true;
                        }

                    }
                }
            }
        }

        // Clearing requestAnswer on the entity itself means later binds of this item also skip the
        // request and go to the stored-answer branch.
        if (violation) {
            //有审核违规 不调用大模型
            entity.requestAnswer = false;
        }

        if (entity.requestAnswer) {
            switchTipContainer.setVisibility(View.GONE);
            // While the file is unchecked, this branch shows the thinking state and both spinners
            // but neither sends nor clears requestAnswer. Each rebind comes back here until
            // isCheck turns true; then a clean file takes the sending branch, and a flagged one is
            // stopped by the violation check.
            if (checkFile) {
                layoutQA.setVisibility(View.VISIBLE);
                qaView.setVisibility(View.GONE);
                layoutThinkTip.setVisibility(View.GONE);
                thinkDetail.setText(trimNewlines(entity.thinkContent));
                thinkLoadingText.setText("思考中...");
                qaView.print(entity, callback, null);
                thinking = true;
                layoutPopContainer.setVisibility(View.GONE);
                StateManager.getInstance().flag = true;
                callback.onStatusChanged(2, true);
                ViewAnimationBuilder startAnim = new ViewAnimationBuilder();
                startAnim.init(AppInitializer.getCurrentActivity());
                startAnim.target = thinkStartIcon;
                startAnim.repeatCount = -1;
                startAnim.interpolator = new LinearInterpolator();
                startAnim.animateRotation(1000, 0, 360);
                // The AnimatorSet is tagged under the view's own id, which is the key
                // cancelTaggedAnimator uses on the next bind.
                thinkStartIcon.setTag(R.id.thinkIconStart, startAnim.startAnimatorSet(0));
                group3.setVisibility(View.VISIBLE);
                ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
                animationBuilder.init(AppInitializer.getCurrentActivity());
                animationBuilder.target = loadingDouble;
                animationBuilder.repeatCount = -1;
                animationBuilder.interpolator = new LinearInterpolator();
                animationBuilder.animateRotation(1000, 0, 360);
                loadingDouble.setTag(R.id.loadingDouble, animationBuilder.startAnimatorSet(0));

            } else {
                layoutQA.setVisibility(View.VISIBLE);
                qaView.setVisibility(View.GONE);
                layoutThinkTip.setVisibility(View.GONE);
                thinkDetail.setText(trimNewlines(entity.thinkContent));
                thinkLoadingText.setText("思考中...");
                qaView.print(entity, callback, null);
                // Cleared before sending, so a rebind during streaming does not start a second
                // request for the same entity.
                entity.requestAnswer = false;
                thinking = true;
                layoutPopContainer.setVisibility(View.GONE);
                StateManager.getInstance().flag = true;
                callback.onStatusChanged(2, true);
                group3.setVisibility(View.VISIBLE);
                ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
                animationBuilder.init(AppInitializer.getCurrentActivity());
                animationBuilder.target = loadingDouble;
                animationBuilder.repeatCount = -1;
                animationBuilder.interpolator = new LinearInterpolator();
                animationBuilder.animateRotation(1000, 0, 360);
                // Unlike the spinners in the unchecked-file path, this animator is not tagged. It
                // is handed to ChatAnswerCallback, together with every view it updates and the row
                // position.
                AnimatorSet objectAnimator = animationBuilder.startAnimatorSet(0);
                AiChatConnectUtils.sendChatStream(entity.model, entity, new ChatAnswerCallback(this, entity, thinkDetail, group3, qaView, copyVoice, voiceDislike, voiceRetry, holder, objectAnimator, thinkLoadingText
                        , layoutBottomBar, layoutThinkTip, txtTimeStamp, deepReadTextWidget, switchTipContainer, switchTipTitle, switchTipbutton, position));
            }
        } else {

            // Stored-answer path: no spinner, and tool tips are chosen from the answer or the
            // question.
            group3.setVisibility(View.GONE);
            updateSwitchTip(entity, switchTipContainer, switchTipTitle, switchTipbutton);
            if (TextUtils.isEmpty(entity.getAnswer())) {
                //没有数据
                layoutQA.setVisibility(View.GONE);
            } else {
                layoutQA.setVisibility(View.VISIBLE);
                qaView.setVisibility(View.VISIBLE);

                // The finished-thinking panel shows only for entries where isDouBaoThink is true
                // that also have think content.
                if (!entity.isDouBaoThink()) {
                    layoutThinkTip.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(entity.thinkContent)) {
                        Log.d("wdc", "显示深度思考");
                        layoutThinkTip.setVisibility(View.VISIBLE);
                        thinkDetail.setText(trimNewlines(entity.thinkContent));
                        thinkLoadingText.setText("思考完成");
                    } else {
                        layoutThinkTip.setVisibility(View.GONE);
                    }
                }
                // The suffixed answer is written back into the entity, so loadText and the copy
                // and retry listeners bound below read the suffixed text.
                String regenerateAnswer = UserManage.appendAiSuffix(entity.getAnswer());

                entity.setAnswer(regenerateAnswer);
                qaView.setText(entity, callback);
            }
            // The attachment views are adjusted again here. For a single picture only the lock
            // overlay is updated, and the card keeps the visibility set in the first pass.
            // Non-picture types force the file container to show.
            if (!TextUtils.isEmpty(entity.picDetail)) {
                if (entity.chatType == 5) {
                    fileContainer.setVisibility(View.GONE);
                    Type type = new TypeToken<List<ChatPicEntity>>() {
                    }.getType();
                    List<ChatPicEntity> picEntityList = new Gson().fromJson(entity.picDetail, type);
                    if (picEntityList != null) {
                        if (picEntityList.size() == 1) {
                            ChatPicEntity picEntity = picEntityList.get(0);
                            if (picEntity.against == 1) {
                                minLockPic.setVisibility(View.VISIBLE);
                            } else {
                                minLockPic.setVisibility(View.GONE);
                            }

                        } else if (picEntityList.size() > 1) {
                            rvPictures.setVisibility(View.VISIBLE);
                            singlePictureCard.setVisibility(View.GONE);
                            renderPictures(picEntityList, layoutPictures);
                        } else {
                            rvPictures.setVisibility(View.GONE);
                            singlePictureCard.setVisibility(View.GONE);
                        }
                    } else {
                        rvPictures.setVisibility(View.GONE);
                        singlePictureCard.setVisibility(View.GONE);
                    }
                } else {
                    rvPictures.setVisibility(View.GONE);
                    singlePictureCard.setVisibility(View.GONE);
                    fileContainer.setVisibility(View.VISIBLE);
                }
            }
            //只有最后一条展示底部按钮
            if (position == data.size() - 1 && !violation) {
                layoutBottomBar.setVisibility(View.VISIBLE);
                txtTimeStamp.setVisibility(View.VISIBLE);

                copyVoice.setVisibility(View.VISIBLE);
                voiceDislike.setVisibility(View.VISIBLE);
                voiceRetry.setVisibility(View.VISIBLE);
                deepReadTextWidget.setVisibility(View.VISIBLE);

                deepReadTextWidget.loadText(entity.getAnswer());
                layoutPopContainer.setVisibility(showRetry ? View.VISIBLE : View.GONE);
                // Status 2 is reported as false here, the reverse of the true sent when a request
                // starts.
                callback.onStatusChanged(2, false);

            } else {
                // Older rows and flagged rows keep the timestamp but never the retry pop
                // container.
                txtTimeStamp.setVisibility(View.VISIBLE);
                layoutPopContainer.setVisibility(View.GONE);
            }
        }

        // New listeners are created on every bind so that each one holds this position's entity
        // rather than a recycled row's old item.
        switchTipbutton.setOnClickListener(new ChatActionClickListener(this, switchTipbutton, entity));
        copyVoice.setOnClickListener(new CopyAnswerClickListener(this, entity));
        voiceRetry.setOnClickListener(new RefreshClickListener(this, voiceRetry, entity));
        voiceDislike.setOnClickListener(new ChatDialogueClickListener(this, entity));
        main_ques.setOnLongClickListener(new MessageLongClickListener(this, position, entity));
        layoutThink.setOnClickListener(new ArrowToggleClickListener(thinkState, group2));
        singlePictureCard.setOnClickListener(new ChatPhotoClickListener(this, entity));
    }

    /**
     * 显示切换大模型或功能引导提示
     */
    public final void updateSwitchTip(ChatDialogueEntity entity, ConstraintLayout switchTipContainer, TextView switchTipTitle, TextView switchTipbutton) {
        if (UserManage.matchesFunGuide("DeepSeek", entity.getAnswer())) {
            switchTipContainer.setVisibility(View.VISIBLE);
            switchTipTitle.setText("我可以切换到DeepSeek大模型，要切换吗？");
            switchTipbutton.setText("切换到DeepSeek");
            DialogueListener dialogueListener = callback;
            if (dialogueListener != null) {
                dialogueListener.onToolShown("DeepSeek", entity);
            }
        } else if (UserManage.matchesFunGuide("AI绘图", entity.getQuestion())) {
            switchTipTitle.setText("我们有更专业的，“AI绘图”功能，点击下方按钮跳转");
            switchTipContainer.setVisibility(View.VISIBLE);
            switchTipbutton.setText("去AI绘图生成");
            DialogueListener dialogueListener = callback;
            if (dialogueListener != null) {
                dialogueListener.onToolShown("AI绘图", entity);
            }
        } else if (UserManage.matchesFunGuide("一键PPT", entity.getQuestion())) {
            switchTipContainer.setVisibility(View.VISIBLE);
            switchTipTitle.setText("我们有更专业的，“一键PPT”功能，点击下方按钮跳转");
            switchTipbutton.setText("去一键PPT生成");
            DialogueListener dialogueListener = callback;
            if (dialogueListener != null) {
                dialogueListener.onToolShown("一键PPT", entity);
            }
        } else if (UserManage.matchesFunGuide("图生视频", entity.getQuestion())) {
            switchTipTitle.setText("您可能想去制作AI视频，点击下方按钮跳转");
            switchTipbutton.setText("去制作视频");
            switchTipContainer.setVisibility(View.VISIBLE);
            DialogueListener dialogueListener = callback;
            if (dialogueListener != null) {
                dialogueListener.onToolShown("图生视频", entity);
            }
        } else {
            switchTipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A linear scan over the data list that only looks at type 4 entries with picDetail. It parses
     * each one again and returns the first entry whose stored chatFileEntityID equals the given
     * one, or null when none does. The stored id must be non-null because equals is called on it.
     */
    public final ChatDialogueEntity findDialogueForFile(ChatFileEntity fileEntity) {
        for (ChatDialogueEntity dialogue : (List<ChatDialogueEntity>) data) {
            if (dialogue.chatType == 4 &&
                    !TextUtils.isEmpty(dialogue.picDetail)) {
                ChatFileEntity entity = new Gson().fromJson(dialogue.picDetail, ChatFileEntity.class);
                if (entity != null) {
                    if (entity.chatFileEntityID.equals(fileEntity.chatFileEntityID)) {
                        return dialogue;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only leading and trailing runs of CR and LF are removed, and inner line breaks stay. For
     * example, "\n\nabc\ndef\r\n" becomes "abc\ndef", and null becomes an empty string.
     */
    public final String trimNewlines(String input) {
        if (input == null) return "";
        return input.replaceAll("^[\\n\\r]+|[\\n\\r]+$", "");
    }

    /**
     * Anything in the tag that is not an AnimatorSet is left running, but the tag is always
     * cleared.
     */
    private static void cancelTaggedAnimator(View view, int key) {
        Object running = view.getTag(key);
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).cancel();
        }
        view.setTag(key, null);
    }

    /**
     * Acts on the widget recorded for position getItemCount() - 1. If that position was never
     * bound, the lookup returns null and nothing happens; otherwise the icon is reset and the
     * reader is released.
     */
    public final void stopVoicePlayback() {
        DeepReadTextWidget widget = widgetsByPosition.get(getItemCount() - 1);
        if (widget == null) return;
        widget.setImageResource(com.privatro.baselib.R.mipmap.home_voice);
        widget.reader.release();
    }

    /**
     * Rebuilds the strip from scratch on every call, so thumbnails from a recycled row never build
     * up.
     */
    @SuppressLint("SetTextI18n")
    public final void renderPictures(List<ChatPicEntity> chatPicEntities, LinearLayout layout) {
        // 移除所有子视图
        layout.removeAllViews();

        // 创建子项容器
        for (ChatPicEntity singlePic : chatPicEntities) {
            // Inflating with attachToRoot false takes the parent's layout params but leaves the
            // explicit addView below to do the adding.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_ai_chat_single_pic_layout, layout, false);
            ImageView ivImage = itemView.findViewById(R.id.ivImage);
            Group minLockPic = itemView.findViewById(R.id.minLockPic);
            if (singlePic.against == 1) {
                minLockPic.setVisibility(View.VISIBLE);
            } else {
                minLockPic.setVisibility(View.GONE);
            }
            ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), ivImage, singlePic.picPath, true);

            // Code 0 with this adapter and the picture is what MultiActionClickListener receives
            // for a tap on a thumbnail.
            itemView.setOnClickListener(new MultiActionClickListener(0, this, singlePic));

            layout.addView(itemView);
        }

    }

}
