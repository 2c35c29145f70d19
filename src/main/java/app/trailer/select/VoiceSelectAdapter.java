/*
 * Binds voice rows, each with a logo, a name, a status tag, a checkbox and a try-listen icon. Two
 * positions drive the display: selectedPosition decides which row is checked and shows the listen
 * icon, and listenPosition decides whether that icon shows the playing image. The kind is stored,
 * but every branch on it does the same thing. Callers locate items by matching description in
 * setPlayingItem and setSelectedItem, and every change rebinds all rows.
 */
package app.trailer.select;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaitrailer.R;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class VoiceSelectAdapter extends BaseAdapter {
    public final int kind;
    public final Context context4;
    /**
     * Both positions start at -1, which matches no row, so nothing is checked and every icon shows
     * the play image.
     */
    public int selectedPosition = -1;
    public int listenPosition = -1;

    public VoiceSelectAdapter(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
        switch (kind) {
            case 0:
                context4 = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
                break;
            default:
                context4 = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
                break;
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        switch (kind) {
            case 0:
                bindVoice(holder, (BellaRioEntity) item, position);
                break;
            default:
                bindVoice(holder, (BellaRioEntity) item, position);
                break;
        }
    }

    @Override
    public final int getLayoutId(int position) {
        switch (kind) {
            case 0:
                return R.layout.item_trailer_select_voice_layout;
            default:
                return R.layout.item_trailer_select_voice_layout;
        }
    }

    @Override
    public final int getItemViewType(int index) {
        return index;
    }

    @Override
    public final int[] getItemMargins() {
        switch (kind) {
            case 0:
                return new int[0];
            default:
                return new int[0];
        }
    }

    public final void bindVoice(BaseViewHolder holder, BellaRioEntity entity, int position) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_item_bg);
        ImageView logoView = (ImageView) holder.getView(R.id.img_voice_logo);
        ImageView tagView = (ImageView) holder.getView(R.id.img_recommend_tag);
        TextView nameView = (TextView) holder.getView(R.id.tv_voice_name);
        ImageView listenView = (ImageView) holder.getView(R.id.img_listener_try);

        // The listen icon appears only on the selected row. If selectedPosition and listenPosition
        // are both 2, row 2 shows the timeout image; if listenPosition is -1, it shows the play
        // image.
        listenView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        listenView.setImageResource(position == listenPosition ? com.privatro.baselib.R.mipmap.listen_timeout : com.privatro.baselib.R.mipmap.listen_play);

        checkBox.setChecked(position == selectedPosition);

        // The tag is made visible first and hidden only when status is not 1, 2 or 3, so reused
        // holders never keep an old tag.
        tagView.setVisibility(View.VISIBLE);
        if (entity.status == 1) {
            // 推荐的
            ImageLoader.loadImageSimple(context4, tagView, com.privatro.baselib.R.mipmap.recommended_tips);
        }else if (entity.status == 2) {
            ImageLoader.loadImageSimple(context4, tagView, com.privatro.baselib.R.mipmap.last_used);
        }else if (entity.status == 3) {
            ImageLoader.loadImageSimple(context4, tagView, com.privatro.baselib.R.mipmap.in_common_use);
        }else {
            tagView.setVisibility(View.GONE);
        }

        nameView.setText(entity.description);
        ImageLoader.loadImageCenterCrop(context4, logoView, entity.icon);
        // Both the checkbox and the listen icon are reported as child clicks; the handler decides
        // whether to select or to play.
        bindChildClickListener(holder, checkBox, entity, position);
        bindChildClickListener(holder, listenView, entity, position);
    }

    public final int getSelectedPosition() {
        switch (kind) {
            case 0:
                return selectedPosition;
            default:
                return selectedPosition;
        }
    }

    /**
     * Stores the playing row and rebinds everything; -1 sets every icon back to the play image.
     */
    public final void setListenPosition(int position) {
        switch (kind) {
            case 0:
                listenPosition = position;
                notifyDataSetChangedOnMain();
                break;
            default:
                listenPosition = position;
                notifyDataSetChangedOnMain();
                break;
        }
    }

    public final void clearPlayingState() {
        switch (kind) {
            case 0:
                setListenPosition(-1);
                break;
            default:
                setListenPosition(-1);
                break;
        }
    }

    /**
     * Finds the first row whose description equals the entity's description and marks it as
     * playing. With no match, listenPosition is left unchanged. Every row's description must be
     * non-null, or the equals call throws a NullPointerException.
     */
    public final void setPlayingItem(BellaRioEntity entity) {
        switch (kind) {
            case 0:
                for (int i = 0; i < data.size(); i++) {
                    if (((BellaRioEntity) data.get(i)).description.equals(entity.description)) {
                        setListenPosition(i);
                        break;
                    }
                }
                break;
            default:
                for (int i = 0; i < data.size(); i++) {
                    if (((BellaRioEntity) data.get(i)).description.equals(entity.description)) {
                        setListenPosition(i);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Same description lookup as setPlayingItem; without a match the selection is left as it was.
     */
    public final void setSelectedItem(BellaRioEntity entity) {
        switch (kind) {
            case 0:
                for (int i = 0; i < data.size(); i++) {
                    if (((BellaRioEntity) data.get(i)).description.equals(entity.description)) {
                        // This inner switch does the same thing in both branches: it records the
                        // match and rebinds all rows.
                        switch (kind) {
                            case 0:
                                selectedPosition = i;
                                notifyDataSetChangedOnMain();
                                break;
                            default:
                                selectedPosition = i;
                                notifyDataSetChangedOnMain();
                                break;
                        }
                        break;
                    }
                }
                break;
            default:
                for (int i = 0; i < data.size(); i++) {
                    if (((BellaRioEntity) data.get(i)).description.equals(entity.description)) {
                        switch (kind) {
                            case 0:
                                selectedPosition = i;
                                notifyDataSetChangedOnMain();
                                break;
                            default:
                                selectedPosition = i;
                                notifyDataSetChangedOnMain();
                                break;
                        }
                        break;
                    }
                }
                break;
        }
    }
}
