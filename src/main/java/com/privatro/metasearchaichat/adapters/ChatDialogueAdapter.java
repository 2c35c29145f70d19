/*
 * Binds one question-and-answer row of the chat list. convert reads a ChatDialogueEntity, shows
 * the question, and decodes picDetail JSON either as a picture list (chatType 1) or as a single
 * file. It then either starts answering or renders a finished answer. Starting an answer spins
 * loading animators and, unless the file is still under review, hands the row's views to
 * ChatStreamCallback through AiChatConnectUtils.sendChatStream. Finished rows get the answer text,
 * an optional deep-think panel and a feature guide from showSuggestion. Only the last row gets the
 * answer tools and the read-aloud text, which resetVoiceWidget later reaches through the
 * per-position widget cache.
 */
package com.privatro.metasearchaichat.adapters;

import android.animation.AnimatorSet;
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
import com.privatro.baselib.R;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.ui.fragments.ChatDialogueActionCallback;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.DSMathView;

import java.lang.reflect.Type;
import java.util.List;

public final class ChatDialogueAdapter extends BaseAdapter {

    /**
     * Activity resolved from the constructor argument; bindPicList uses it as the inflation
     * context.
     */
    public final Activity activity;
    /**
     * Read-aloud widgets keyed by adapter position and refilled on every bind, so resetVoiceWidget
     * can reach the last row's widget without a view holder.
     */
    public final SparseArray<DeepReadTextWidget> deepReadWidgets;
    /**
     * Receives status updates from convert and tool-shown events from showSuggestion.
     */
    public DialogueListener listener;
    /**
     * When true, the last finished row shows answerActionLayout; otherwise that layout stays
     * hidden.
     */
    public Boolean showAnswerTools = false;
    /**
     * Set to true by convert whenever a row starts answering.
     */
    public Boolean thinking = false;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * adapter; postDeepAnswerContent schedules its runnable through it.
     */
    public final Handler handler = new Handler();

    public ChatDialogueAdapter(FragmentActivity activity, ChatDialogueActionCallback dialogueListener) {
        super(activity);
        listener = dialogueListener;
        // The caller's activity goes through ActivityContextHelper before the cast, so this field
        // holds whatever Activity that helper resolves.
        this.activity = (Activity) ActivityContextHelper.resolveActivity(activity);
        deepReadWidgets = new SparseArray<>();
    }

    // 延迟 500ms 后展示深度思考的回答内容
    public static void postDeepAnswerContent(AnimatorSet animatorSet, ImageView loadingImageView, ImageView loadingImageView2, ImageView loadingImageView3, LinearLayout showDetailButton, TextView thinkCompleteTextView, TextView thinkTimeTextView, TextView hintTextView, TextView thinkingTextView, TextView thinkTextView, ConstraintLayout thinkContentLayout, ConstraintLayout thinkLayout, Group thinkingLayout, BaseViewHolder holder, ChatDialogueEntity entity, DeepReadTextWidget deepReadWidget, ChatDialogueAdapter chatDialogueAdapter, DSMathView customMathView) {
        Log.d("wdc", "setDeepAnswerContent");
        // Static, so it can be called without an adapter reference in scope; everything the
        // runnable needs is passed in, including the adapter whose handler does the posting.
        chatDialogueAdapter.handler.postDelayed(new AnswerPrintRunnable(animatorSet, loadingImageView, loadingImageView2, loadingImageView3, showDetailButton, thinkTimeTextView, hintTextView, thinkingTextView, thinkTextView, thinkCompleteTextView, thinkLayout, thinkContentLayout, thinkingLayout, holder, entity, deepReadWidget, chatDialogueAdapter, customMathView), 500L);
    }

    /**
     * Targets the last position, because convert loads answer text only into the last row's
     * read-aloud widget.
     */
    public final void resetVoiceWidget() {
        // With an empty list the key is -1, and with an unbound last row there is no entry; in
        // both cases get returns null and the method returns early.
        DeepReadTextWidget deepReadTextWidget = deepReadWidgets.get(getItemCount() - 1);
        if (deepReadTextWidget == null) {
            return;
        }
        // Restores the idle voice icon before releasing the widget's reader.
        deepReadTextWidget.setImageResource(R.mipmap.home_voice);
        deepReadTextWidget.reader.release();
    }

