/*
 * Handles an image audit result posted as JSON text. The outer object carries the local filePath
 * and a resultJson, whose code and result.success decide the outcome. An approved image is
 * uploaded through OssUploader with an OssUploadCallback. A rejected image is flagged in the
 * host's picture list, and then submitPictureRequest is called.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.utils.OssUploader;

import logging.Logger2;

//图片审核结果回调
public final class PictureAuditObserver implements Observer {
    
    public final PicChatFragment host;

    public PictureAuditObserver(final PicChatFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(final Object p0) {
        String result= (String) p0;
        // An empty result is treated as a failed upload and only shows a toast.
        if(TextUtils.isEmpty(result)){
            com.privatro.baselib.utils.SharedHelpers.showToast("图片上传失败，请稍后重试", Toast.LENGTH_SHORT);
            return ;
        }
        Logger2.e("createPicture auditPicResult");
        JSONObject jsonObject= JSON.parseObject(result);
        String localPath= jsonObject.getString("filePath");
        jsonObject=jsonObject.getJSONObject("resultJson");
        // A code other than 1 shows the server message, if one is present, and stops.
        if (jsonObject.getInteger("code").intValue() != 1){
            String msg= jsonObject.getString("msg");
            if(!TextUtils.isEmpty(msg)){
                com.privatro.baselib.utils.SharedHelpers.showToast(msg, Toast.LENGTH_SHORT);
            }
            return ;
        }
        jsonObject=jsonObject.getJSONObject("result");
        Boolean success= jsonObject.getBoolean("success");
        // A missing success value counts as a rejection.
        if (!(success==null)&&success.booleanValue()) {
            OssUploader.upload(localPath,new OssUploadCallback(host,localPath));
        }else {
            Log.e("createPicture", "违规：");
            // Only entries not marked isUploadDoor whose picPath equals the audited path get
            // against set to 1.
            for (ChatPicEntity c : (java.util.List<ChatPicEntity>) host.picAdapter.data) {
                if (!c.isUploadDoor) {
                    if (c.picPath.equals(localPath)) {
                        c.against = 1;
                    }
                }
            }
            host.submitPictureRequest();
        }
    }
}
