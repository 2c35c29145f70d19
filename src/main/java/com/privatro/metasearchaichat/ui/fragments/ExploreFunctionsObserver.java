/*
 * Turns the explore-function response into the tab list of AiBoxExploreFragment. The loading
 * indicator is hidden first. An empty response or a non-success code is then replaced by a
 * built-in JSON with code 1. The result is parsed, an extra entry is put at the front, and the
 * list is handed to topAdapter.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import com.privatro.baselib.entities.AiExploreFunctionEntity;
import com.privatro.baselib.mgr.UserManage;

import java.util.List;

public final class ExploreFunctionsObserver implements androidx.lifecycle.Observer {
    public final AiBoxExploreFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        String responseJson = (String) obj;
        AiBoxExploreFragment aiBoxExploreFragment = this.fragment;
        aiBoxExploreFragment.hideLoading();
        // Fall back to the built-in function list when the response is empty or unsuccessful
        if (TextUtils.isEmpty(responseJson)) {
            json.JsonParser jsonParser = UserManage.jsonHelper;
            logging.Logger2.e("wdc 采用默认提示词");
            responseJson = "{\"code\":1,\"msg\":null,\"enMsg\":null,\"result\":[{\"name\":\"AI视频\",\"aiFunctionTabVOList\":[{\"name\":\"照片跳舞\",\"aiType\":14},{\"name\":\"照片唱歌\",\"aiType\":16},{\"name\":\"真人转动漫\",\"aiType\":5},{\"name\":\"动漫转绘\",\"aiType\":12},{\"name\":\"背景闪耀\",\"aiType\":13}]},{\"name\":\"AI绘图\",\"aiFunctionTabVOList\":[{\"name\":\"局部重绘\",\"aiType\":17},{\"name\":\"图像增强\",\"aiType\":18},{\"name\":\"一键增肌\",\"aiType\":11}]},{\"name\":\"AI音乐\",\"aiFunctionTabVOList\":[{\"name\":\"一键成曲\",\"aiType\":6}]},{\"name\":\"AI生产力\",\"aiFunctionTabVOList\":[{\"name\":\"口播视频\",\"aiType\":15},{\"name\":\"一键PPT\",\"aiType\":10},{\"name\":\"智能助理\",\"aiType\":8}]}]}";
        }
        json.JsonParser jsonHlp = new json.JsonParser();
        AiExploreFunctionEntity aiExploreFunctionEntityD = jsonHlp.fromJson(responseJson, AiExploreFunctionEntity.class);
        // Only code 1 counts as success, so any other code replaces the whole entity with the
        // fallback, even when the response parsed. The fallback itself has code 1, so it is not
        // checked again.
        if (aiExploreFunctionEntityD.getCode().intValue() != 1) {
            json.JsonParser jsonParser2 = UserManage.jsonHelper;
            logging.Logger2.e("wdc 采用默认提示词");
            aiExploreFunctionEntityD = jsonHlp.fromJson("{\"code\":1,\"msg\":null,\"enMsg\":null,\"result\":[{\"name\":\"AI视频\",\"aiFunctionTabVOList\":[{\"name\":\"照片跳舞\",\"aiType\":14},{\"name\":\"照片唱歌\",\"aiType\":16},{\"name\":\"真人转动漫\",\"aiType\":5},{\"name\":\"动漫转绘\",\"aiType\":12},{\"name\":\"背景闪耀\",\"aiType\":13}]},{\"name\":\"AI绘图\",\"aiFunctionTabVOList\":[{\"name\":\"局部重绘\",\"aiType\":17},{\"name\":\"图像增强\",\"aiType\":18},{\"name\":\"一键增肌\",\"aiType\":11}]},{\"name\":\"AI音乐\",\"aiFunctionTabVOList\":[{\"name\":\"一键成曲\",\"aiType\":6}]},{\"name\":\"AI生产力\",\"aiFunctionTabVOList\":[{\"name\":\"口播视频\",\"aiType\":15},{\"name\":\"一键PPT\",\"aiType\":10},{\"name\":\"智能助理\",\"aiType\":8}]}]}", AiExploreFunctionEntity.class);
        }
        List<AiExploreFunctionEntity.ResultBean> result = aiExploreFunctionEntityD.getResult();
        // The extra entry goes in at index 0 and shifts every parsed group one place right, so the
        // four fallback groups reach the adapter as five items with the new one first. It is built
        // with a null second argument, so it carries no function list of its own.
        result.add(0, new AiExploreFunctionEntity.ResultBean("热门", null));
        aiBoxExploreFragment.topAdapter.setItems(result);
    }

    public ExploreFunctionsObserver(AiBoxExploreFragment aiBoxExploreFragment) {
        this.fragment = aiBoxExploreFragment;
    }
}
