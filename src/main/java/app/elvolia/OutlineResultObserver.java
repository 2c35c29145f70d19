package app.elvolia;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.lorvozo.libaippt.entities.AiAnswerPptEntity;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

import app.adapter.BaseAdapter;
import logging.Logger2;

import java.util.ArrayList;

/**
 * Builds the slide outline from the server response and shows it with the points balance.
 */
public final class OutlineResultObserver implements Observer {
    public final AiPowerPointAnswerActivity activity;

    public OutlineResultObserver(AiPowerPointAnswerActivity aiPowerPointAnswerActivity) {
        this.activity = aiPowerPointAnswerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        AiPowerPointAnswerActivity aiPowerPointAnswerActivity = this.activity;
        aiPowerPointAnswerActivity.getClass();
        Logger2.e("wdc data=" + str);
        JSONObject parseObject = JSON.parseObject(str);
        // Any code other than 1 is treated as failure; a missing code field throws on intValue.
        int intValue = parseObject.getInteger("code").intValue();
        String str3 = "大纲获取失败，请重试";
        if (intValue != 1) {
            Toast.makeText(aiPowerPointAnswerActivity, str3, 0).show();
            return;
        }
        JSONObject jSONObject = parseObject.getJSONObject("result");
        if (jSONObject == null) {
            Toast.makeText(aiPowerPointAnswerActivity, str3, 0).show();
            return;
        }
        JSONArray jSONArray = jSONObject.getJSONArray("outline");
        // A null or empty outline shows the same failure toast as a bad code or missing result.
        if (jSONArray == null || jSONArray.size() == 0) {
            Toast.makeText(aiPowerPointAnswerActivity, str3, 0).show();
            return;
        }
        ArrayList arrayList = new ArrayList();
        String str4 = "";
        for (int i = 0; i < jSONArray.size(); i++) {
            String string = jSONArray.getString(i);
            Logger2.e("wdc con=" + string);
            // the number of leading '*' gives the outline level
            int i3 = string.startsWith("****") ? 4 : string.startsWith("***") ? 3 : string.startsWith("**") ? 2 : string.startsWith("*") ? 1 : 0;
            // Only the first level-1 line becomes the cover title; later ones are ignored.
            if (TextUtils.isEmpty(str4) && i3 == 1) {
                str4 = string.substring(i3);
            }
            // Level 2 starts a new chapter; levels 3 and 4 attach to the latest chapter.
            if (i3 == 2) {
                AiAnswerPptEntity aiAnswerPptEntity = new AiAnswerPptEntity();
                aiAnswerPptEntity.title = string.substring(i3);
                aiAnswerPptEntity.childEntities = new ArrayList();
                arrayList.add(aiAnswerPptEntity);
            }
            // Level 3 lines before any chapter, and level 4 lines with no level 3 parent, are
            // dropped.
            if (i3 == 3 && arrayList.size() > 0) {
                AiAnswerPptEntity aiAnswerPptEntity2 = (AiAnswerPptEntity) android.support.v4.media.b_2.b(arrayList, 1);
                AiAnswerPptEntity.ThreeChildEntity threeChildEntity = new AiAnswerPptEntity.ThreeChildEntity();
                threeChildEntity.title = string.substring(i3);
                threeChildEntity.childEntities = new ArrayList();
                aiAnswerPptEntity2.childEntities.add(threeChildEntity);
            }
            if (i3 == 4 && arrayList.size() > 0) {
                AiAnswerPptEntity aiAnswerPptEntity3 = (AiAnswerPptEntity) android.support.v4.media.b_2.b(arrayList, 1);
                if (aiAnswerPptEntity3.childEntities.size() > 0) {
                    AiAnswerPptEntity.ThreeChildEntity threeChildEntity2 = (AiAnswerPptEntity.ThreeChildEntity) TextUtils2.getFromEnd(aiAnswerPptEntity3.childEntities, 1);
                    AiAnswerPptEntity.ThreeChildEntity.FourChildEntity fourChildEntity = new AiAnswerPptEntity.ThreeChildEntity.FourChildEntity();
                    fourChildEntity.title = string.substring(i3);
                    threeChildEntity2.childEntities.add(fourChildEntity);
                }
            }
        }
        // The cover goes in at index 0 after parsing, so chapters follow it in source order. Its
        // title is "" if there was no level-1 line.
        AiAnswerPptEntity aiAnswerPptEntity4 = new AiAnswerPptEntity();
        aiAnswerPptEntity4.title = str4;
        aiAnswerPptEntity4.is_cover = true;
        aiAnswerPptEntity4.childEntities = new ArrayList();
        arrayList.add(0, aiAnswerPptEntity4);
        Logger2.e("wdc secondList=" + JSON.toJSONString(arrayList));
        BaseAdapter baseAdapterVar = aiPowerPointAnswerActivity.adapter;
        baseAdapterVar.getClass();
        // The list is replaced outright, not merged, so a second response discards the earlier
        // outline.
        baseAdapterVar.data = arrayList;
        aiPowerPointAnswerActivity.adapter.notifyDataSetChangedOnMain();
        aiPowerPointAnswerActivity.binding.linearStopBorn.setVisibility(8);
        // Points are shown to VIP users only.
        if (UserManage.isVip()) {
            aiPowerPointAnswerActivity.binding.tvPoints.setText("" + UserManage.getUserBean().elvoLiaPoints);
            aiPowerPointAnswerActivity.binding.gVipPointsV.setVisibility(0);
        } else {
            aiPowerPointAnswerActivity.binding.gVipPointsV.setVisibility(8);
        }
        aiPowerPointAnswerActivity.binding.cPptContentView.setVisibility(0);
    }
}
