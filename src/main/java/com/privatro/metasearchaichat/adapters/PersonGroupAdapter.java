/*
 * Binds person groups. Rows whose isShow is not 1 are collapsed to zero size; the others show the
 * character name and a horizontal list of avatars. Each visible bind builds a new
 * PersonAvatarAdapter with a PersonCallback for that person, fills it from the character list,
 * scrolls to the entry matching relationId and marks it selected. characterRecycler is reassigned
 * on each bind, and the callback reaches it through its adapter reference, so the scroll hits the
 * list bound in the same call.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import java.util.List;

public final class PersonGroupAdapter extends BaseAdapter {
    /**
     * The last bound row's avatar list; each visible bind overwrites it.
     */
    public RecyclerView characterRecycler;
    public final Context context;

    public PersonGroupAdapter(Activity activity) {
        super(activity);
        this.context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.person_group_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(BaseViewHolder holder, Object itemBean, int position) {
        ExtractPersonEntity.ResultBean.PeopleListBean bean = (ExtractPersonEntity.ResultBean.PeopleListBean) itemBean;
        // Hidden rows take no space: size 0 and GONE.
        if (bean.getIsShow() !=1) {
            View view = holder.itemView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = 0;
            params.width = 0;
            view.setVisibility(View.GONE);
            view.setLayoutParams(params);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // Reset to full width and wrapped height because a recycled holder may have been
            // collapsed earlier.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 获取控件
            TextView titleName = holder.getView(R.id.title_name);
            titleName.setText(bean.getCharacterName());

            // 角色
            Context context = this.context;
            characterRecycler = holder.getView(R.id.character_recycler);
            characterRecycler.setLayoutManager(new LinearLayoutManager(characterRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            PersonAvatarAdapter roleAdapter = new PersonAvatarAdapter(context, new PersonCallback(this, bean));
            characterRecycler.setAdapter(roleAdapter);

            // 横向滚动角色接口匹配选择
            if (bean.getCharacterList() != null) {
                List<ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean> list = bean.getCharacterList();
                int tmpId = bean.getRelationId();
                roleAdapter.setItems(list);
                // 初始选中处理
                PersonAvatarAdapter.CharacterSelectListener listener = roleAdapter.listener;
                if (listener != null) {
                    int position2 = 0;
                    // 计算 tmpId 对应的位置
                    for (int i = 0; i < roleAdapter.data.size(); i++) {
                        if (tmpId == ((ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean) roleAdapter.data.get(i)).getId()) {
                            position2 = i;
                            break;
                        }
                    }
                    ((PersonCallback) listener).adapter.characterRecycler.scrollToPosition(position2);
                }

                // 选中状态处理
                int index = bean.getRelationId();
                String icon = bean.getIcon();
                // relationId is both the scroll target and selectedId, so the highlighted avatar
                // is the one scrolled to.
                roleAdapter.selectedId = index;
                PersonAvatarAdapter.CharacterSelectListener listener2 = roleAdapter.listener;
                if (listener2 != null) {
                    PersonCallback ca = (PersonCallback) listener2;
                    // When the listener is the callback built above, its bean is this same bean,
                    // so relationId and icon are written back unchanged.
                    ca.bean.setRelationId(index);
                    ca.bean.setIcon(icon);
                }
                // Redraws the avatars after selectedId is set so the highlight shows.
                roleAdapter.notifyDataSetChanged();
            }
        }
    }

}
