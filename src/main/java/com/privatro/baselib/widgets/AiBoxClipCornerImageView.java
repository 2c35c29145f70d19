/*
 * Shows an image clipped to a rounded rectangle whose four corner radii come from layout
 * attributes. setClipImageMark loads a picture record by id through the shared greenDAO session,
 * then decodes the record's file and corrects its rotation from EXIF data. It crops the bitmap
 * against the stored size, where the stored height carries an extra 38-row strip, and shows the
 * crop. The crop and the original path go to FileUtils.replaceBitmapFile, and the updated record
 * is saved. clipOneToOne reports whether the last successful crop was square.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ActivityContextHelper;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;

import logging.Logger2;

import common.ContextHolder;

import org.greenrobot.greendao.AbstractDao;

/**
 * @description :
 * <p>
 * 圆角裁剪ImageView
 */
public class AiBoxClipCornerImageView extends AppCompatImageView {

    public final Context context;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public int cornerRadius;

    public Path clipPath;
    public RectF clipRect;
    //原始bitmap
    public Bitmap bitmap;
    // 默认不展示，剪切保存后再更新
    public boolean clipOneToOne;

    public boolean getIsClipOneVOne() {
        return clipOneToOne;
    }

    public AiBoxClipCornerImageView(Context context) {
        this(context, null);
    }

    public AiBoxClipCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxClipCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        /*
         * 获取属性值
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxClipCornerImageView);
        //四个边角
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_allCornerRadius, cornerRadius);
        // A positive shared radius first fills all four corners, and each per-corner attribute
        // below can still override its own. For example, allCornerRadius 12 with topLeftRadius 4
        // gives 4, 12, 12, 12.
        if (cornerRadius > 0) {
            topLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
        }
        topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_topLeftRadius, (int) topLeftRadius);
        topRightRadius = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_topRightRadius, (int) topRightRadius);
        bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_bottomLeftRadius, (int) bottomLeftRadius);
        bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_bottomRightRadius, (int) bottomRightRadius);
        //是否可缩放保存
        boolean clipImage = typedArray.getBoolean(R.styleable.AiBoxClipCornerImageView_isClipImage, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }
        // Created once and reused by onDraw, which resets and refills them on every pass.
        clipPath = new Path();
        clipRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        //布局宽高
        int width = getWidth();
        int height = getHeight();
        clipRect.set(0, 0, width, height);
        // Path.addRoundRect reads an x and y radius for each corner, clockwise from the top-left,
        // so each radius appears twice.
        float[] corners = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        clipPath.reset();
        clipPath.addRoundRect(clipRect, corners, Path.Direction.CW);
        // The clip is set before super.onDraw so the image is drawn inside the rounded outline.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setImageGlide(String url) {
        ImageLoader.loadUrlNoPlaceholder(context, url, this);
    }

    public void setClipImageMark(long picId) {
        // Cleared first, so any early return leaves it false.
        clipOneToOne = false;
        //数据库查询图片信息
        if (DbMigrationHelper.daoSession == null) {
            // Opens the shared session lazily, using the current activity's context.
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().currentActivity));
        }
        AbstractDao<AiPicDbDataEntity, Long> aiPicDbDataEntityDao = DbMigrationHelper.daoSession.aiPicDbDataDao;
        AiPicDbDataEntity aiPicDbDataEntity = aiPicDbDataEntityDao.load(picId);

        // load returns null for an unknown id, and decodeFile null for an unreadable file: no clip then.
        if (aiPicDbDataEntity == null) {
            return;
        }
        String picFilePath = aiPicDbDataEntity.picFilePath;

        Bitmap originBitmap = BitmapFactory.decodeFile(picFilePath);
        if (originBitmap == null) {
            return;
        }
        originBitmap = FileUtils.rotateBitmapByExif(picFilePath, originBitmap);
        Logger2.verbose("tester 图片路径 = " + picFilePath);

        int originWidth = originBitmap.getWidth();
        int bitmapHeight = originBitmap.getHeight();
        // A bitmap exactly 512 high is compared at full height; any other height drops 38 rows
        // before it is compared with the stored height.
        int originHeight =
                bitmapHeight == 512 ? bitmapHeight : bitmapHeight - 38;

        //截取本来宽高比例的bitmap
        int x = 0, y = 0, w = aiPicDbDataEntity.pictureWidth, h = aiPicDbDataEntity.pictureHeight - 38;
        Logger2.verbose("tester bitmap 尺寸 - x：" + x + " | y：" + y);
        Logger2.verbose("tester bitmap 尺寸 - 宽度：" + w + " | 高度：" + h);
        Logger2.verbose("tester originalBitmap 尺寸 - 宽度：" + originWidth + " | 高度：" + originHeight);
        //剪切后宽高比例发生变化时 - 采用原始bitmap的宽高
        if (originWidth != w) {
            Logger2.verbose("tester bitmap 宽度尺寸不一致");
            w = originWidth;
            aiPicDbDataEntity.pictureWidth = w;
        }
        // Example: a 512x550 bitmap with stored 512x550 gives originHeight 512 and h 512, which
        // match, so the bottom 38 rows are cut. A 512x600 bitmap with the same stored size gives
        // 562 against 512, so all 600 rows are kept and 638 is stored.
        if (originHeight != h) {
            Logger2.verbose("tester bitmap 高度尺寸不一致");
            h = bitmapHeight;
            aiPicDbDataEntity.pictureHeight = bitmapHeight + 38;
        }

        //全新Bitmap
        Bitmap clipBitmap = Bitmap.createBitmap(originBitmap, x, y, w, h);
        setImageBitmap(clipBitmap);
        //保存bitmap到文件
        FileUtils.replaceBitmapFile(clipBitmap, picFilePath);
        //保存宽高比例等信息到数据库
        aiPicDbDataEntity.isClipMark = true;

        // Saves the corrected width and height and the clip mark on the record.
        aiPicDbDataEntityDao.update(aiPicDbDataEntity);
        // Only an exactly square picture counts as one-to-one.
        clipOneToOne = w == h;
    }
}