    /**
     * Views may carry state from a previously bound entity, so most blocks get an explicit
     * visibility on each bind.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        ChatDialogueEntity entity = (ChatDialogueEntity) item;
        RelativeLayout conText = holder.getView(R.id.answer_m);

        //格式化的latex公式展示view
        DSMathView customMathView = holder.getView(R.id.tv_chat_answer_dialogue);
        TextView hintTextView = holder.getView(R.id.tv_chat_state);

        ImageView outerImageView = holder.getView(R.id.img_loading);//思考中标识
        ImageView innerImageView = holder.getView(R.id.img_file_parse_loading);
        // Cancels spinners that an earlier bind of these views stored as tags, before any new ones
        // are started below.
        cancelTaggedAnimator(outerImageView, R.id.img_loading);
        cancelTaggedAnimator(innerImageView, R.id.img_file_parse_loading);
        ConstraintLayout show = holder.getView(R.id.c_think_v);
        ConstraintLayout thinkHeaderLayout = holder.getView(R.id.c_think_door);
        ImageView arrowImageView = holder.getView(R.id.img_think_pack);
        Group cl_done3 = holder.getView(R.id.g_think_manage);
        Group thinkingLayout = holder.getView(R.id.g_loading_hint);//深度思考中
        TextView thinkingTextView = holder.getView(R.id.tv_thinking);//深度思考中
        TextView thinkTextView = holder.getView(R.id.tv_think_content);
        //pic
        HorizontalScrollView scrollPics = holder.getView(R.id.rv_pic_list);
        LinearLayout layoutPics = holder.getView(R.id.l_pic_list);
        ImageView imgPic = holder.getView(R.id.pic_one_img);
        CardView cdvPic = holder.getView(R.id.cv_view);
        Group groupPic = holder.getView(R.id.g_against_view);

        TextView tvQuestion = holder.getView(R.id.tv_chat_question_dialogue);

        LinearLayout bottomLayout = holder.getView(R.id.rl_answer_style);
        DeepReadTextWidget deepReadWidget = holder.getView(R.id.deep_read_text);
        ImageView likeIconImageView = holder.getView(R.id.img_commen_copy);
        ImageView shareIconImageView = holder.getView(R.id.img_commen_report);
        ImageView copyIconImageView = holder.getView(R.id.img_commen_refresh);
        RelativeLayout answerActionLayout = holder.getView(R.id.rl_warn);

        //文件
        ConstraintLayout files = holder.getView(R.id.cv_file_view);
        ImageView fileIcon = holder.getView(R.id.img_upload_file_type);
        TextView fileNameTextView = holder.getView(R.id.tv_file_name);
        TextView fileLengthTextView = holder.getView(R.id.tv_file_detail);
        TextView fileRuleTextView = holder.getView(R.id.tv_file_violation);
        Group groupFileRule = holder.getView(R.id.g_jx);

        ConstraintLayout sug_layout = holder.getView(R.id.c_fun_check);//引导
        TextView sug_txt = holder.getView(R.id.tv_question_fun_hint);//引导
        TextView answerTextView = holder.getView(R.id.tv_fun_btn);

        // 按位置缓存朗读控件，供 resetVoiceWidget 使用
        deepReadWidgets.put(position, deepReadWidget);


        if (!TextUtils.isEmpty(entity.getQuestion())) {
            tvQuestion.setVisibility(View.VISIBLE);
            tvQuestion.setText(entity.getQuestion());
        } else {
            tvQuestion.setVisibility(View.GONE);
        }
        // Tools and the hint start hidden; only the finished-answer branch turns them back on.
        bottomLayout.setVisibility(View.GONE);
        hintTextView.setVisibility(View.GONE);

        //图片或文件违规、上传失败
        boolean isCheckImgFile = false;
        //文件审核中
        boolean isCheckFile = false;
        // chatType 1 means picDetail holds a JSON list of pictures; any other type treats it as
        // one file object.
        if (entity.chatType == 1) {
            files.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.picDetail)) {
                Type type = new TypeToken<List<ChatPicEntity>>() {
                }.getType();
                List<ChatPicEntity> picList = new Gson().fromJson(entity.picDetail, type);
                // A null parse result, an empty list and an empty picDetail all end with both
                // picture views hidden.
                if (picList != null) {
                    if (picList.size() == 1) {
                        //单张图片时显示
                        scrollPics.setVisibility(View.GONE);
                        cdvPic.setVisibility(View.VISIBLE);

                        // 长边取最大尺寸，短边等比缩放，缩放后小于最小尺寸时取最大尺寸
                        int minSize = DensityUtils.dp(117);
                        int maxSize = DensityUtils.dp(208);
                        ChatPicEntity chatPicEntity = picList.get(0);
                        // The bitmap is decoded only to learn the EXIF-corrected size; the image
                        // itself is displayed through ImageLoader from the same path.
                        Bitmap bitmap = BitmapFactory.decodeFile(chatPicEntity.picPath);
                        Bitmap rotatedBitmap = FileUtils.rotateBitmapByExif(chatPicEntity.picPath, bitmap);
                        int w = 0;
                        int h = 0;
                        if (rotatedBitmap != null) {
                            w = rotatedBitmap.getWidth();
                            h = rotatedBitmap.getHeight();
                        }
                        // A missing or undecodable file leaves w and h at 0, which falls back to a
                        // maxSize square.
                        if (w > 0 && h > 0) {
                            if (w >= h) {
                                // Landscape or square: the width is pinned to maxSize and the
                                // height scaled by h/w. With maxSize 208 and minSize 117, a
                                // 1000x800 image gives 800*208/1000 = 166, which is kept. A
                                // 1000x500 image gives 104, below the minimum, so the box becomes
                                // 208x208.
                                int l = h * maxSize / w;
                                l = l < minSize ? maxSize : l;
                                ViewGroup.LayoutParams params = imgPic.getLayoutParams();
                                params.width = maxSize;
                                params.height = l;
                                imgPic.setLayoutParams(params);
                                ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgPic, chatPicEntity.picPath, true);
                            } else {
                                // Portrait mirrors the landscape case: the height is pinned to
                                // maxSize, and the width is scaled by w/h and replaced by maxSize
                                // when it falls under minSize.
                                int l = w * maxSize / h;
                                l = l < minSize ? maxSize : l;

                                ViewGroup.LayoutParams params = imgPic.getLayoutParams();
                                params.width = l;
                                params.height = maxSize;
                                imgPic.setLayoutParams(params);
                                ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgPic, chatPicEntity.picPath, true);
                            }
                        } else {
                            ViewGroup.LayoutParams params = imgPic.getLayoutParams();
                            params.width = maxSize;
                            params.height = maxSize;
                            imgPic.setLayoutParams(params);
                            ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgPic, chatPicEntity.picPath, true);
                        }

                        // against 1 marks a rejected picture: its overlay shows, and the flag
                        // later stops the answer request.
                        if (chatPicEntity.against == 1) {
                            isCheckImgFile = true;
                            groupPic.setVisibility(View.VISIBLE);
                        } else {
                            groupPic.setVisibility(View.GONE);
                        }
                    } else if (picList.size() > 1) {
                        //多张图片时显示
                        scrollPics.setVisibility(View.VISIBLE);
                        cdvPic.setVisibility(View.GONE);
                        bindPicList(picList, layoutPics);
                        // One rejected picture among several is enough to block the answer, so the
                        // loop stops at the first one.
                        for (ChatPicEntity chatPicEntity : picList) {
                            if (chatPicEntity.against == 1) {
                                isCheckImgFile = true;
                                break;
                            }
                        }
                    } else {
                        scrollPics.setVisibility(View.GONE);
                        cdvPic.setVisibility(View.GONE);
                    }
                } else {
                    scrollPics.setVisibility(View.GONE);
                    cdvPic.setVisibility(View.GONE);
                }
            } else {
                scrollPics.setVisibility(View.GONE);
                cdvPic.setVisibility(View.GONE);
            }
        } else {
            files.setVisibility(View.GONE);
            scrollPics.setVisibility(View.GONE);
            cdvPic.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.picDetail)) {//文件类型提问
                Type type = new TypeToken<ChatFileEntity>() {
                }.getType();
                ChatFileEntity fileEntity = new Gson().fromJson(entity.picDetail, type);
                if (fileEntity != null) {
                    files.setVisibility(View.VISIBLE);
                    // isCheck false means the file is still under review: the rule group shows,
                    // the unreviewed formatted text is used, and isCheckFile keeps the row waiting
                    // without sending a request.
                    if (fileEntity.isCheck) {
                        // against 1 is a content violation, 2 an upload failure and 0 a clean
                        // file; the first two block the answer. Any other value leaves these views
                        // as a previous bind set them.
                        if (fileEntity.against == 1) {
                            fileIcon.setImageResource(fileEntity.getFileIcon());
                            fileNameTextView.setText(fileEntity.getFileName());
                            fileLengthTextView.setText(fileEntity.getFormattedFileSize());
                            fileLengthTextView.setVisibility(View.INVISIBLE);
                            fileRuleTextView.setVisibility(View.VISIBLE);
                            fileRuleTextView.setText("文件内容违规");
                            groupFileRule.setVisibility(View.GONE);
                            isCheckImgFile = true;
                        } else if (fileEntity.against == 0) {
                            fileIcon.setImageResource(fileEntity.getFileIcon());
                            fileNameTextView.setText(fileEntity.getFileName());
                            fileLengthTextView.setText(fileEntity.getFormattedFileSize());
                            fileLengthTextView.setVisibility(View.VISIBLE);
                            fileRuleTextView.setVisibility(View.GONE);
                            groupFileRule.setVisibility(View.GONE);
                        } else if (fileEntity.against == 2) {
                            fileIcon.setImageResource(fileEntity.getFileIcon());
                            fileNameTextView.setText(fileEntity.getFileName());
                            fileLengthTextView.setText(fileEntity.getFormattedFileSize());
                            fileLengthTextView.setVisibility(View.INVISIBLE);
                            fileRuleTextView.setVisibility(View.VISIBLE);
                            fileRuleTextView.setText("上传失败请稍后重试");
                            groupFileRule.setVisibility(View.GONE);
                            isCheckImgFile = true;
                        }
                    } else {
                        fileIcon.setImageResource(fileEntity.getFileIcon());
                        fileNameTextView.setText(fileEntity.getFileName());
                        fileLengthTextView.setVisibility(View.VISIBLE);
                        fileLengthTextView.setText(fileEntity.getFormattedFile());
                        groupFileRule.setVisibility(View.VISIBLE);
                        fileRuleTextView.setVisibility(View.GONE);
                        isCheckFile = true;
                    }
                }
            }
        }

        // Writing the flag onto the entity here overrides requestAnswer before the branch below
        // reads it, and the change persists for later binds.
        if (isCheckImgFile) {
            entity.requestAnswer = false;//违规或上传失败时不请求答案
        }

        // requestAnswer true means the row still needs an answer. The file-review case shows the
        // thinking state but sends nothing, while the other case sends the request exactly once.
        if (entity.requestAnswer) {
            sug_layout.setVisibility(View.GONE);
            if (isCheckFile) {
                conText.setVisibility(View.VISIBLE);
                customMathView.setVisibility(View.GONE);
                show.setVisibility(View.GONE);
                thinkTextView.setText(trimNewlines(entity.thinkContent));
                thinkingTextView.setText("思考中...");
                // The answer view stays hidden while the entity is printed into it, and status 2
                // is then reported as active to the listener.
                customMathView.print(entity, listener, null);
                thinking = true;
                answerActionLayout.setVisibility(View.GONE);
                StateManager.getInstance().flag = true;
                listener.onStatusChanged(2, true);
                // Two spinners: the inner one on the file-parse icon and the outer one on the
                // loading icon. Each rotates 0 to 360 degrees over 1000 ms and repeats endlessly
                // (repeatCount -1).
                ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
                animationBuilder.init(AppInitializer.getCurrentActivity());
                animationBuilder.target = innerImageView;
                animationBuilder.repeatCount = -1;
                animationBuilder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(animationBuilder, 1000, new float[]{0.0F, 360.0F});
                // Each animator is stored as a tag under its own view id, which is exactly the key
                // cancelTaggedAnimator looks up on the next bind.
                innerImageView.setTag(R.id.img_file_parse_loading, animationBuilder.startAnimatorSet(0));
                thinkingLayout.setVisibility(View.VISIBLE);

                ViewAnimationBuilder animationBuilder2 = new ViewAnimationBuilder();
                animationBuilder2.init(AppInitializer.getCurrentActivity());
                animationBuilder2.target = outerImageView;
                animationBuilder2.repeatCount = -1;
                animationBuilder2.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(animationBuilder2, 1000, new float[]{0.0F, 360.0F});
                outerImageView.setTag(R.id.img_loading, animationBuilder2.startAnimatorSet(0));
            } else {
                conText.setVisibility(View.VISIBLE);
                customMathView.setVisibility(View.GONE);
                show.setVisibility(View.GONE);
                thinkTextView.setText(trimNewlines(entity.thinkContent));
                thinkingTextView.setText("思考中...");
                customMathView.print(entity, listener, null);
                // Cleared before sending, so a later rebind of this entity takes the finished
                // branch instead of sending the request again.
                entity.requestAnswer = false;
                thinking = true;
                answerActionLayout.setVisibility(View.GONE);
                StateManager.getInstance().flag = true;
                listener.onStatusChanged(2, true);
                thinkingLayout.setVisibility(View.VISIBLE);
                ViewAnimationBuilder animationBuilder2 = new ViewAnimationBuilder();
                animationBuilder2.init(AppInitializer.getCurrentActivity());
                animationBuilder2.target = outerImageView;
                animationBuilder2.repeatCount = -1;
                animationBuilder2.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(animationBuilder2, 1000, new float[]{0.0F, 360.0F});
                // This animator is not stored as a tag; it goes to ChatStreamCallback together
                // with the views and position the callback updates.
                AnimatorSet animatorSet = animationBuilder2.startAnimatorSet(0);

                // 处理网络请求
                AiChatConnectUtils.sendChatStream(entity.model, entity, new ChatStreamCallback(this, entity, thinkTextView, thinkingLayout, customMathView, likeIconImageView, shareIconImageView, copyIconImageView, holder, animatorSet, thinkingTextView, bottomLayout, show, hintTextView, deepReadWidget, sug_layout, sug_txt, answerTextView, position));
            }
        } else {
            // Finished or blocked row: no spinner, a possible feature guide, and the answer when
            // one exists.
            thinkingLayout.setVisibility(View.GONE);
            showSuggestion(entity, sug_layout, sug_txt, answerTextView);
            if (TextUtils.isEmpty(entity.getAnswer())) {
                conText.setVisibility(View.GONE);
            } else {
                conText.setVisibility(View.VISIBLE);
                customMathView.setVisibility(View.VISIBLE);
                // The deep-think panel shows only when isDouBaoThink is true and thinkContent is
                // non-empty.
                if (!entity.isDouBaoThink()) {
                    show.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(entity.thinkContent)) {
                    show.setVisibility(View.GONE);
                } else {
                    Log.d("wdc", "显示深度思考");
                    show.setVisibility(View.VISIBLE);
                    thinkTextView.setText(trimNewlines(entity.thinkContent));
                    thinkingTextView.setText("思考完成");
                }
                // The stored answer is replaced with the result of UserManage.appendAiSuffix
                // before rendering, so later reads of getAnswer, including the read-aloud text
                // below, see the suffixed text.
                entity.setAnswer(UserManage.appendAiSuffix(entity.getAnswer()));
                customMathView.setText(entity, listener);
            }


            // Re-applies the attachment views on the finished path. A single picture only needs
            // its overlay here, because its size and image were set above; non-picture rows show
            // the file card whenever picDetail is non-empty.
            if (!TextUtils.isEmpty(entity.picDetail)) {
                if (entity.chatType == 1) {
                    files.setVisibility(View.GONE);
                    Type type = new TypeToken<List<ChatPicEntity>>() {
                    }.getType();
                    List<ChatPicEntity> picList = new Gson().fromJson(entity.picDetail, type);//图片类型提问
                    if (picList != null) {
                        if (picList.size() == 1) {//单张图片时显示
                            if (picList.get(0).against == 1) {
                                groupPic.setVisibility(View.VISIBLE);
                            } else {
                                groupPic.setVisibility(View.GONE);
                            }
                        } else if (picList.size() > 1) {//多张图片时显示
                            scrollPics.setVisibility(View.VISIBLE);
                            cdvPic.setVisibility(View.GONE);
                            bindPicList(picList, layoutPics);
                        } else {
                            scrollPics.setVisibility(View.GONE);
                            cdvPic.setVisibility(View.GONE);
                        }
                    } else {
                        scrollPics.setVisibility(View.GONE);
                        cdvPic.setVisibility(View.GONE);
                    }
                } else {
                    scrollPics.setVisibility(View.GONE);
                    cdvPic.setVisibility(View.GONE);
                    files.setVisibility(View.VISIBLE);
                }
            }
            // Tools appear only on the final row and only when none of its attachments was
            // rejected; earlier rows keep the hint but hide the action layout.
            if (position == (data.size() - 1) //是最后一个元素且没有违规或上传失败
                    && !isCheckImgFile) {
                // 这是最后一个问题，所以显示工具。
                bottomLayout.setVisibility(View.VISIBLE);
                hintTextView.setVisibility(View.VISIBLE);

                likeIconImageView.setVisibility(View.VISIBLE);
                shareIconImageView.setVisibility(View.VISIBLE);
                copyIconImageView.setVisibility(View.VISIBLE);
                deepReadWidget.setVisibility(View.VISIBLE);

                // 朗读内容为答案
                deepReadWidget.loadText(entity.getAnswer());

                answerActionLayout.setVisibility(showAnswerTools ? View.VISIBLE : View.GONE);

                // Reports status 2 as inactive, pairing with the true sent when a request started.
                listener.onStatusChanged(2, false);
            } else {
                hintTextView.setVisibility(View.VISIBLE);
                answerActionLayout.setVisibility(View.GONE);
            }
        }

        // Listeners are reattached on every bind, so each one captures the current entity and
        // position.
        answerTextView.setOnClickListener(new AnswerClickListener(this, answerTextView, entity));

        // Listeners follow the view ids: img_commen_copy gets the copy listener,
        // img_commen_refresh the refresh listener, and img_commen_report action 0.
        likeIconImageView.setOnClickListener(new ChatDialogueCopyClickListener(this, entity));

        copyIconImageView.setOnClickListener(new AnswerRefreshClickListener(this, copyIconImageView, entity));

        shareIconImageView.setOnClickListener(new DialogueActionClickListener(0, this, entity));
        // 问题长按
        tvQuestion.setOnLongClickListener(new DialogueLongClickListener(this, position, entity));
        // 展开/收起
        thinkHeaderLayout.setOnClickListener(new ExpandToggleListener(arrowImageView, cl_done3));

        // Only the single-picture card gets a click handler here; multi-picture thumbnails get
        // theirs in bindPicList.
        cdvPic.setOnClickListener(new PicDetailClickListener(this, entity));

    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.pic_chat_list_question_item;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Strips only leading and trailing runs of line feeds and carriage returns, so two newlines,
     * then abc, then CR LF becomes just abc. Inner line breaks stay, and null becomes an empty
     * string so setText never receives null.
     */
    public final String trimNewlines(String original) {
        if (original == null) {
            return "";
        }
        return original.replaceAll("^[\n\r]+|[\n\r]+$", "");
    }

