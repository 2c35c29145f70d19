/*
 * Binds each ChatFileEntity to a file row showing its name, formatted size and type icon, and
 * shows a warning text for files that cannot be used. The delete icon and the whole row get
 * ChatFileClickListener and FileClickListener. Each listener is built with this adapter and the
 * entity, so it can reach the ChatFileListener held here.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.aitool.model.FileType;

import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.R;

public final class ChatFileAdapter extends BaseAdapter {

    /**
     * Public and mutable callback target; its methods take no arguments, so they do not say which
     * file was clicked.
     */
    public ChatFileListener listener;

    public ChatFileAdapter(FragmentActivity context, ChatFileListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_chat_doc_file;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        ChatFileEntity entity = (ChatFileEntity) item;
        Group groupWarn = (Group) holder.getView(R.id.group_warn);
        ImageView iconId = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSize = (TextView) holder.getView(R.id.tv_size);
        TextView tvWarnTips = (TextView) holder.getView(R.id.tv_warn_tips);
        ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
        holder.getView(R.id.tv_re_upload);

        tvName.setText(entity.getFileName());
        tvSize.setText(entity.getFormattedFileSize());
        iconId.setImageResource(entity.getFileIcon());
        // unsupported formats and empty files show the warning group
        if (entity.getFileIcon() == FileType.NPFORMAT.icon) {
            groupWarn.setVisibility(View.VISIBLE);
            tvWarnTips.setText("格式暂不支持");
        } else if (FileUtils.getFileLength(entity.filePath) == 0L) {
            groupWarn.setVisibility(View.VISIBLE);
            tvWarnTips.setText("未检测到文档内容");
        } else {
            // The warning is hidden only when the file has a recognised type and a non-zero
            // length.
            groupWarn.setVisibility(View.GONE);
        }
        ivDelete.setOnClickListener(new ChatFileClickListener(this, entity, position));

        holder.itemView.setOnClickListener(new FileClickListener(this, entity));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public interface ChatFileListener {
        void onFileClick();

        void onDeleteClick();
    }

}
