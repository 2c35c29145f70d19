/*
 * Shows a list of inspirations as cover-image cards in a RecyclerView. Each bind loads the item's
 * coverImg into the card and gives the card an InspirationClickListener bound to that item. When
 * tapped, that listener reads this adapter's listener and passes the item on.
 */
package app.imgvideo.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.InspirationListDTO;

import java.util.ArrayList;
import java.util.List;

import app.app.AppInitializer;

public final class InspirationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and mutable; getItemCount reads its size directly, so whoever changes it must notify
     * the adapter.
     */
    public List<InspirationListDTO> items = new ArrayList<>();
    /**
     * May be null; InspirationClickListener checks it on each tap rather than at bind time.
     */
    public ClickListener listener;

    // Implemented by the host fragment; clicks are handled in InspirationClickListener
    public interface ClickListener {
        void onInspirationSelected2(InspirationListDTO item);
    }

    public InspirationAdapter(ClickListener clickListener) {
        super();
        this.listener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_three_pic_demo, parent, false);
        return new InspirationViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder creates only InspirationViewHolder instances.
        InspirationViewHolder viewHolder = (InspirationViewHolder) holder;
        InspirationListDTO list = items.get(position);
        // Loads with the current activity from AppInitializer instead of the parent's context.
        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), viewHolder.coverView, list.coverImg, true);
        // A new listener per bind keeps a recycled card tied to the item now at this position.
        viewHolder.cardView.setOnClickListener(new InspirationClickListener(this, list));
    }

    public static final class InspirationViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public CardView cardView;

        public InspirationViewHolder(View itemView) {
            super(itemView);
            this.coverView = (ImageView) itemView.findViewById(R.id.img_cover);
            this.cardView = (CardView) itemView.findViewById(R.id.cv_view);
        }
    }
}
