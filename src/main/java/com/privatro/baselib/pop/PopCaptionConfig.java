/*
 * Lets the user pick a caption style, vertical position and font size against a live preview, and
 * stores the choice for a trailer task or a video task. Style rows come from
 * CaptionStyle.captionStyleList and are chosen by long-press. The two seek bars update position
 * and fontSize and redraw captionConfigView. trailerMode picks where the choice is saved: in
 * trailer mode every slider move and the confirm write to the last trailer settings. Otherwise
 * only confirm updates the saved last video task JSON, and only when that JSON already exists.
 * restoreSavedSettings and updatePreviewSize work only after onViewCreated has set the views.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.aitool.model.CaptionStyle;
import app.core.ResultFilter;
import app.app.AppInitializer;
import app.crop.CaptionStyleAdapter;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.LastVideoSetEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxCaptionConfigView;
import com.privatro.baselib.widgets.AiBoxContentSeekBar;

import logging.Logger2;

import json.JsonParser;

import common.ContextHolder;

import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * 字幕配置弹窗。
 */
public class PopCaptionConfig extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.OnItemLongClickListener {

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_caption_config);
    }

    public ConstraintLayout rootLayout;
    public ImageView closeView;
    public TextView titleView;
    public AiBoxCaptionConfigView captionConfigView;

    public RecyclerView styleList;

    public AiBoxContentSeekBar locationSeekBar, sizeSeekBar;
    public TextView confirmView;


    public PopCaptionConfig(Context context) {
        super(context);
        this.context = ContextHolder.checkNotNull(context);
        // Neither outside taps nor the back key close the popup, so only the close icon or confirm
        // dismisses it.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(context.getColor(R.color.color_trans_black_80));
        setContentView(onCreateContentView());
    }

    public final Context context;

    @Override
    public final void onViewCreated(View contentView) {
        rootLayout = contentView.findViewById(R.id.root_view);
        closeView = contentView.findViewById(R.id.img_pop_close);
        titleView = contentView.findViewById(R.id.tv_pop_title);
        FrameLayout captionFrame = contentView.findViewById(R.id.frame_caption_config);
        captionConfigView = contentView.findViewById(R.id.ai_caption_config);

        styleList = contentView.findViewById(R.id.recycler_view_caption);
        locationSeekBar = contentView.findViewById(R.id.ai_location_seek_bar);
        sizeSeekBar = contentView.findViewById(R.id.ai_size_seek_bar);
        confirmView = contentView.findViewById(R.id.tv_caption_correct);

        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        //位置
        locationSeekBar.setOnSeekBarProgressCallback(new AiBoxContentSeekBar.NoOpOnSeekBarProgressCallback() {
            @Override
            public void onProgressChanged(float progress) {
                // Truncated, not rounded: a progress of 49.9 stores 49, which lands in the
                // below-50 bucket of describeCaption.
                position = (int) progress;
                Logger2.debug("当前位置信息 = " + position);
                captionConfigView.setCaptionLocationRatio(progress); //配置位置

                //监视时实时存储
                if (trailerMode) {
                    LastTrailerSetEntity saveEntity = UserManage.getLastTrailerSet();
                    saveEntity.setSubtitlePosition(position);
                    UserManage.saveLastTrailerSet(saveEntity);
                }

            }
        });

        sizeSeekBar.setOnSeekBarProgressCallback(new AiBoxContentSeekBar.NoOpOnSeekBarProgressCallback() {
            @Override
            public void onProgressChanged(float progress) {
                // Rounded, so a progress of 17.6 becomes 18; the preview and the stored size both
                // use this integer.
                fontSize = Math.round(progress);
                captionConfigView.setCaptionTextSize(fontSize);

                //监视时实时存储
                if (trailerMode) {
                    LastTrailerSetEntity saveEntity = UserManage.getLastTrailerSet();
                    saveEntity.setSubtitleSize(fontSize);
                    UserManage.saveLastTrailerSet(saveEntity);
                }
            }
        });

        //字幕列表
        List<CaptionStyle> list = CaptionStyle.captionStyleList;

        // The adapter is built from the current activity, not from the popup's context field.
        styleAdapter = new CaptionStyleAdapter(AppInitializer.getCurrentActivity());
        styleAdapter.setItems(list);
        // A style is selected only by long-press; onItemLongClick moves the highlight and
        // recolours the preview.
        styleAdapter.itemLongClickListener = this;

        ResultFilter.applyLinearLayout(0, styleList);//是否横向滚动
        styleList.setAdapter(styleAdapter);


    }

    @Override
    public final void onClick(View v) {
        //回调选择的风格代码
        if (v == closeView) {
            dismiss();
        } else if (v == confirmView) {
            // Without a callback, confirm does nothing at all: nothing is saved and the popup
            // stays open.
            if (callback == null) return;

            // Built once before saving, so the same text goes into the stored entity and to the
            // callback.
            String configContent = describeCaption();

            if (trailerMode) {
                //监视
                LastTrailerSetEntity saveEntity = UserManage.getLastTrailerSet();
                // currentStyle reads the adapter's selected row, so the saved id and colours match
                // the highlighted style.
                saveEntity.captionStyleId = currentStyle().styleId;
                saveEntity.fontColor = currentStyle().innerColor;
                saveEntity.borderColor = currentStyle().outColor;
                saveEntity.captionConfigContent = configContent;

                saveEntity.setSubtitlePosition(position);
                saveEntity.setSubtitleSize(fontSize);
                UserManage.saveLastTrailerSet(saveEntity);
                String saveStr = new JsonParser().toJson(saveEntity);

                Logger2.info("监视 记录中的内容 = " + saveStr);


            } else {


                // Only an existing saved task is updated; when none is stored the choice is not
                // persisted, but the callback still fires.
                if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
                    JsonParser jsonParser = new JsonParser();

                    LastVideoSetEntity lastVideoSetEntity = jsonParser
                            .fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
                    lastVideoSetEntity.captionStyleId = currentStyle().styleId;
                    lastVideoSetEntity.fontColor = currentStyle().innerColor;
                    lastVideoSetEntity.borderColor = currentStyle().outColor;
                    lastVideoSetEntity.captionConfigContent = configContent;
                    lastVideoSetEntity.setSubtitlePosition(position);
                    lastVideoSetEntity.setSubtitleSize(fontSize);


                    String taskJson = jsonParser.toJson(lastVideoSetEntity);
                    Logger2.info("开始任务的参数 JSON 数据 = " + taskJson);

                    //记录起来
                    SpConfig.setLastVideoTaskSet(taskJson);

                }


            }

            // Runs after either save path; the popup closes only after the listener has the
            // description.
            callback.onCaptionConfirmed(configContent);
            dismiss();
        }
    }


    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withType(PopAnimationType.ENTER);
        return builder.toShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withType(PopAnimationType.EXIT);
        return builder.toDismissAnimator();
    }


    public CaptionStyleAdapter styleAdapter;
    /**
     * Slider value read by the buckets in describeCaption; it stays 0 until a restore or a slider
     * move.
     */
    public int position; //位置比例

    /**
     * Default size used until a slider move or restoreSavedSettings replaces it.
     */
    public int fontSize = 18; //字体号数

    /**
     * Chooses trailer storage over the last video task; set it before restoreSavedSettings and
     * before the user confirms.
     */
    public boolean trailerMode;

    @Override
    public final void onItemLongClick(BaseViewHolder baseViewHolder, Object o, int position) {

        CaptionStyle style = (CaptionStyle) o;

        // This position argument shadows the field, so it is the row index in the list, not the
        // caption position.
        styleAdapter.selectedPosition = position;
        styleAdapter.notifyDataSetChangedOnMain();
        applyCaptionColors(style);

    }

    public interface CaptionConfirmListener {
        void onCaptionConfirmed(String desc);
    }

    public CaptionConfirmListener callback;

    /**
     * 输出字幕的基础描述
     */
    public final String describeCaption() {

        String styleDesc = ((CaptionStyle) styleAdapter.data.get(styleAdapter.selectedPosition)).styleName;
        // Size and position matter only for a visible caption, so the no-caption style returns its
        // name alone.
        if (currentStyle() != CaptionStyle.NO_CAPTION) {

            String pos = "";
            // Buckets: under 5, 5 to 49, exactly 50, 51 to 99, and 100 or more each map to one
            // label. For example, position 30 with fontSize 18 yields the style name, then 18号字,
            // then the 5-to-49 label, joined by slashes.
            if (position < 5) {
                pos = "底部";
            } else if (position < 50) {
                pos = "中部靠下";
            } else if (position == 50) {
                pos = "中部";

            } else if (position < 100) {
                pos = "中部靠上";
            } else {
                pos = "顶部";
            }
            return String.format(Locale.CHINA, "%s/%s号字/%s", styleDesc, fontSize, pos);
        } else {
            return styleDesc;
        }


    }

    public final CaptionStyle currentStyle() {
        // selectedPosition must index into the adapter's data list, and describeCaption reads the
        // same row.
        return (CaptionStyle) styleAdapter.data.get(styleAdapter.selectedPosition);
    }

    /**
     * 恢复之前保存的设置。
     */
    public final void restoreSavedSettings() {
        if (trailerMode) {
            // The raw preference is checked first, so getLastTrailerSet is read only after trailer
            // settings have been written at least once.
            if (!TextUtils.isEmpty(SpConfig.getPrefs().getString("last_trailer_set", ""))) {
                LastTrailerSetEntity config = UserManage.getLastTrailerSet();
                // A style id of 0 counts as nothing saved and leaves the defaults and the current
                // selection untouched.
                if (config.captionStyleId == 0) return;

                position = config.getSubtitlePosition();
                fontSize = config.getSubtitleSize();
                int styleId = config.captionStyleId;

                captionConfigView.setCaptionLocationRatio(position);
                captionConfigView.setCaptionTextSize(fontSize);

                // The seek bars take the restored values as defaultProgress and redraw through
                // initData, which keeps them in step with the preview.
                locationSeekBar.defaultProgress = position;
                locationSeekBar.initData();
                sizeSeekBar.defaultProgress = fontSize;
                sizeSeekBar.initData();

                CaptionStyle style = styleAdapter.selectStyleById(styleId);
                applyCaptionColors(style);

                // Scrolls to selectedPosition as it stands after the style lookup, so the restored
                // style is brought into view.
                styleList.scrollToPosition(styleAdapter.selectedPosition);
                Logger2.info("默认的字幕设置 = " + config.toJavaString());
            }
            // Trailer mode never falls through to the video task settings, even when nothing was
            // restored.
            return;
        }

        if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
            LastVideoSetEntity config = new JsonParser().fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
            // Same rule as trailer mode: a stored style id of 0 skips the restore entirely.
            if (config.captionStyleId == 0) return;

            position = config.getSubtitlePosition();
            fontSize = config.getSubtitleSize();
            int styleId = config.captionStyleId;

            captionConfigView.setCaptionLocationRatio(position);
            captionConfigView.setCaptionTextSize(fontSize);

            locationSeekBar.defaultProgress = position;
            locationSeekBar.initData();
            sizeSeekBar.defaultProgress = fontSize;
            sizeSeekBar.initData();

            CaptionStyle style = styleAdapter.selectStyleById(styleId);
            applyCaptionColors(style);

            styleList.scrollToPosition(styleAdapter.selectedPosition);
        }


    }

    /**
     * 应用选择的字幕颜色
     */
    public final void applyCaptionColors(CaptionStyle style) {
        // No caption keeps the preview but paints both fill and outline transparent, which hides
        // the sample text.
        if (style == CaptionStyle.NO_CAPTION) {
            Context activity = AppInitializer.getCurrentActivity();
            captionConfigView.setTextInnerColor(activity.getColor(R.color.color_trans_0));
            captionConfigView.setTextOutColor(activity.getColor(R.color.color_trans_0));
        } else {
            // The colours are strings passed to Color.parseColor, which throws
            // IllegalArgumentException for a value it cannot parse.
            captionConfigView.setTextInnerColor(Color.parseColor(style.innerColor));
            captionConfigView.setTextOutColor(Color.parseColor(style.outColor));
        }

    }

    public final void updatePreviewSize(int ratioId) {
        // Dimensions come back in pixels and are cast to int, dropping any fraction.
        int containerW = (int) (AppInitializer.getCurrentActivity().getResources()
                .getDimension(R.dimen.dp_304));
        int containerH = (int) (AppInitializer.getCurrentActivity().getResources()
                .getDimension(R.dimen.dp_252)); //根据容器计算想要的尺寸


        Logger2.info(String.format(Locale.CHINA, "字幕配置容器的宽高 width = %s, height = %s", containerW, containerH));
        Logger2.info("视频尺寸 id = " + ratioId);

        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so a side left at -1 fills the parent;
        // ratioId 3 keeps width containerH and height MATCH_PARENT.
        int w = containerH, h = -1;
        int bgResId;
        String text = "字幕样例";
        if (ratioId == 5) {
            bgResId = R.mipmap.banner_34;
            // Integer division happens before the multiply: a containerH of 250 gives 250 / 4 * 3
            // = 62 * 3 = 186, not 187.
            w = containerH / 4 * 3;
        } else if (ratioId == 1) {
            bgResId = R.mipmap.banner_916;
            w = containerH / 16 * 9;
        } else if (ratioId == 3) {
            bgResId = R.mipmap.banner_11;
            text = "这里是字幕样例";
        } else {
            // Both remaining cases fix the height from the width and let the width match the
            // parent; containerW 300 with ratioId 2 gives 300 / 16 * 9 = 18 * 9 = 162.
            if (ratioId == 2) {
                bgResId = R.mipmap.banner_169;
                h = containerW / 16 * 9;
            } else {
                bgResId = R.mipmap.banner_43;
                h = containerW / 4 * 3;
            }
            w = -1;
            text = "这里是字幕样例";
        }


        captionConfigView.setCaptionBack(bgResId);
        captionConfigView.setCaptionText(text);

        //同步容器
        ViewGroup.LayoutParams params = captionConfigView.getLayoutParams();
        // The size is written into the LayoutParams object that the view already holds, changing
        // it in place.
        params.width = w;
        params.height = h;


    }




}
