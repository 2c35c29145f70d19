/*
 * Shows the server's list of collected items and opens a detail screen for one on long press.
 * createContentView inflates the layout and checks its required child views before building the
 * binding. initViews builds the view model, list and back button. initData posts the list request,
 * whose callback feeds the view model's result. The observer parses that result, hides the loading
 * indicator and fills the adapter with the first group's second-level list when the response code
 * is 1.
 */
package com.privatro.personinfolibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.ppt.net.PptResultCallback;
import app.ppt.net.PptResultViewModel;

import bindings.ActivityPersonInfoBinding;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.personinfolibrary.bean.CollectBean;

import json.JsonParser;

import java.util.List;

import listener.BackClickListener;

import okhttp3.FormBody;

import personinfo.TwoLevelCollectAdapter;

import views.ViewFinder;

public class PersonInfoActivity extends BaseBindActivity<BasePresenter> implements BaseViewHolder.OnItemChildLongClickListener {

    /**
     * Always 0, assigned in the static initializer below.
     */
    public static final int DEFAULT_VALUE;
    public ActivityPersonInfoBinding binding;
    public PptResultViewModel viewModel;
    public TwoLevelCollectAdapter adapter;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View childView, Object item, int position) {
        // Each item is cast to a second-level bean and passed whole under the key resultBean,
        // which PersonInfoDetailActivity reads back as a Serializable extra.
        CollectBean.ResultBean.TowChildListBean resultBean = (CollectBean.ResultBean.TowChildListBean) item;
        // The detail screen is started from the app's current activity, not necessarily from this
        // instance.
        Activity activity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(activity, PersonInfoDetailActivity.class);
        intent.putExtra("resultBean",resultBean);
        activity.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        BasePresenter basePresenter = new BasePresenter(this);
        return basePresenter;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_person_info,null,false);
        // id always holds the view currently being looked up, so on a miss it names the first
        // absent view.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, inflate);
        if (imgBack != null) {
            id = R.id.rv_personal_list;
            RecyclerView rvPersonalList = (RecyclerView) ViewFinder.findChildViewById(id, inflate);
            if (rvPersonalList != null) {
                id = R.id.tv_hint;
                TextView tvHint = (TextView) ViewFinder.findChildViewById(id, inflate);
                if (tvHint != null) {
                    id = R.id.view_top_bg;
                    View viewTopBg = ViewFinder.findChildViewById(id, inflate);
                    if (viewTopBg != null) {
                        // tvHint and viewTopBg must be present but are not kept in the binding.
                        this.binding = new ActivityPersonInfoBinding((ConstraintLayout) inflate,
                                imgBack,
                                rvPersonalList);
                        return inflate;
                    }
                }
            }
        }
        // If rv_personal_list is absent, for example, id still holds its value and the message
        // ends with that resource's full name.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {
        // The loading indicator stays visible until the observer set in initViews receives a
        // result.
        showLoading();
        // viewModel must already be set by initViews, since the callback is built around it here.
        DataService.postEnqueue("https://api.example/collect/collectlist",
                new FormBody.Builder().add("appId", "").add("appCode", "deepai").build(), new PptResultCallback(viewModel));
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, this.getColor(com.privatro.baselib.R.color.white),true);
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PptResultViewModel.class);
        binding.rvPersonalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TwoLevelCollectAdapter(this);
        binding.rvPersonalList.setAdapter(adapter);
        // Long presses on list children come back to onItemChildLongClick.
        adapter.itemChildLongClickListener = this;

        // Observing with this activity as owner ties delivery to its lifecycle.
        viewModel.result.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                String s = (String) o;
                hideLoading();
                CollectBean collectBean = new JsonParser().fromJson(s, CollectBean.class);
                // A failed request arrives as null: nothing is listed.
                if (collectBean != null && collectBean.getCode() == 1){
                    // Only the first result group is used; an empty result list would throw
                    // IndexOutOfBoundsException here.
                    List<CollectBean.ResultBean.TowChildListBean> list = ((CollectBean.ResultBean) collectBean.getResult().get(0)).getTowChildList();
                    adapter.setItems(list);
                }
            }
        });

        binding.imgBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public final void releaseResources() {

    }

}
