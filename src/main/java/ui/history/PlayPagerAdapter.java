/*
 * Pages through a task's successful images in a pager that appears endless. The constructor keeps
 * only ImgInfo entries whose getIsSuccess is true, and getCount reports Integer.MAX_VALUE.
 * instantiateItem maps any position onto that filtered list by remainder and builds a fresh
 * ImageView each time; destroyed pages are removed from the container.
 */
package ui.history;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.app.AppInitializer;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity.ImgInfo;

import logging.Logger2;
import pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PlayPagerAdapter extends BasePagerAdapter {
    
    /**
     * Taken from AppInitializer.getCurrentActivity() at construction, so the adapter should be
     * built while its hosting activity is current.
     */
    public final Activity activity;
    public final ArrayList<ImgInfo> images;
    public final ArrayList<View> imageViews;
    
    public PlayPagerAdapter(List<ImgInfo> imgInfos) {
        Logger2.log("图片的集合长度 size = " + imgInfos.size());
        this.activity = AppInitializer.getCurrentActivity();
        this.images = new ArrayList<>();
        this.imageViews = new ArrayList<>();
        for (int i = 0; i < imgInfos.size(); i++) {
            ImgInfo imgInfo = imgInfos.get(i);
            // Unsuccessful images are dropped, so indexes in images differ from those in the input
            // list.
            if (imgInfo.getIsSuccess()) {
                images.add(imgInfo);
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageViews.add(iv);
            }
        }
        Logger2.log("展示的 图片的集合长度 size = " + images.size());
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(@NonNull ViewGroup container, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the ImageView itself, so an identity check matches them.
        return view == object;
    }

    // 创建position位置的界面
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps the huge position range onto the filtered list: with 3 images, position 7 gives 7
        // % 3 = 1.
        int realPosition = position % images.size();
        Logger2.log("展示的 图片的集合 的索引 realPosition = " + realPosition);

        ImgInfo info = images.get(realPosition);

        ImageView iv = new ImageView(activity);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An exception from loading or adding is only printed; the ImageView is still returned,
        // possibly not attached to the container.
        try {
            ImageLoader.loadImageOptional(activity, iv, info.imgUrl,true);
            container.addView(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iv;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
