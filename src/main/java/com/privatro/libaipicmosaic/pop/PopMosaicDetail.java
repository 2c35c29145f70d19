/*
 * A popup that pages through a history entry's images with a ViewPager, with one tab dot for each
 * image, and shares or saves the current one. The constructor sets the content view, onViewCreated
 * finds the views and wires the clicks, and showImages fills the pager and tabs before showing the
 * popup. Share and save act the same way: a local image opens directly, and a remote one is
 * downloaded to a cache path that DownloadCallback opens when done. The static updateTabStyle
 * tints a tab's dot using the popup's context.
 */
package com.privatro.libaipicmosaic.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.app.AppInitializer;
import app.mosaic.TaskPoller;
import ui.history.PlayPagerAdapter;
import ui.mosaic.listeners.MosaicPageChangeListener;
import ui.mosaic.listeners.MosaicTabSelectedListener;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.R;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;

import logging.Logger2;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopMosaicDetail extends BasePopupWindow implements View.OnClickListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ImageView closeIcon;

    public TextView shareView;

    public TextView saveView;

    /**
     * Holds the MosaicTabSelectedListener that showImages adds to tabLayout.
     */
    public MosaicTabSelectedListener imagePagerAdapter;

    /**
     * Taken from the pager adapter in showImages and null before that call, so share and save need
     * showImages to have run.
     */
    public  List<PelviNorHistoryEntity.ImgInfo> imgInfos;

    /**
     * The non-null activity, used by updateTabStyle to resolve the dot colours.
     */
    public final Context context;
    public PopMosaicDetail(Activity act) {
        super(act);
        setContentView(onCreateContentView());
        Handler uiHandler = new Handler(Looper.getMainLooper());

        context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(act);
        setBackgroundColor(act.getColor(com.privatro.baselib.R.color.color_trans_black_90));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_mosaic_detail);
    }

    @Override
    public void onClick(View v) {
        if (v == closeIcon) {
            dismiss();
        } else if (v == shareView || v == saveView) {
            // The pager position is reduced modulo the image count, so with 3 images position 4
            // maps to image 1. The list must not be empty here, since a size of zero makes the
            // modulo throw.
            int position = viewPager.getCurrentItem();
            int realPosition = position % imgInfos.size();
            PelviNorHistoryEntity.ImgInfo imgInfo = imgInfos.get(realPosition);
            Logger2.log("dev position="+position+",realPosition="+realPosition);
            String url = imgInfo.getImgUrl();
            // A local image needs no download, so it is opened and the method returns.
            if (imgInfo.isLocalPath()){
                //本地，直接打开
                FileOpener.openFile(AppInitializer.getCurrentActivity(), url, "image/*");
                return;
            }

            // A remote image is written to a cache path built from its URL, and DownloadCallback
            // opens that file when the write succeeds.
            String cachePath = TaskPoller.buildCachePath(url);
            FileDownParam param = new FileDownParam();
            param.setOutPath(cachePath);
            param.setUrl(url);
            param.setOnFileWriteCallback(new DownloadCallback());
            Logger2.log("dev 开始下载");
            FileUtils.downloadByParam(param);
        }
    }
    @Override
    public void onViewCreated(View v) {
        closeIcon = v.findViewById(R.id.img_pop_close);
        viewPager = v.findViewById(R.id.view_pager);
        tabLayout = v.findViewById(R.id.tab_layout);


        shareView = v.findViewById(R.id.tv_pic_share);
        saveView = v.findViewById(R.id.tv_pic_save);


        closeIcon.setOnClickListener(this);
        shareView.setOnClickListener(this);
        saveView.setOnClickListener(this);


        // Under watermark audit, share and save are both hidden and only close remains.
        if (UserManage.isWaterMarkAudit()) {
            shareView.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
        }
    }

    /** Shows the finished pictures of infos from the one tapped, with a tab dot for each. */
    public void showImages(List<PelviNorHistoryEntity.ImgInfo> infos, PelviNorHistoryEntity.ImgInfo tapped) {
        PlayPagerAdapter pagerAdapter = new PlayPagerAdapter(infos);
        // Clicks and page changes index this list, the same one the pager shows.
        imgInfos = pagerAdapter.images;
        viewPager.setAdapter(pagerAdapter);
        imagePagerAdapter = new MosaicTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(imagePagerAdapter);
        // Tabs are added unselected; the matching tab is selected explicitly once the pager
        // position is set.
        for (int i = 0; i < imgInfos.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.layout_pic_mosaic_detail_tab_item), false);
        }
        viewPager.addOnPageChangeListener(new MosaicPageChangeListener(this, imgInfos));
        // If the tapped image is not in the list, indexOf gives -1, which max turns into 0, the
        // first image.
        viewPager.setCurrentItem(Math.max(0, imgInfos.indexOf(tapped)));
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()), true);
        showPopupWindow();
    }

    /**
     * A selected dot gets the color_AEAEAE tint and the others get color_5A5A5A; a tab without a
     * custom view is left untouched.
     */
    public static void updateTabStyle(PopMosaicDetail popMosaicDetail, TabLayout.Tab tab, boolean isSelected) {
        View inflate = tab.getCustomView();
        Logger2.trace("标签子条目 inflate = " + inflate);
        if (inflate != null) {
            View viewDot = inflate.findViewById(R.id.view_dot);
            if (isSelected) {
                viewDot.setBackgroundTintList(ColorStateList.valueOf(popMosaicDetail.context.getColor(com.privatro.baselib.R.color.color_AEAEAE)));
            } else {
                viewDot.setBackgroundTintList(ColorStateList.valueOf(popMosaicDetail.context.getColor(R.color.color_5A5A5A)));
            }
        }
    }
}
