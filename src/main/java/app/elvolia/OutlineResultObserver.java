/*
 * Turns a JSON outline response into the chapter list that the answer screen's adapter shows. The
 * response needs code 1 and a non-empty result.outline array of strings. Otherwise a failure toast
 * is shown and nothing changes. The leading asterisks of each string set its level. Level 2 lines
 * become chapters, level 3 lines become sections of the latest chapter, and level 4 lines become
 * sub-sections of that chapter's latest section. A cover entry built from the first level 1 line
 * goes in front. Then the adapter is refreshed and the content view is revealed, along with the
 * points row for VIP users.
 */
package app.elvolia;

import android.text.TextUtils;
import android.view.View;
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

public final class OutlineResultObserver implements Observer {
    public final AiPowerPointAnswerActivity activity;

    public OutlineResultObserver(AiPowerPointAnswerActivity aiPowerPointAnswerActivity) {
        this.activity = aiPowerPointAnswerActivity;
    }

    @Override
    public final void onChanged(Object value) {
        String data = (String) value;
        AiPowerPointAnswerActivity aiPowerPointAnswerActivity = this.activity;
        aiPowerPointAnswerActivity.getClass();
        Logger2.e("wdc data=" + data);
        JSONObject response = JSON.parseObject(data);
        int code = response.getInteger("code").intValue();
        String failMessage = "大纲获取失败，请重试";
        // Any code other than 1 counts as failure. The three early returns share one message and
        // leave the adapter untouched.
        if (code != 1) {
            Toast.makeText(aiPowerPointAnswerActivity, failMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject result = response.getJSONObject("result");
        if (result == null) {
            Toast.makeText(aiPowerPointAnswerActivity, failMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray outlineLines = result.getJSONArray("outline");
        if (outlineLines == null || outlineLines.size() == 0) {
            Toast.makeText(aiPowerPointAnswerActivity, failMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList chapters = new ArrayList();
        String coverTitle = "";
        // Lines are read in order, so each section or sub-section attaches to the most recent
        // chapter or section before it.
        for (int i = 0; i < outlineLines.size(); i++) {
            String line = outlineLines.getString(i);
            Logger2.e("wdc con=" + line);
            // the number of leading '*' gives the outline level
            int level = line.startsWith("****") ? 4 : line.startsWith("***") ? 3 : line.startsWith("**") ? 2 : line.startsWith("*") ? 1 : 0;
            // Only the first level 1 line with text becomes the cover title, because later ones
            // see a non-empty coverTitle. substring(level) strips the asterisks, so "*Plan" gives
            // "Plan".
            if (TextUtils.isEmpty(coverTitle) && level == 1) {
                coverTitle = line.substring(level);
            }
            // A level 2 line starts a new chapter with an empty child list. For example, "**Intro"
            // yields a chapter titled "Intro".
            if (level == 2) {
                AiAnswerPptEntity chapter = new AiAnswerPptEntity();
                chapter.title = line.substring(level);
                chapter.childEntities = new ArrayList();
                chapters.add(chapter);
            }
            // A level 3 line that comes before any chapter is dropped. Otherwise it is appended to
            // the last chapter as a section with its own empty child list.
            if (level == 3 && chapters.size() > 0) {
                AiAnswerPptEntity lastChapter = (AiAnswerPptEntity) com.privatro.baselib.utils.SharedSteps.fromEnd(chapters, 1);
                AiAnswerPptEntity.ThreeChildEntity section = new AiAnswerPptEntity.ThreeChildEntity();
                section.title = line.substring(level);
                section.childEntities = new ArrayList();
                lastChapter.childEntities.add(section);
            }
            // A level 4 line is dropped unless the last chapter already has a section; if it does,
            // the line goes under that chapter's last section. Lines with five or more asterisks
            // also count as level 4 and keep the extra asterisks in their title.
            if (level == 4 && chapters.size() > 0) {
                AiAnswerPptEntity lastChapter = (AiAnswerPptEntity) com.privatro.baselib.utils.SharedSteps.fromEnd(chapters, 1);
                if (lastChapter.childEntities.size() > 0) {
                    AiAnswerPptEntity.ThreeChildEntity lastSection = (AiAnswerPptEntity.ThreeChildEntity) TextUtils2.getFromEnd(lastChapter.childEntities, 1);
                    AiAnswerPptEntity.ThreeChildEntity.FourChildEntity subSection = new AiAnswerPptEntity.ThreeChildEntity.FourChildEntity();
                    subSection.title = line.substring(level);
                    lastSection.childEntities.add(subSection);
                }
            }
        }
        // The cover is inserted at index 0 after the loop, so the adapter receives it first,
        // followed by the chapters in outline order.
        AiAnswerPptEntity cover = new AiAnswerPptEntity();
        cover.title = coverTitle;
        cover.is_cover = true;
        cover.childEntities = new ArrayList();
        chapters.add(0, cover);
        Logger2.e("wdc secondList=" + JSON.toJSONString(chapters));
        BaseAdapter outlineAdapter = aiPowerPointAnswerActivity.adapter;
        // The adapter's data is replaced by the new list rather than merged with it, and then a
        // refresh is requested on the main thread.
        outlineAdapter.data = chapters;
        aiPowerPointAnswerActivity.adapter.notifyDataSetChangedOnMain();
        aiPowerPointAnswerActivity.binding.linearStopBorn.setVisibility(View.GONE);
        // VIP users see their point balance. For other users the points group is hidden (0 is
        // VISIBLE, 8 is GONE).
        if (UserManage.isVip()) {
            aiPowerPointAnswerActivity.binding.tvPoints.setText("" + UserManage.getUserBean().elvoLiaPoints);
            aiPowerPointAnswerActivity.binding.gVipPointsV.setVisibility(0);
        } else {
            aiPowerPointAnswerActivity.binding.gVipPointsV.setVisibility(8);
        }
        aiPowerPointAnswerActivity.binding.cPptContentView.setVisibility(View.VISIBLE);
    }
}
