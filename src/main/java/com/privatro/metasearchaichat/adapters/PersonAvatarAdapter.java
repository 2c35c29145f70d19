/*
 * Shows character avatars and gives the one whose id equals selectedId a chosen-state background.
 * CharacterClickListener updates selectedId and the listener's bean on a tap, then calls
 * notifyDataSetChanged, which reruns convert for every row. avatarView and backgroundView hold the
 * views of whichever row was bound last, not of the selected row.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public final class PersonAvatarAdapter extends BaseAdapter {
    public ImageView avatarView;
    public View backgroundView;
    /**
     * An int field starts at 0, so no avatar shows as chosen until a tap unless some character has
     * id 0.
     */
    public int selectedId;
    public final Context hostContext;
    public final CharacterSelectListener listener;

    public PersonAvatarAdapter(Context context, PersonCallback characterSelectListener) {
        super(context);
        // hostContext is checked for null here because it is used later to load avatars.
        this.hostContext = ContextHolder.requireNonNull(context);
        this.listener = characterSelectListener;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item, int position) {
        ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean characterListBean = (ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean) item;
        avatarView = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        backgroundView = baseViewHolder.getView(R.id.view_bottom_line_bg);
        View dividerView = baseViewHolder.getView(R.id.view_bottom_line);
        // The last row hides its divider: with 3 items, position 2 hides it while 0 and 1 show it.
        dividerView.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

        ImageLoader.loadUrlRoundedPlaceholder(
            hostContext,
            avatarView,
            characterListBean.getIcon(),
            DensityUtils.dpToPx(12),
            R.drawable.shape_corner_ffffff_12dp
        );

        // The Integer id is compared by value through intValue(), so equal ids match even when
        // they are different Integer objects.
        if (selectedId == characterListBean.getId().intValue()) {
            backgroundView.setBackgroundResource(R.mipmap.person_chose_state);
        } else {
            backgroundView.setBackgroundResource(R.drawable.shape_corner_ffffff_12dp);
        }

        // A new listener per bind ties the tap to the bean currently shown in this row.
        avatarView.setOnClickListener(new CharacterClickListener(this, characterListBean));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_add_person_compose_avatar_layout;
    }

    public interface CharacterSelectListener {
    }
}
