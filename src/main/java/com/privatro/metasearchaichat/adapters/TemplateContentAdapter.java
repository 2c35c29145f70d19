/*
 * Shows a template's content entries as editable rows, and each entry's content caste picks the
 * row layout. Binding puts the trimmed content into the edit field. It also hooks a focus listener
 * that adds a fresh ContentTextWatcher on focus and removes it on blur, so typed text flows back
 * into the bound entity. The editable flag decides whether each row's delete button shows, and a
 * click on it goes to a TemplateEditClickListener.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.TemplateContentEntity;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;
import java.util.List;

public final class TemplateContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType.
     */
    private final static int ALL = 101;
    private final static int START = 102;
    private final static int ITEM = 103;
    public ContentListener editListener;
    public List<TemplateContentEntity> data = new ArrayList<>();
    public Boolean editable = false;
    public final Context context;

    public TemplateContentAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        int contentCaste = data.get(position).getContentCaste();
        // Caste 1 maps to ALL, 2 to START and 3 to ITEM. Any other value falls back to ALL.
        return contentCaste == 1 ? ALL : contentCaste == 2 ? START : contentCaste == 3 ? ITEM : ALL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        if (viewType == ALL) {
            root = View.inflate(context, R.layout.item_template_input_node_last, null);
        } else if (viewType == START) {
            root = View.inflate(context, R.layout.item_template_input_node_start, null);
        } else {
            root = View.inflate(context, R.layout.item_template_input_node_inside, null);
        }
        return new ContentViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        TemplateContentEntity data = this.data.get(position);
        // getContent must not return null, since trim is called on it.
        viewHolder.contentEdit.setText(data.getContent().trim());
        //只在EditText获得焦点时挂上TextWatcher,失去焦点时移除,避免复用的item改写其他数据
        ContentTextWatcher watcher = new ContentTextWatcher(viewHolder, data);
        viewHolder.contentEdit.setOnFocusChangeListener(new ContentFocusListener(viewHolder, watcher));
        viewHolder.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The listener captures the position and holder as they are at bind time.
        viewHolder.deleteButton.setOnClickListener(new TemplateEditClickListener(this, data, position, holder));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ContentListener {
        void onEdit(TemplateContentEntity entity, int position);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public final class ContentViewHolder extends RecyclerView.ViewHolder {

        public EditText contentEdit;
        public ImageView deleteButton;

        public ContentViewHolder(View view) {
            super(view);
            contentEdit = (EditText) view.findViewById(R.id.edit_text_template_edit);
            deleteButton = (ImageView) view.findViewById(R.id.image_view_template_edit_delete);
        }
    }
}
