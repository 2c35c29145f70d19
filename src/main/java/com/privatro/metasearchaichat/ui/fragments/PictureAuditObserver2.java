/*
 * Acts on a picture audit result for PicChatFragment2, given as a JSON string with the audited
 * filePath and the server's resultJson. A passed audit uploads the file through
 * PictureUploadCallback. A failed audit flags the matching adapter entries and calls
 * submitPictures. A non-success code only shows the server message, if there is one.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatPicEntity;

public final class PictureAuditObserver2 implements androidx.lifecycle.Observer {
    public final PicChatFragment2 chatFragment;

    @Override
    public final void onChanged(Object obj) {
        String json = (String) obj;
        PicChatFragment2 picChatFragment2 = this.chatFragment;
        picChatFragment2.getClass();
        if (TextUtils.isEmpty(json)) {
            com.privatro.baselib.utils.SharedHelpers.showToast("图片上传失败，请稍后重试", 0);
            return;
        }
        logging.Logger2.e("createPicture auditPicResult");
        JSONObject jSONObjectParseObject = JSON.parseObject(json);
        String filePath = jSONObjectParseObject.getString("filePath");
        JSONObject jSONObject = jSONObjectParseObject.getJSONObject("resultJson");
        // Only code 1 reaches the audit verdict. A missing success value is then treated like
        // false, so code 1 with no success field still flags the picture.
        if (jSONObject.getInteger("code").intValue() == 1) {
            Boolean passed = jSONObject.getJSONObject("result").getBoolean("success");
            if (passed == null || !passed.booleanValue()) {
                // The audit rejected the picture: mark the matching entries as violations
                Log.e("createPicture", "违规：");
                for (ChatPicEntity chatPicEntity : (java.util.List<ChatPicEntity>) picChatFragment2.picAdapter.data) {
                    // Entries are matched by picPath against filePath and those with isUploadDoor
                    // set are skipped, so every other entry with the same path gets against set to
                    // 1.
                    if (!chatPicEntity.isUploadDoor && chatPicEntity.picPath.equals(filePath)) {
                        chatPicEntity.against = 1;
                    }
                }
                picChatFragment2.submitPictures();
                return;
            }
            com.privatro.baselib.utils.UploadUtils.uploadFile(filePath, new PictureUploadCallback(picChatFragment2, filePath));
            return;
        }
        String string2 = jSONObject.getString("msg");
        if (TextUtils.isEmpty(string2)) {
            return;
        }
        com.privatro.baselib.utils.SharedHelpers.showToast(string2, 0);
    }

    public PictureAuditObserver2(PicChatFragment2 picChatFragment2) {
        this.chatFragment = picChatFragment2;
    }
}