    /**
     * Cancels an AnimatorSet stored on the view under key and clears the tag either way, so a
     * stale reference never survives into the next bind.
     */
    private static void cancelTaggedAnimator(View view, int key) {
        Object running = view.getTag(key);
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).cancel();
        }
        view.setTag(key, null);
    }

    /**
     * Rebuilds the thumbnail strip. Removing the old children first keeps rebinds from stacking
     * duplicates, and each thumbnail is inflated unattached and then added, so the strip's layout
     * params apply.
     */
    public final void bindPicList(List<ChatPicEntity> picList, LinearLayout layoutPics) {
        layoutPics.removeAllViews();// 清除所有子视图
        for (ChatPicEntity chatPicEntity : picList) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_pic_chat, layoutPics, false);
            ImageView imgPic = view.findViewById(R.id.img_upload_pic);
            Group groupPic = view.findViewById(R.id.g_against_view);
            if (chatPicEntity.against == 1) {
                groupPic.setVisibility(View.VISIBLE);
            } else {
                groupPic.setVisibility(View.GONE);
            }
            ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgPic, chatPicEntity.picPath, true);
            // A thumbnail click carries action 1 and that specific picture entity.
            view.setOnClickListener(new ChatActionClickListener3(1, this, chatPicEntity));
            layoutPics.addView(view);
        }
    }

    /**
     * 根据问题或答案内容显示功能引导，并通知监听者
     */
    public final void showSuggestion(ChatDialogueEntity entity, ConstraintLayout sug_layout, TextView txtSuggestTitle,
                                TextView txtSuggest) {
        // Guides are checked in a fixed order and the first match wins. The DeepSeek guide matches
        // against the answer, the other three against the question, and txtSuggest receives the
        // button label.
        if (UserManage.matchesFunGuide("DeepSeek", entity.getAnswer())) {
            sug_layout.setVisibility(View.VISIBLE);
            txtSuggestTitle.setText("我可以切换到DeepSeek大模型，要切换吗？");
            txtSuggest.setText("切换到DeepSeek");
            if (listener != null) {
                listener.onToolShown("DeepSeek", entity);
            }
        } else if (UserManage.matchesFunGuide("AI绘图", entity.getQuestion())) {
            txtSuggestTitle.setText("我们有更专业的，“AI绘图”功能，点击下方按钮跳转");
            sug_layout.setVisibility(View.VISIBLE);
            txtSuggest.setText("去AI绘图生成");
            if (listener != null) {
                listener.onToolShown("AI绘图", entity);
            }
        } else if (UserManage.matchesFunGuide("一键PPT", entity.getQuestion())) {
            sug_layout.setVisibility(View.VISIBLE);
            txtSuggestTitle.setText("我们有更专业的，“一键PPT”功能，点击下方按钮跳转");
            txtSuggest.setText("去一键PPT生成");
            if (listener != null) {
                listener.onToolShown("一键PPT", entity);
            }
        } else if (UserManage.matchesFunGuide("图生视频", entity.getQuestion())) {
            txtSuggestTitle.setText("您可能想去制作AI视频，点击下方按钮跳转");
            txtSuggest.setText("去制作视频");
            sug_layout.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onToolShown("图生视频", entity);
            }
        } else {
            // No match hides the guide, so a reused row does not keep an earlier guide.
            sug_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Scans data linearly for a file row (chatType 2) whose parsed picDetail has the same
     * chatFileEntityID. picDetail is re-parsed for each candidate, and the first match is
     * returned.
     */
    public final ChatDialogueEntity findDialogueByFile(ChatFileEntity chatEntity) {
        for (ChatDialogueEntity dialogue : (List<ChatDialogueEntity>) data) {
            if (dialogue.chatType == 2 && !TextUtils.isEmpty(dialogue.picDetail)) {
                ChatFileEntity entity = new Gson().fromJson(dialogue.picDetail, ChatFileEntity.class);
                if (entity != null && entity.chatFileEntityID.equals(chatEntity.chatFileEntityID)) {
                    return dialogue;
                }
            }
        }
        // Reached when no row matches, including when data holds no file rows at all.
        return null;
    }

}
