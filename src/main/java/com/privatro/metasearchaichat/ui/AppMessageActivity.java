/*
 * Shows the in-app message list. initData asks the server for messages through
 * AppMessagePresenter, and onAppMessageResult then either shows the empty-state group or fills the
 * RecyclerView and sends a mark-as-read request. createPresenter must return an
 * AppMessagePresenter, because initData and onAppMessageResult both cast getPresenter() to that
 * type. The binding built in createContentView supplies the back button, empty group and list that
 * initViews and the result handler use.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBoxAppMessageEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.AppMessageCallback;
import com.privatro.baselib.presenters.AppMessagePresenter;
import com.privatro.baselib.presenters.MarkTipsReadCallback;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.adapters.MessageAdapter;

import com.privatro.baselib.utils.ActivityStack;
import com.privatro.metasearchaichat.R;
import binding.AppMessageBinding;
import app.core.ResultFilter;
import app.databinding.EmptyStateBinding;
import views.ViewFinder;

import java.util.List;

public class AppMessageActivity extends BaseBindActivity implements Contact.AppMessageDataView {
    public RecyclerView recyclerView;
    public MessageAdapter messageAdapter;
    public AppMessageBinding binding;
    public ImageView backButton;

    @Override public final View createContentView() {
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_app_message, null, false);
        // Each ID is stored in id before its lookup, so the exception below names the first view
        // that was missing.
        int id = R.id.img_page_close;
        ImageView imageView = ViewFinder.findChildViewById(R.id.img_page_close, inflate);
        if (imageView != null) {
            id = R.id.linear_empty_state;
            View emptyState = ViewFinder.findChildViewById(R.id.linear_empty_state, inflate);
            if (emptyState != null) {
                // The empty-state layout is bound only as part of the check; the returned binding
                // is discarded.
                EmptyStateBinding.bind(emptyState);
                id = R.id.no_history_manage;
                Group group = ViewFinder.findChildViewById(R.id.no_history_manage, inflate);
                if (group != null) {
                    id = R.id.recycler_view_app_msg;
                    RecyclerView recyclerView = ViewFinder.findChildViewById(R.id.recycler_view_app_msg, inflate);
                    if (recyclerView != null) {
                        id = R.id.view_top_bg;
                        View viewById = ViewFinder.findChildViewById(R.id.view_top_bg, inflate);
                        if (viewById != null) {
                            // view_top_bg has to exist but is not kept, and the root must be a
                            // ConstraintLayout for the cast to succeed.
                            this.binding = new AppMessageBinding((ConstraintLayout) inflate, imageView, group, recyclerView);
                            return (ConstraintLayout) inflate;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
    @Override public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.white), true);
        AppMessageBinding v = binding;
        backButton = v.imageView;
        recyclerView = v.list;
        // Clicks go to this activity's onClick, which closes the screen when the source is this
        // button.
        backButton.setOnClickListener(this);
    }
    @Override public final void initData() {
        AppMessagePresenter presenter = (AppMessagePresenter) getPresenter();
        ActivityStack.getTopActivity();
        String acsParam = AttributionHelper.getAcsParam();
        // The request is subscribed through the presenter, and AppMessageCallback is given the
        // presenter and its messageView to report to.
        presenter.subscribeObservable(DataService.getInstanceDebug().getAppMessage("deepai", acsParam),
                new AppMessageCallback(presenter, presenter.messageView));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AppMessagePresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            finish();
        }
    }
    @Override public final void releaseResources() {}

    @Override
    public final void onAppMessageResult(int status, List<AiBoxAppMessageEntity> result, String des) {
        // Status 0, like a null or empty result, shows the empty-state group and hides the list.
        if (status == 0) {
            binding.group.setVisibility(View.VISIBLE);
            binding.list.setVisibility( View.GONE);
            return;
        }
        if (result == null || result.isEmpty()) {
            binding.group.setVisibility(View.VISIBLE);
            binding.list.setVisibility( View.GONE);
            return;
        }
        binding.group.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
        // mark the messages as read
        BasePresenter p = (AppMessagePresenter) getPresenter();
        ActivityStack.getTopActivity();
        String acsParam = AttributionHelper.getAcsParam();
        // Messages are marked read as soon as a non-empty list arrives, before the adapter is
        // attached.
        p.subscribeObservable(DataService.getInstanceDebug().setAppMsgRead("deepai", acsParam),
                new MarkTipsReadCallback());
        // A new adapter is created for each result and replaces any earlier one on the list.
        messageAdapter = new MessageAdapter(this);
        messageAdapter.setItems(result);
        ResultFilter.applyLinearLayout(1, recyclerView);
        recyclerView.setAdapter(messageAdapter);
    }

}
