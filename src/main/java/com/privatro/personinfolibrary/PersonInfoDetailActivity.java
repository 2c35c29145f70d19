/*
 * Shows the third-level entries of the second-level item that PersonInfoActivity passes under the
 * key resultBean. createContentView checks the required child views and builds the binding.
 * initViews sets the title from the item's name and shows the transfer action only in one case. It
 * also lists only the entries whose names are keys in the current user's personal collection map.
 * initData wires the back and transfer clicks.
 */
package com.privatro.personinfolibrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityPersonInfoDetailBinding;
import app.debug.DispatchClickListener;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.personinfolibrary.bean.CollectBean;

import java.util.ArrayList;
import java.util.List;

import listener.TransferClickListener;

import personinfo.ThreeLevelCollectAdapter;

import views.ViewFinder;

public class PersonInfoDetailActivity extends BaseBindActivity<BasePresenter>{

    /**
     * Always 0, assigned in the static initializer below.
     */
    public static final int DEFAULT_VALUE;
    public ThreeLevelCollectAdapter adapter;
    public ActivityPersonInfoDetailBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_person_info_detail,null,false);
        // id tracks the view being looked up, so the error below names the first one that is
        // missing.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, inflate);
        if (imgBack != null) {
            id = R.id.rl_header_layout;
            RelativeLayout rlHeaderLayout = (RelativeLayout) ViewFinder.findChildViewById(id, inflate);
            if (rlHeaderLayout != null) {
                id = R.id.rv_personinfo_detail_list;
                RecyclerView rvPersoninfoDetailList = (RecyclerView) ViewFinder.findChildViewById(id, inflate);
                if (rvPersoninfoDetailList != null) {
                    id = R.id.tv_detail_title;
                    TextView tvDetailTitle = (TextView) ViewFinder.findChildViewById(id, inflate);
                    if (tvDetailTitle != null) {
                        id = R.id.tv_transfer;
                        TextView tvTransfer = (TextView) ViewFinder.findChildViewById(id, inflate);
                        if (tvTransfer != null) {
                            this.binding = new ActivityPersonInfoDetailBinding((ConstraintLayout) inflate,
                                    imgBack,
                                    rlHeaderLayout,
                                    rvPersoninfoDetailList,
                                    tvDetailTitle,
                                    tvTransfer);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // If tv_transfer is absent, for example, the message ends with that resource's full name.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {
        // The listener receives this activity and 1; what 1 selects lies in that listener.
        binding.backView.setOnClickListener(new DispatchClickListener(this, 1));
        binding.actionView.setOnClickListener(new TransferClickListener());
    }

    @Override
    public final void initViews() {
        binding.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ThreeLevelCollectAdapter(this);
        binding.listView.setAdapter(adapter);
        // Read back from the extra written by PersonInfoActivity. Starting this screen without it
        // leaves resultBean null, and the next line throws NullPointerException.
        CollectBean.ResultBean.TowChildListBean resultBean = (CollectBean.ResultBean.TowChildListBean) getIntent().getSerializableExtra("resultBean");
        binding.titleView.setText(resultBean.getName());
        // The action appears only when all three hold: the name equals the literal checked here,
        // isFirstInstall() is true, and showReplaceVip equals 1. Any other case sets it to GONE.
        if (resultBean.getName().equals("个人资料") && UserManage.isFirstInstall() && UserManage.getUserBean().showReplaceVip == 1){
            binding.actionView.setVisibility(View.VISIBLE);
        }else {
            binding.actionView.setVisibility(View.GONE);
        }
        List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> threeChildList = resultBean.getThreeChildList();
        List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> arrayList = new ArrayList<>();
        // Order is kept and only membership is tested. Given entries A, B, C and a map with keys A
        // and C, the adapter receives A then C.
        for (int i = 0; i < threeChildList.size(); i++) {
            // Only the key is looked up; the values stored in the map play no part.
            if (UserManage.getUserBean().personalCollect.containsKey(threeChildList.get(i).getName())){
                arrayList.add(threeChildList.get(i));
            }
        }
        adapter.setItems(arrayList);
    }

    @Override
    public final void releaseResources() {

    }
}
