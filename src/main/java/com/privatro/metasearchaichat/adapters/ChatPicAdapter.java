/*
 * Binds the picture slots used in chat, where an entry flagged isUploadDoor is drawn as an upload
 * placeholder instead of an image. Taps on the image, delete icon and upload label are handled by
 * separate listener classes. Each of those classes holds this adapter, whose listener field
 * carries the pick, upload and remove callbacks. hostContext is the activity used for image
 * loading.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import debug.DebugLog;

public final class ChatPicAdapter extends BaseAdapter {
    public Context hostContext;
    public ChatPicListener listener;

    public interface ChatPicListener {
        void onPicClick(ChatPicEntity entity, int position);
        void onUploadClick(View view);
        void onPicRemove(ChatPicEntity entity);
    }
    public ChatPicAdapter(FragmentActivity outer, ChatPicListener listener) {
        super(outer);
        this.hostContext = outer;
        this.listener = listener;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o, int position) {
        ChatPicEntity chatPicEntity = (ChatPicEntity) o;
        CardView mCardView = (CardView) baseViewHolder.getView(R.id.cv);
        Group mGroup = (Group) baseViewHolder.getView(R.id.group_door);
        ImageView mImgItem = (ImageView) baseViewHolder.getView(R.id.img_item);
        ImageView mImgDel = (ImageView) baseViewHolder.getView(R.id.img_del);
        View mTvUpload = baseViewHolder.getView(R.id.tv_upload_image);
        // Both branches set both views because rows are recycled: an upload entry shows the group
        // and hides the card, and a normal entry does the reverse.
        if (chatPicEntity.isUploadDoor){
            mCardView.setVisibility(View.GONE);
            mGroup.setVisibility(View.VISIBLE);
        }else {
            mGroup.setVisibility(View.GONE);
            mCardView.setVisibility(View.VISIBLE);
            // The path is logged before loading so the value actually handed to the loader can be
            // checked.
            DebugLog.logWithText(new StringBuilder().append("dev picPath="), chatPicEntity.picPath);
            ImageLoader.loadImageOptional(hostContext, mImgItem, chatPicEntity.picPath, true);
        }
        // Fresh listeners are made on every bind so each one carries the entity and position of
        // the row as currently bound.
        mImgItem.setOnClickListener(new PicClickListener(this, chatPicEntity, position));
        mImgDel.setOnClickListener(new ChatPicClickListener(this, chatPicEntity));
        // The upload listener gets the holder rather than a position, so it works from the holder
        // itself.
        mTvUpload.setOnClickListener(new AdapterClickListener(this, baseViewHolder)); // 上传图片
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_chat_pic_layout;
    }

}
