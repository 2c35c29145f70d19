/*
 * A non-cancellable popup that shows storyboard images in a two-column grid as a task progresses.
 * showPopupWindow empties the adapter before each showing, and appendStoryboardImages is then fed
 * task snapshots. It parses the task's JSON image list, keeps only images whose URL is not already
 * listed, and appends them as numbered entries. The task's isOver flag decides the trailing entry:
 * "1" keeps one URL-less entry last, and "2" drops a URL-less last entry before new images are
 * added.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBoxProgressEntity;
import com.privatro.baselib.entities.StoryBoardImgBean;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ProgressItemAdapter;

import logging.Logger2;
import json.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopWatchProgressWindow extends BasePopupWindow implements View.OnClickListener {
    public RecyclerView imageList;
    public final Activity activity;
    public ProgressItemAdapter adapter;
    public ImageView closeButton;


    public PopWatchProgressWindow(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
        this.activity = (Activity) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
        setBackgroundColor(activity.getColor(R.color.color_B3000000));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public final void appendStoryboardImages(TaskEntity taskEntity) {
        // data is the adapter's live list, so each change below alters the display and is paired
        // with a matching notify call.
        List data = this.adapter.data;
        try {
            Type type = new TypeToken<List<StoryBoardImgBean>>() {
            }.getType();
            List<StoryBoardImgBean> fromJson = (List<StoryBoardImgBean>) new JsonParser().fromJson(taskEntity.getStoryboardImgListResps(), type);
            List<StoryBoardImgBean> list = new ArrayList<>();
            // Images with an empty URL are skipped, and any other image is kept only if no listed
            // entry already has an equal imgUrl.
            for (int i = 0; i < fromJson.size(); i++) {
                StoryBoardImgBean storyBoardImgBean = fromJson.get(i);
                boolean alreadyShown = false;
                if (!TextUtils.isEmpty(storyBoardImgBean.imgUrl)) {
                    Iterator it = data.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((AiBoxProgressEntity) it.next()).imgUrl.equals(storyBoardImgBean.imgUrl)) {
                                alreadyShown = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!alreadyShown) {
                        list.add(storyBoardImgBean);
                    }
                }
            }
            Logger2.e("wdc resultList.size()=" + list.size());
            if (list.size() > 0) {
                // With isOver "2", a trailing entry that has no URL is removed before new images
                // are appended.
                if (data.size() > 0 && taskEntity.isOver.equals("2") && TextUtils.isEmpty(((AiBoxProgressEntity) data.get(data.size() - 1)).imgUrl)) {
                    this.adapter.notifyItemRemoved(data.size() - 1);
                    data.remove(data.size() - 1);
                }
                // With isOver "1", the last entry is dropped without checking, and a fresh
                // numbered one is added after the images below, so exactly one trailing entry
                // stays last.
                if (data.size() > 0 && taskEntity.isOver.equals("1")) {
                    this.adapter.notifyItemRemoved(data.size() - 1);
                    data.remove(data.size() - 1);
                }
                // size2 advances the label number and size3 keeps the insert start. For example,
                // with 3 entries and 2 new images, labels 4 and 5 are used, positions 3 to 4 are
                // notified, and under "1" a label 6 entry goes to index 5.
                int size2 = data.size();
                int size3 = data.size();
                for (StoryBoardImgBean item : list) {
                    size2++;
                    data.add(new AiBoxProgressEntity(this.activity.getString(R.string.format_x_start, Integer.valueOf(size2)), item.imgUrl));
                }
                this.adapter.notifyItemRangeInserted(size3, list.size());
                if (taskEntity.isOver.equals("1")) {
                    data.add(new AiBoxProgressEntity(this.activity.getString(R.string.format_x_start, Integer.valueOf(size2 + 1))));
                    this.adapter.notifyItemRangeInserted(data.size() - 1, 1);
                }
            }
            // When no entries exist and none were added, isOver "1" still yields a single entry
            // labeled 1.
            if (data.size() == 0 && taskEntity.isOver.equals("1")) {
                data.add(new AiBoxProgressEntity(this.activity.getString(R.string.format_x_start, 1)));
                this.adapter.notifyItemRangeInserted(0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        View vw = createPopupById(R.layout.pop_watch_progress);
        return vw;
    }

    @Override
    public final void onViewCreated(View contentView) {
        setKeyboardAdaptive(true);
        // The views are found through the popup's own findViewById rather than through
        // contentView.
        this.imageList = (RecyclerView) findViewById(R.id.recycler_image_detail);
        ImageView imageView = (ImageView) findViewById(R.id.image_close);
        this.closeButton = imageView;
        imageView.setOnClickListener(this);
        // The grid always shows two images per row.
        this.imageList.setLayoutManager(new GridLayoutManager(this.imageList.getContext(), 2));
        this.adapter = new ProgressItemAdapter(getContext());
        this.imageList.setAdapter(this.adapter);
        new ArrayList<>();
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeButton) {
            dismiss();
        }
    }

    @Override
    public final void showPopupWindow(View contentView) {
        BaseAdapter baseAdapter = this.adapter;
        // Clearing here means each showing starts with an empty grid, so entries appended before
        // show are discarded.
        baseAdapter.data.clear();
        baseAdapter.notifyDataSetChangedOnMain();
        super.showPopupWindow(contentView);
    }
}
