/*
 * Shows one AI tool chat: stored question and answer entries for a catalogue in a RecyclerView,
 * plus a top panel of suggested questions fetched from the server. initData must run before
 * initViews. It reads the arguments, opens the chat record DAO and builds the adapter, whose
 * callbacks drive reports, a context menu, feedback and recommendations. initViews then replays
 * stored records, requests suggestions or sends the argument question at once. Every question goes
 * through sendQuestion, and results from network callbacks reach the views as runnables posted to
 * the fragment's handler.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aitool.model.AiFeatureTab;
import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import callbacks.CallbackTask;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import click.ClickUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopHistoryContextTool;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatAdapter;
import com.privatro.metasearchaichat.ui.ChatToolsActivity;
import com.privatro.metasearchaichat.ui.SendCallback;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import app.databinding.RecyclerPanelBinding;
import app.dance.DispatchRunnable;
import app.util.PresenterFactory;
import app.camera2.MessageRunnable;
import suggestions.SuggestionTask;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChatListFragment extends BaseBindFragment<BasePresenter> {

    public static final int DEFAULT_INDEX = 0;
    public ObjectAnimator rotateAnimator;
    public ChatCatalogueEntity catalogue;
    public RecyclerPanelBinding binding;
    /**
     * The no-argument constructor binds it to the looper of the thread that built the fragment,
     * and every network callback here reaches the views through it.
     */
    public final Handler handler = new Handler();
    public ChatAdapter adapter;
    /**
     * A non-empty tagQuestion makes initViews send it at once, with preKey as the first argument
     * of the entity it builds.
     */
    public String tagQuestion, preKey;
    public AliOssWarnCheckPresenter warnPresenter;
    public PopIllegalReport reportPopup;
    /**
     * Entries backing the list: initViews replaces them with the stored records, and the adapter
     * callbacks read them by index, treating the last entry as the current answer.
     */
    public ArrayList chatList = new ArrayList();
    public ChatRecordDao chatDao;

    public PopHistoryContextTool contextTool;
    /**
     * Set in onAttach from the host context; ChatItemRunnable skips its update while this is null.
     */
    public DataPassListener dataPassListener;

    /**
     * Each required child is looked up in turn, and id keeps the last id tried, so when a lookup
     * returns null the exception names the first missing view. The binding is built and the root
     * returned only when all eight children are found.
     */
    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container) {

        View rootView = layoutInflater.inflate(R.layout.recycler_panel, container, false);
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewFinder.findById(id, rootView);
        if (imageView != null) {
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findById(id, rootView);
            if (animationView != null) {
                id = R.id.topPanel;
                RelativeLayout layout = (RelativeLayout) ViewFinder.findById(id, rootView);
                if (layout != null) {
                    id = R.id.recyclerList;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findById(id, rootView);
                    if (recyclerView != null) {
                        id = R.id.titleText;
                        TextView titleText = (TextView) ViewFinder.findById(id, rootView);
                        if (titleText != null) {
                            id = R.id.panelOne;
                            TextView panelOne = (TextView) ViewFinder.findById(id, rootView);
                            if (panelOne != null) {
                                id = R.id.panelTwo;
                                TextView panelTwo = (TextView) ViewFinder.findById(id, rootView);
                                if (panelTwo != null) {
                                    id = R.id.panelThree;
                                    TextView panelThree = (TextView) ViewFinder.findById(id, rootView);
                                    if (panelThree != null) {
                                        LinearLayout linearLayout = (LinearLayout) rootView;
                                        binding = new RecyclerPanelBinding(linearLayout, imageView, animationView, layout, recyclerView, titleText, panelOne, panelTwo, panelThree);
                                        return linearLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Needs catalogue, chatDao and adapter from initData. With no argument question, the stored
     * records for the catalogue's chat id choose the branch. A non-empty list becomes chatList, is
     * shown with feedback hidden and hides the suggestion panel; an empty list requests
     * suggestions instead. With an argument question, the panel is hidden and the question is sent
     * at once.
     */
    @Override
    public void initViews() {
        warnPresenter = PresenterFactory.createWarnCheckPresenter(this);
        if (TextUtils.isEmpty(tagQuestion)) {
            ArrayList list = chatDao.queryByChatId(catalogue.getChatId());
            if (list.size() != 0) {
                this.chatList = list;
                ChatAdapter adapter = this.adapter;
                adapter.hideFeedback = true;
                adapter.setItems(list);
                binding.topPanel.setVisibility(View.GONE);
            } else {
                loadSuggestions();
            }
        } else {
            binding.topPanel.setVisibility(View.GONE);
            ChatDialogueEntity entity = new ChatDialogueEntity(preKey, tagQuestion, catalogue);
            sendQuestion(entity, null);
        }
    }

    /**
     * Argument fields are overwritten only when arguments exist. Each call opens a new DAO and
     * builds and sets a new adapter, so running it again, as onHiddenChanged does, replaces the
     * list's adapter.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tagQuestion = arguments.getString("tagquestion");
            catalogue = (ChatCatalogueEntity) arguments.getSerializable("deployBean");
            preKey = arguments.getString("prekey");
        }
        SQLiteDatabase db = DatabaseManager.getInstance(fragmentActivity).safeGetDatabase();
        chatDao = new ChatRecordDao(db);
        // These are exactly the four views onClick handles; panelThree gets no listener.
        binding.imageView.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.panelOne.setOnClickListener(this);
        binding.panelTwo.setOnClickListener(this);
        ((RecyclerView) binding.recyclerList).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ChatAdapter(
                fragmentActivity, new ChatAdapter.ChatListener() {
            @Override
            public void onCopy(String text) {
                // Sends the given text as a new question in the same catalogue, so every
                // sendQuestion check applies to it.
                ChatDialogueEntity chatEntity = new ChatDialogueEntity(text, catalogue);
                sendQuestion(chatEntity, null);
            }

            @Override
            public void onRegenerate(ChatDialogueEntity chatEntity) {
                reportPopup = new PopIllegalReport(fragmentActivity);
                StringBuilder sb = new StringBuilder();
                sb.append(chatEntity.getChatId());
                // The report target type is 3 for an entry with chat category 1 and 1 for any
                // other category, so category 0 gives type 1. The chat id goes in as a string and
                // the answer as the reported text.
                int type = chatEntity.getChatcategory() == 1 ? 3 : 1;
                reportPopup.setReportTarget(type, sb.toString());
                reportPopup.reportedText = chatEntity.getAnswer();
                reportPopup.showPopupWindow();
                reportPopup.setOnDismissListener(new PopupDismissClearY(ChatListFragment.this));
            }

            @Override
            public void onFeedback(int index, ChatDialogueEntity chatEntity) {
                // The popup and its delete action are built on the first call only. The action
                // therefore keeps the index from that call, while later calls bind the chat id
                // found at their own index.
                if (contextTool == null) {
                    contextTool = new PopHistoryContextTool(fragmentActivity);
                    contextTool.contextListener = new DeleteRecordAction(ChatListFragment.this, index);
                }
                String chatId = String.valueOf(((ChatDialogueEntity) chatList.get(index)).getChatId());
                contextTool.bindData(3, chatId, chatEntity.getAnswer());
                contextTool.showAtPosition(
                        ((ChatToolsActivity) requireActivity()).touchX,
                        ((ChatToolsActivity) requireActivity()).touchY);
            }

            @Override
            public void onStopGenerate() {
                loadSuggestions();
            }

            @Override
            public void onEdit(ChatDialogueEntity entity, int reason, String textContent) {
                // The last argument is the index of the last entry as text: five entries give "4",
                // and an empty list gives "-1".
                BasePresenter.reportChatFeedback(
                        String.valueOf(entity.getChatId()),
                        textContent,
                        reason,
                        String.valueOf(chatList.size() - 1));
            }

            // Sets the activity's bottom button 2 to false, copies the answer onto the last entry,
            // then requests type "1" recommendations. A non-empty result is posted with the view
            // holder as a DispatchRunnable, and errors are ignored. Any exception thrown here,
            // such as from an empty chatList, is printed rather than thrown.
            @Override
            public void onShowMenu(ChatDialogueEntity entity, BaseViewHolder holder) {

                try {
                    ((ChatToolsActivity) requireActivity()).updateBottomButton(2, false);
                    ArrayList list = chatList;
                    ((ChatDialogueEntity) list.get(list.size() - 1)).setAnswer(entity.getAnswer());
                    AiChatConnectUtils.sendCatalogueRequest(
                            fragmentActivity, catalogue, "1",
                            new AiChatConnectUtils.RecommendCallback() {

                                @Override
                                public void onRecommendError() {
                                }

                                @Override
                                public void onRecommendSuccess(List<String> list) {
                                    if (list.size() != 0) {
                                        handler.post(new DispatchRunnable(ChatListFragment.this, list, holder, 1));
                                    }
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onContinue() {
                try {
                    handler.post(new CallbackTask(ChatListFragment.this, 5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingChanged(int position, final Boolean result) {
                try {
                    // The update goes through the handler, and ChatItemRunnable then checks that
                    // the fragment is still attached.
                    handler.post(new ChatItemRunnable(ChatListFragment.this, result, position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Keeps a repeated initData call from stacking another spacing decoration on the same
        // RecyclerView.
        if (((RecyclerView) binding.recyclerList).getItemDecorationCount() == 0) {
            ((RecyclerView) binding.recyclerList).addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(
                    R.dimen.dp_12), getResources().getDimensionPixelSize(R.dimen.dp_12)));
        }
        ((RecyclerView) binding.recyclerList).setAdapter(adapter);
        // A new row's full refresh comes while its add animation runs, which binds a second row
        // and streams the answer into the one leaving the screen; rows come without animation.
        ((RecyclerView) binding.recyclerList).setItemAnimator(null);
    }

    @Override
    public void releaseResources() {
    }

    @NotNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Returns false before initData builds the adapter.
     */
    public boolean isLoading() {
        ChatAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter.loading;
        }
        return false;
    }

    /**
     * Checks run in this order, and any of them stops the send: an answer still loading, no
     * network (with a toast), an entry the adapter treats as a tool chat, then the login redirect.
     * Only after all of them pass is loading shown and the question handed to the text audit under
     * the AI tool feature id. AliCheckTxtCallback receives the verdict together with the entity
     * and the callback, which may be null. Needs the adapter from initData.
     */
    public void sendQuestion(ChatDialogueEntity entity, final SendCallback callback) {

        if (adapter.loading) {
            return;
        }
        if (!AppUtils.isNetworkAvailable(fragmentActivity)) {
            Toast.makeText(fragmentActivity, "请检查网络后重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (adapter.isToolChat(entity)) {
            return;
        }

        // Once UserManage.isHuaweiAndNotFirst() is true, the question is not sent and the user is
        // sent to the login screen instead.
        if (UserManage.isHuaweiAndNotFirst()) {
            Intent intent = new Intent();
            ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(fragmentActivity, intent);
            return;
        }

        showLoading();

        String question = entity.getQuestion();
        AliCheckTxtCallback receiver = new AliCheckTxtCallback(this, entity, callback);
        AliOssWarnCheckPresenter.auditTextV3(AiFeatureTab.AI_TOOL.id, receiver, question);
    }

    public void refreshChatList() {
        if (adapter != null) {
            adapter.setManualStopAi();
        }
    }

    /**
     * Back from the login screen with a successful login (result 1006): the chat is drawn again
     * for the logged-in user; the kept input can now be sent.
     */
    public void handleDetailPageResult() {
        if (adapter != null) {
            adapter.notifyDataSetChangedOnMain();
        }
    }

    /**
     * Shows the animation and blanks titleText, panelOne and panelTwo, then requests type "3"
     * recommendations. Success posts a SuggestionTask with the list and failure posts a
     * MessageRunnable, both through the handler.
     */
    public void loadSuggestions() {
        ((LottieAnimationView) binding.animationView).setVisibility(View.VISIBLE);
        binding.titleText.setText("");
        ((TextView) binding.panelOne).setText("");
        ((TextView) binding.panelTwo).setText("");
        AiChatConnectUtils.sendCatalogueRequest(
                fragmentActivity, catalogue, "3", new AiChatConnectUtils.RecommendCallback() {
                    @Override
                    public void onRecommendError() {
                        handler.post(new MessageRunnable(ChatListFragment.this, 12));
                    }

                    @Override
                    public void onRecommendSuccess(List<String> list2) {
                        handler.post(new SuggestionTask(8, ChatListFragment.this, list2));
                    }
                }
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement DataPassListener; otherwise attaching fails with a
            // ClassCastException that names the context.
            dataPassListener = (DataPassListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnDataPassListener");
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // The panel is hidden before sendQuestion runs, so it stays hidden even when a check stops
        // the send.
        if (v == this.binding.titleText || v == this.binding.panelOne || v == this.binding.panelTwo) {
            TextView view = (TextView) v;
            this.binding.topPanel.setVisibility(View.GONE);
            ChatDialogueEntity entity = new ChatDialogueEntity(view.getText().toString().trim(), catalogue);
            sendQuestion(entity, null);
        } else {
            ImageView refreshIcon = this.binding.imageView;
            if (v == refreshIcon) {
                // The animator is built once with an infinite repeat count, so it loops with a 500 ms
                // period; it is started again on each refresh tap.
                if (this.rotateAnimator == null) {
                    this.rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", new float[]{0.0f, 360.0f});
                    this.rotateAnimator.setDuration(500L);
                    this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                }
                this.rotateAnimator.start();
                loadSuggestions();
            }
        }
    }

    // Reload the data and views once the fragment is shown again
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, both steps rerun in the order they need, which
        // rebuilds the DAO and adapter and either reloads history or resends the argument
        // question.
        if (!hidden) {
            initData();
            initViews();
        }
    }

    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int topSpacing;
        public final int bottomSpacing;

        public SpacingItemDecoration(int top, int bottom) {
            this.topSpacing = top;
            this.bottomSpacing = bottom;
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row gets the top spacing, and only the row at the last adapter position also
            // gets the bottom spacing: with five items, position 4 gets both and positions 0 to 3
            // get only the top.
            outRect.top = topSpacing;
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = bottomSpacing;
            }
        }

    }

    public interface ChatMarker {
    }

    public interface DataPassListener {
        void onDataPass();
    }

}
