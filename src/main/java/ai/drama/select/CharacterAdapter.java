/*
 * Binds each character entry in one horizontal row. For every entry it loads the image, shows the
 * selection background when the entry's isSelect flag is set, and attaches a click listener that
 * carries this adapter and the entry. The listener field holds the group adapter that created this
 * row, and clicks use it to reach the selection count across all groups.
 */
package ai.drama.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.entities.ShortDramaCharacterDetailEntity;

/**
 * 角色列表数据适配器
 */
public final class CharacterAdapter extends BaseAdapter {
    public Context context;
    public CharacterSelectListener listener;

    public CharacterAdapter(Context context, CharacterSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        ShortDramaCharacterDetailEntity entity = (ShortDramaCharacterDetailEntity) obj;

        ImageView coverImage = baseViewHolder.getView(R.id.img_cover);
        ConstraintLayout chooseBg = baseViewHolder.getView(R.id.v_choose_bg);

        ImageLoader.loadImageOptional(this.context, coverImage, entity.characterImgUrl, true);

        // INVISIBLE rather than GONE keeps the background's space in the layout, so the item does
        // not change size when its selection toggles.
        if (entity.isSelect) {
            chooseBg.setVisibility(View.VISIBLE);
        } else {
            chooseBg.setVisibility(View.INVISIBLE);
        }

        // A new listener is made on every bind, so a recycled holder always acts on the entry it
        // currently shows.
        baseViewHolder.itemView.setOnClickListener(new CharacterClickListener(this, entity));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_person_detail_view;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[]{0, dimenToPx(com.privatro.baselib.R.dimen.dp_16), dimenToPx(com.privatro.baselib.R.dimen.dp_10)};
    }

    /**
     * This interface has no methods. CharacterClickListener casts it to CharacterGroupAdapter, so
     * an implementation of any other type fails with a ClassCastException on the first tap.
     */
    public interface CharacterSelectListener {
    }
}
