/*
 * Shows a pull-to-refresh list of inspiration themes for the content in the fragment's
 * InspirationBean argument and feeds a theme into the AI video page's input. createView binds the
 * layout; initData takes the refresh layout, list and hint view from the binding and limits the
 * list height on small screens; initViews reads the argument, requests themes and adds a scroll
 * listener. loadThemeList subscribes an InspirationThemeObserver through the presenter, and
 * onInspirationThemeListResult stops the spinner and passes a non-null list to a TranscribeTask on
 * the UI thread. A long press on a theme replaces the input text at once, while a tap on the hint
 * view prints the bean's content.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.adapter.InspirationThemeObserver;
import app.app.AppInitializer;
import app.core.StringUtils;
import app.download.IdeaCallback;
import logging.Logger2;
import tasks.TranscribeTask;
import views.ViewFinder;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBoxIdeaThemeEntity;
import com.privatro.baselib.entities.InspirationBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.ApiService;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.IdeaThemeAdapter;
import io.reactivex.Observable;
import ui.screen.SwipeListBinding;

import java.util.List;

public class InspirationFragment extends BaseBindFragment<BasePresenter> implements SwipeRefreshLayout.OnRefreshListener, Contact.InspirationThemeListDataView, BaseViewHolder.OnItemLongClickListener {

    public static final int DEFAULT_INT = 0;
    /**
     * Assigned in createView; initData reads its views, so the two must run in that order.
     */
    public SwipeListBinding binding;

    public IdeaThemeAdapter adapter;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView scrollHintView;

    /**
     * Read from the arguments under KEY_BUNDLE_DATA; loadThemeList and onClick both call
     * getContent on it, so it must be set before either runs.
     */
    public InspirationBean inspirationBean;

    /**
     * Set from outside this class; while null, scroll events are not forwarded.
     */
    public Contact.IdeaHintScrollCallBack scrollCallBack;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Required views are checked in the order list, refreshLayout, empty_text, and the first
        // one missing is named in the exception; the root must be a LinearLayoutCompat.
        View root = layoutInflater.inflate(R.layout.swipe_list, viewGroup, false);
        int id;
        RecyclerView list = (RecyclerView) ViewFinder.findChildView(R.id.list, root);
        if (list == null) {
            id = R.id.list;
        } else {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(R.id.refreshLayout, root);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
            } else {
                TextView emptyText = (TextView) ViewFinder.findChildView(R.id.empty_text, root);
                if (emptyText == null) {
                    id = R.id.empty_text;
                } else {
                    LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
                    binding = new SwipeListBinding(rootLayout, list, refreshLayout, emptyText);
                    return rootLayout;
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initViews() {
        // Without arguments nothing is loaded and no scroll listener is added.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // On API 33 and above the typed getParcelable overload is used; older releases only have
        // the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            inspirationBean = bundle.getParcelable("KEY_BUNDLE_DATA", InspirationBean.class);
        } else {
            inspirationBean = bundle.getParcelable("KEY_BUNDLE_DATA");
        }
        bundle.getInt("KEY_INTEGER_DATA", DEFAULT_INT);
        // Needs refreshLayout from initData and the bean read just above.
        loadThemeList();

        // The listener is added only after a load has been started.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list can't move further down, so the
                // hint is hidden on every scroll and shown again only at the bottom.
                boolean isCanVerticalScroll = recyclerView.canScrollVertically(1);
                Logger2.error("devlog \u662f\u5426\u53ef\u5782\u76f4\u6ed1\u52a8 isCanVerticalScroll = " + isCanVerticalScroll);
                InspirationFragment.this.scrollHintView.setVisibility(View.GONE);
                if (!isCanVerticalScroll) {
                    InspirationFragment.this.scrollHintView.setVisibility(View.VISIBLE);
                }
                // The callback fires only when it is set, the scroll has vertical movement and the
                // user's hideScrollHintImg flag is off.
                if (InspirationFragment.this.scrollCallBack == null || dy == 0 || UserManage.getUserBean().hideScrollHintImg) {
                    return;
                }
                Logger2.error("trace \u9690\u85cf\u6ed1\u52a8\u63d0\u793a0_dx=" + dx + ",dy=" + dy);
                InspirationFragment.this.scrollCallBack.onScroll();
            }
        });
    }

    @Override
    public final void initData() {
        // The binding's countBook, contentBook and tvMicaiTitle fields are used as the refresh
        // layout, the list and the hint view.
        this.refreshLayout = this.binding.countBook;
        this.recyclerView = this.binding.contentBook;
        this.scrollHintView = this.binding.tvMicaiTitle;
        // Clicks on the hint view arrive in onClick below.
        this.scrollHintView.setOnClickListener(this);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        this.refreshLayout.setColorSchemeResources(R.color.swipe_color);

        DisplayMetrics displayMetrics = AppInitializer.application.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Both dimensions must fit: a 1080x1920 display counts as small and gets the fixed list
        // height, while 1080x2400 or 1440x2560 does not.
        boolean smallScreen = widthPixels <= 1080 && heightPixels <= 1920;
        if (smallScreen) {
            ViewGroup.LayoutParams layoutParams = this.recyclerView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_200);
            this.recyclerView.setLayoutParams(layoutParams);
        }
    }

    public final void loadThemeList() {
        // The spinner stays on until onInspirationThemeListResult turns it off.
        this.refreshLayout.setRefreshing(true);
        BasePresenter presenter = getPresenter();
        String content = this.inspirationBean.getContent();

        AppInitializer.getCurrentActivity();
        String encryptedParams = AttributionHelper.getEncryptedParams();
        String channel = UserManage.getUmChannel();

        DataService.Companion companion = DataService.Companion;
        ApiService instance = companion.getInstance();
        // The lanvanor channel uses the debug service instance.
        ApiService apiService = channel.equals("lanvanor") ? companion.getInstanceDebug() : instance;

        Observable inspirationThemeList = apiService.getInspirationThemeList(encryptedParams, "deepai", content);

        // The observer is given this fragment and the same content string that was requested.
        InspirationThemeObserver insObServer = new InspirationThemeObserver(this, content);
        presenter.subscribeObservable(inspirationThemeList, insObServer);
    }

    @Override
    public final void onClick(View v) {
        if (v == this.scrollHintView) {
            IdeaCallback ideaCallback = UserManage.ideaCallback;
            Logger2.debug("devlog onIdeaThemeClickListener \u968f\u673a\u751f\u6210 = " + ideaCallback);
            if (null != ideaCallback) {
                // The bean's content is used here, not a list item, and it is printed character by
                // character rather than set at once.
                String content = this.inspirationBean.getContent();
                // The theme is printed into the AI video page's input, as its own random theme is.
                AiVideoFragment fragment = (AiVideoFragment) ideaCallback;
                fragment.selectedTheme = content;
                fragment.inputEditText.setTextNeedPrint(content);
                fragment.inputEditText.startPrint();
            }
        }
    }

    @Override
    public final void onInspirationThemeListResult(int requestCode, List<AiBoxIdeaThemeEntity> list, String title) {
        // The spinner stops even when the list is null, and a null list leaves the displayed
        // themes unchanged.
        this.refreshLayout.setRefreshing(false);
        if (null == list) {
            return;
        }
        this.fragmentActivity.runOnUiThread(new TranscribeTask(8, this, list));
    }

    @Override
    public final void onItemLongClick(BaseViewHolder holder, Object itemData, int position) {
        // The stored callback is cast to AiVideoFragment, so any other IdeaCallback implementation
        // would throw ClassCastException here.
        AiBoxIdeaThemeEntity aiBoxIdeaThemeEntity = (AiBoxIdeaThemeEntity) itemData;
        IdeaCallback ideaCallback = UserManage.ideaCallback;
        StringBuilder sb = StringUtils.newBuilder("devlog onIdeaThemeClickListener \u7075\u611f\u5e93 itemData = ");
        sb.append(aiBoxIdeaThemeEntity.content);
        Logger2.debug(sb.toString());
        Logger2.debug("devlog onIdeaThemeClickListener \u7075\u611f\u5e93 = " + ideaCallback);
        if (null != ideaCallback) {
            String content = aiBoxIdeaThemeEntity.content;
            AiVideoFragment fragment = (AiVideoFragment) ideaCallback;
            AiBoxPrinterEditText editText = fragment.inputEditText;
            // text is only replaced while the edit text is not printing
            if (!editText.isPrinting) {
                // While the edit text is printing, a long press changes nothing, so it can't
                // overwrite text that is still being printed.
                fragment.selectedTheme = content;
                editText.setTextNow(content);
                // The send button is enabled and the cursor moved to the end, for example to
                // position 6 for the theme "sunset".
                fragment.binding.sendButton.setEnabled(true);
                fragment.inputEditText.setSelection(content.length());
            }
        }
    }

    @Override
    public final void onRefresh() {
        // A pull to refresh repeats the request with the same bean content.
        loadThemeList();
    }
}
