/*
 * Shows a chat as a list of question-and-answer rows and starts a streamed answer for a row that
 * has none. convert fills every row, but only the last answered row gets the copy, more, refresh,
 * like/dislike, regenerate and related-question controls. An unanswered row either starts
 * AiChatConnectUtils.sendChat with a ChatAdapterStreamCallback that holds that row's views, or
 * schedules a scroll to it. The adapter fields loading, manualStop, showRegenerate,
 * relatedQuestions, likedIndex, dislikedIndex and hideFeedback carry state between convert,
 * bindRelatedQuestions, setManualStopAi and the listeners, which are handed this adapter.
 * setManualStopAi and the unanswered-row path first enter ChatStateLock's monitor with an empty
 * block, so each waits while another thread holds that lock.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import chat.ChatStateLock;
import common.ContextHolder;
import app.dance.DispatchClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.QuestionFilter;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.MathView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChatAdapter extends BaseAdapter {
    /**
     * The constructor's context is cast to Activity, so building the adapter with a non-Activity
     * context throws ClassCastException; it supplies drawables and is passed to sendChat.
     */
    public final Activity activity;
    public ChatListener listener;

    /**
     * Final and set only in the constructor, always to false.
     */
    public final boolean isPinned;

    /**
     * Set to TRUE when an unanswered row starts a request. While it is true, convert sends no
     * further request and bindRelatedQuestions leaves the row's views alone.
     */
    public Boolean loading = Boolean.FALSE;

    /**
     * Decides whether rl_warn shows under the last answered row; setShowRegenerate changes it and
     * refreshes that row.
     */
    public Boolean showRegenerate = Boolean.FALSE;

    /**
     * Set to TRUE by setManualStopAi and reset to FALSE each time a new request starts.
     */
    public Boolean manualStop = Boolean.FALSE;

    /**
     * Replaced by a new TextListAdapter on every convert, so it points to the adapter of the most
     * recently bound row; bindRelatedQuestions fills whichever adapter that is.
     */
    public TextListAdapter imageAdapter;
    /**
     * Shown only under the last answered row. bindRelatedQuestions stores the caller's list by
     * reference, so the clear() before a new request empties that same list object.
     */
    public List<String> relatedQuestions = new ArrayList();

    public ChatAdapter(Context context, ChatListener chatListener) {
        super(context);
        this.listener = chatListener;
        this.activity = (Activity) ContextHolder.checkNotNull(context);
        this.isPinned = false;
    }

    /**
     * When true, hides like and dislike, but only while neither is selected; convert sets it back
     * to false whenever it binds an unanswered row.
     */
    public boolean hideFeedback = false;
    /** Whether the chat tools screen may show its scroll-to-bottom button. */
    public boolean showScrollButton = false;
    /**
     * A Handler built with no arguments binds to the Looper of the constructing thread, so the
     * adapter must be created on a thread that has one, normally the main thread.
     */
    public final Handler handler = new Handler();

    /**
     * Receives the user actions and loading changes from the rows; this class itself only calls
     * onLoadingChanged, always with tool type 2.
     */
    public interface ChatListener {

        void onCopy(String copyText);

        void onRegenerate(ChatDialogueEntity chatDialogueBean);

        void onLoadingChanged(int toolType, Boolean isLoading);

        void onStopGenerate();

        void onEdit(ChatDialogueEntity chatDialogueBean, int answerState, String answerText);

        void onFeedback(int index, ChatDialogueEntity chatEntity);

        void onShowMenu(ChatDialogueEntity chatDialogueBean, BaseViewHolder baseViewHolder);

        void onContinue();

    }

    /**
     * 检查该对话类别对应的功能是否可用
     */
    public boolean isToolChat(ChatDialogueEntity chatDialogueBean) {
        Context context = (Context) this.activity;
        // Category 1 checks the AI_TOOL feature and every other category checks AI_CHAT; convert
        // sends a request only when this returns false.
        if (chatDialogueBean.getChatcategory() == 1) {
            return FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_TOOL.id);
        }
        return FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_CHAT.id);
    }

    /**
     * -1 means no row is marked. convert compares these with the row position and
     * bindRelatedQuestions with the last index; when both match, the liked state wins because it
     * is tested first.
     */
    public int likedIndex = -1;
    public int dislikedIndex = -1;

    public void scrollToItem(int position) {
        // Positions past the end are ignored: with 3 items, position 3 posts nothing. Otherwise
        // BoardRefreshRunnable runs after 500 ms.
        if (this.data.size() > position) {
            this.handler.postDelayed(new BoardRefreshRunnable(position, this, 0), 500);

        }
    }

    /**
     * Finds the first entry whose answer is null or empty and removes it through removeItem. Only
     * that first entry is removed, and nothing changes when every entry has an answer.
     */
    public void scrollToPendingAnswer() {
        ChatDialogueEntity pendingBean = null;
        Iterator<ChatDialogueEntity> iterator = this.data.iterator();
        while (iterator.hasNext()) {
            ChatDialogueEntity chatDialogueBean = iterator.next();
            if (TextUtils.isEmpty(chatDialogueBean.getAnswer())) {
                pendingBean = chatDialogueBean;
                break;
            }
        }
        if (pendingBean != null) {
            final ChatDialogueEntity finalPendingBean = pendingBean;
            removeItem(this.data.indexOf(finalPendingBean));
        }
    }

    /**
     * Works on the holder it is given as though it were the last row, since it compares the liked
     * and disliked indexes with data.size() - 1, so callers should pass the last row's holder.
     */
    public void bindRelatedQuestions(List<String> questions, BaseViewHolder baseViewHolder) {
        this.relatedQuestions = questions;
        if (!this.loading.booleanValue()) {
            LottieAnimationView loadingView = (LottieAnimationView) baseViewHolder.getView(R.id.lottie_load);
            RelativeLayout answerLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_answer_style);
            ImageView dislikeBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_rubbish);
            ImageView likeBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_good);
            ImageView copyBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_copy);
            ImageView refreshBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_refresh);
            ImageView moreBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_report);
            RecyclerView relatedQuestionList = (RecyclerView) baseViewHolder.getView(R.id.rv_tip_list);
            RelativeLayout regenerateLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_warn);
            loadingView.setVisibility(View.GONE);
            // With an empty list, the related-question list keeps whatever visibility it already
            // had.
            if (this.relatedQuestions.size() != 0) {
                relatedQuestionList.setVisibility(View.VISIBLE);
                this.imageAdapter.setItems(this.relatedQuestions);
                this.listener.onLoadingChanged(2, false);
            }
            answerLayout.setVisibility(View.VISIBLE);
            copyBtn.setVisibility(View.VISIBLE);
            moreBtn.setVisibility(View.VISIBLE);
            refreshBtn.setVisibility(View.VISIBLE);
            // Example with 4 items and likedIndex 3: the filled like icon shows and dislike is
            // hidden; with both indexes at -1, both plain icons show unless hideFeedback is set.
            if (this.likedIndex == -1 || this.likedIndex != this.data.size() - 1) {
                if (this.dislikedIndex == -1 || this.dislikedIndex != this.data.size() - 1) {
                    likeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_zan));
                    dislikeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_lan));
                    if (hideFeedback) {
                        likeBtn.setVisibility(View.GONE);
                        dislikeBtn.setVisibility(View.GONE);
                    } else {
                        likeBtn.setVisibility(View.VISIBLE);
                        dislikeBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    likeBtn.setVisibility(View.GONE);
                    dislikeBtn.setVisibility(View.VISIBLE);
                    dislikeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_lan_s));
                }
            } else {
                dislikeBtn.setVisibility(View.GONE);
                likeBtn.setVisibility(View.VISIBLE);
                likeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_zan_s));
            }
            regenerateLayout.setVisibility(this.showRegenerate.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    public void setManualStopAi() {
        Log.d("chat", "setManualStopAi_isAiGenerating");
        // The empty synchronized block only waits until any thread holding ChatStateLock lets go,
        // so the stop flag is not set in the middle of that thread's locked work.
        synchronized (ChatStateLock.getInstance()) {
            // 仅等待锁被释放
        }
        this.manualStop = Boolean.TRUE;
        //添加手动停止状态
        AiChatConnectUtils.setManualFinishState(2);
    }

    /**
     * Refreshes only the last row, which is the only row that shows the regenerate layout.
     */
    public void setShowRegenerate(boolean show) {
        this.showRegenerate = Boolean.valueOf(show);
        notifyItemChanged(this.data.size() - 1);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item, int position) {
        ChatDialogueEntity chatDialogueBean = (ChatDialogueEntity) item;
        CheckBox leftEdit = (CheckBox) baseViewHolder.getView(R.id.question_options_item);
        CheckBox rightEdit = (CheckBox) baseViewHolder.getView(R.id.answer_options_item);
        RelativeLayout clearBtn = (RelativeLayout) baseViewHolder.getView(R.id.rl_question_rechose);
        TextView questionTextView = (TextView) baseViewHolder.getView(R.id.tv_chat_question_dialogue);
        MathView answerTextView = (MathView) baseViewHolder.getView(R.id.tv_chat_answer_dialogue);
        LottieAnimationView loadingView = (LottieAnimationView) baseViewHolder.getView(R.id.lottie_load);
        RelativeLayout answerLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_answer_style);
        TextView reasoningText = (TextView) baseViewHolder.getView(R.id.tv_chat_state);
        ImageView dislikeBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_rubbish);
        ImageView likeBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_good);
        ImageView copyBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_copy);
        ImageView refreshBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_refresh);
        ImageView moreBtn = (ImageView) baseViewHolder.getView(R.id.img_commen_report);
        RecyclerView relatedQuestionList = (RecyclerView) baseViewHolder.getView(R.id.rv_tip_list);
        RelativeLayout regenerateLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_warn);
        // Orientation 0 is LinearLayoutManager's horizontal value, so related questions scroll
        // sideways.
        relatedQuestionList.setLayoutManager(new LinearLayoutManager(relatedQuestionList.getContext(), 0, false));
        // A new inner adapter is made for every bind, which makes imageAdapter track the latest
        // bound row.
        this.imageAdapter = new TextListAdapter(this.activity);
        relatedQuestionList.setAdapter(this.imageAdapter);
        questionTextView.setText(chatDialogueBean.getQuestion());
        // Each checkbox's listener is given the other box; both boxes are hidden right after.
        leftEdit.setOnCheckedChangeListener(new DialogueCheckListenerA(this, chatDialogueBean, rightEdit));
        rightEdit.setOnCheckedChangeListener(new DialogueCheckListenerB(this, chatDialogueBean, leftEdit));
        leftEdit.setVisibility(View.GONE);
        rightEdit.setVisibility(View.GONE);
        if (TextUtils.isEmpty(chatDialogueBean.getAnswer())) {
            answerTextView.renderLatex("", null);
            // A question flagged by QuestionFilter gets a fixed reply that is rendered and saved.
            // Because the answer is then non-empty, the check further down takes the answered
            // branch and no request is sent.
            if (QuestionFilter.getInstance().checkQuestion(chatDialogueBean.getQuestion())) {
                chatDialogueBean.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
                answerTextView.renderLatex(chatDialogueBean.getAnswer(), null);
                SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                AppInitializer.getCurrentActivity();
                ChatRecordDao chatRecordDao = new ChatRecordDao(database);
                chatRecordDao.saveRecord(chatDialogueBean);
            }
        } else {
            answerTextView.renderLatex(chatDialogueBean.getAnswer(), null);
        }
        // The clear button shows only when the entry has a non-empty preKey.
        clearBtn.setVisibility(TextUtils.isEmpty(chatDialogueBean.getPreKey()) ? View.GONE : View.VISIBLE);
        // Hidden by default because rows are reused; only the last answered row makes it visible
        // again.
        answerLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(chatDialogueBean.getAnswer())) {
            loadingView.setVisibility(View.GONE);
            // Only the last row shows the action controls; earlier answered rows hide the
            // regenerate and related-question views left over from reuse.
            if (position == this.data.size() - 1) {
                if (this.relatedQuestions.size() != 0) {
                    relatedQuestionList.setVisibility(View.VISIBLE);
                    this.imageAdapter.setItems(this.relatedQuestions);
                }
                answerLayout.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.VISIBLE);
                refreshBtn.setVisibility(View.VISIBLE);
                if (this.likedIndex == -1 || this.likedIndex != position) {
                    if (this.dislikedIndex == -1 || this.dislikedIndex != position) {
                        likeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_zan));
                        dislikeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_lan));
                        if (hideFeedback) {
                            likeBtn.setVisibility(View.GONE);
                            dislikeBtn.setVisibility(View.GONE);
                        } else {
                            likeBtn.setVisibility(View.VISIBLE);
                            dislikeBtn.setVisibility(View.VISIBLE);
                        }


                    } else {
                        likeBtn.setVisibility(View.GONE);
                        dislikeBtn.setVisibility(View.VISIBLE);
                        dislikeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_lan_s));
                    }
                } else {
                    dislikeBtn.setVisibility(View.GONE);
                    likeBtn.setVisibility(View.VISIBLE);
                    likeBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.home_zan_s));

                }
                regenerateLayout.setVisibility(this.showRegenerate.booleanValue() ? View.VISIBLE : View.GONE);
                // Reports loading as finished for tool type 2 every time the last answered row is
                // bound.
                this.listener.onLoadingChanged(2, false);
            } else {
                regenerateLayout.setVisibility(View.GONE);
                relatedQuestionList.setVisibility(View.GONE);
            }
        } else {
            // Waits for any holder of ChatStateLock before reading loading and starting a request.
            synchronized (ChatStateLock.getInstance()) {
                // 仅等待锁被释放
            }
            hideFeedback = false;
            if (this.loading) {
                // Its answer is already streaming: a row bound again is not sent twice.
            } else if (!isToolChat(chatDialogueBean)) {
                // Clears the old related questions and marks loading before sending, so a rebind
                // of this row during the stream does not send again.
                this.relatedQuestions.clear();
                this.loading = Boolean.TRUE;
                this.manualStop = Boolean.FALSE;
                regenerateLayout.setVisibility(View.GONE);
                relatedQuestionList.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                this.listener.onLoadingChanged(2, this.loading);
                // The whole data list goes to sendChat, and the callback gets this row's views and
                // entity so it can update them as the answer arrives.
                AiChatConnectUtils.sendChat(this.activity, this.data, new ChatAdapterStreamCallback(this, answerLayout, loadingView, answerTextView, chatDialogueBean, baseViewHolder, likeBtn, dislikeBtn, copyBtn, moreBtn, refreshBtn));


            } else {
                // When isToolChat returns true, no request is sent and the list scrolls to this
                // row after a delay.
                scrollToItem(position);
            }
        }
        // Set on the adapter created in this bind, so only the current row's related questions get
        // this handler.
        this.imageAdapter.itemLongClickListener = new ContinueTipsClickListener(this);

        // Listeners are rebuilt on every bind so they capture this row's position and entity
        // instead of those of an earlier row in a reused holder.
        dislikeBtn.setOnClickListener(new DislikeFeedbackClickListener(position, dislikeBtn, likeBtn, chatDialogueBean, this));
        copyBtn.setOnClickListener(new ChatActionClickListener3(0, this, chatDialogueBean));
        likeBtn.setOnClickListener(new ChatFeedbackClickListener(position, likeBtn, dislikeBtn, chatDialogueBean, this));
        refreshBtn.setOnClickListener(new ChatAdapterRefreshClickListener(this, refreshBtn, chatDialogueBean));
        moreBtn.setOnClickListener(new DispatchClickListener(this, chatDialogueBean, 1));
        clearBtn.setOnClickListener(new ChatClearClickListener(this));
        answerTextView.setOnLongClickListener(new ChatLongClickListener(this, position, chatDialogueBean));

    }


    @Override
    public int getLayoutId(int viewType) {
        // Every row uses one layout whatever the view type.
        return R.layout.chat_list_question_item;
    }

    @Override
    public int[] getItemMargins() {
        // An empty array means no item margins.
        return new int[0];
    }
}
