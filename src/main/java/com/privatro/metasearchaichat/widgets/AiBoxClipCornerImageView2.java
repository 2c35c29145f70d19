/*
 * An image view that clips its drawing to a rounded rectangle, with a radius for each corner read
 * from XML attributes. It watches touches so that a spread two-finger gesture stops its
 * grandparent from taking over the events. setClipImageMark looks up a picture record by id in a
 * greenDAO database and decodes that record's file. It may cut a bottom strip from the image,
 * depending on how the record's stored size compares with the decoded bitmap. It then shows the
 * result, overwrites the file, marks the record and saves it. clipOneVOne afterwards reports
 * whether the final bitmap is square.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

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

public class AiBoxClipCornerImageView2 extends AppCompatImageView {
    public int cornerRadius;

    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomLeft;
    public float radiusBottomRight;

    public Path clipPath;
    public RectF clipRect;

    /**
     * Reset to false at the start of every setClipImageMark call, so an early return leaves it
     * false.
     */
    public boolean clipOneVOne;

    public final Context context;
    public AiBoxClipCornerImageView2(Context context) {
        this(context, null);
    }

    public AiBoxClipCornerImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AiBoxClipCornerImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = ContextHolder.requireContext(context);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxClipCornerImageView);

        // allCornerRadius falls back to the current cornerRadius field, which is still 0 at this point.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_allCornerRadius, cornerRadius);

        // Each corner falls back to 0 on its own when its attribute is missing; allCornerRadius
        // does not feed these values.
        radiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_topLeftRadius, 0);
        radiusTopRight = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_topRightRadius, 0);
        radiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_bottomLeftRadius, 0);
        radiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.AiBoxClipCornerImageView_bottomRightRadius, 0);

        typedArray.getBoolean(R.styleable.AiBoxClipCornerImageView_isClipImage, false);

        // Both branches release the TypedArray, so every attribute read has to come before this
        // point.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            typedArray.close(); // 在Android 12及以上版本使用close()
        } else {
            typedArray.recycle(); // 在Android 12以下版本使用recycle()
        }

        clipPath = new Path();
        clipRect = new RectF();
    }

    /**
     * 0 means idle and 1 means one finger is down. 2 means a second pointer went down more than 10
     * px from the first; only this value changes behaviour.
     */
    public int touchMode = 0;
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // In mode 2, every move asks the parent's parent not to intercept. This needs the
                // view to sit at least two levels deep in the hierarchy.
                if (touchMode == 2) {
                    // 多指操作时，禁止祖父布局拦截触摸事件
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Lifting any extra pointer returns to 0, not 1, so a remaining single finger no
            // longer blocks interception.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distance between pointers 0 and 1. For dx 6 and dy 8 it is exactly 10, which
                // does not exceed the threshold, so the mode stays unchanged.
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                float value = (float) Math.sqrt(x * x + y * y);
                if (value > 10f) {
                    touchMode = 2;
                }
                break;
        }

        // Mode tracking only observes; every event still goes to the normal dispatch.
        return super.dispatchTouchEvent(event);
    }

    public boolean getIsClipOneVOne() {
        return clipOneVOne;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        clipRect.set(0, 0, width, height);

        // Each corner gets equal x and y radii, so every corner is a circular arc.
        float[] radii = new float[8];

        // 设置每个角的半径, 左上, 右上, 右下, 左下
        radii[0] = radii[1] = radiusTopLeft;
        radii[2] = radii[3] = radiusTopRight;
        radii[4] = radii[5] = radiusBottomRight;
        radii[6] = radii[7] = radiusBottomLeft;

        // The path is rebuilt from the current size on each draw, and reset stops shapes from
        // piling up across frames.
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);

        // Clipping before super.onDraw confines the image drawing to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setClipImageMark(long picId) {
        this.clipOneVOne = false;

        // The session is opened lazily and kept in a shared static field for later callers.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
        }

        AbstractDao<AiPicDbDataEntity, Long> dao = DbMigrationHelper.daoSession.aiPicDbDataDao;
        // load returns null for an unknown id, and decodeFile returns null for an unreadable file.
        // In either case the method returns without clipping.
        AiPicDbDataEntity bean = dao.load(picId);
        if (bean == null) {
            return;
        }

        String filePath = bean.picFilePath;
        //原始尺寸
        Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);
        if (originalBitmap == null) {
            return;
        }

        Logger2.e("tracer 图片路径 = " + filePath);

        int x = 0;
        int y = 0;
        int bitmapOriginalWidth = originalBitmap.getWidth();
        int bitmapOriginalHeight = originalBitmap.getHeight();

        //高度为512时不减去底部38像素
        int bitmapClipHeight = bitmapOriginalHeight - 38;
        if(bitmapOriginalHeight == 512) {
            bitmapClipHeight = bitmapOriginalHeight;
        }

        int bitmapThumbWidth = bean.pictureWidth;
        //这个方法算真实高度
        int bitmapThumbHeight = bean.pictureHeight - 38;

        Logger2.e("tracer bitmap 尺寸 - x：" + x + " | y：" + y);
        Logger2.e("tracer bitmap 尺寸 - 宽度：" + bitmapThumbWidth + " | 高度：" + bitmapThumbHeight);
        Logger2.e("tracer originalBitmap 尺寸 - 宽度：" + bitmapOriginalWidth + " | 高度：" + bitmapClipHeight);


        // Either branch leaves the crop width equal to the decoded width; a mismatch only corrects
        // the record.
        if (bitmapOriginalWidth != bitmapThumbWidth) {
            Logger2.e("tracer bitmap 宽度尺寸不一致");
            bean.pictureWidth = bitmapOriginalWidth;
        } else {
            bitmapOriginalWidth = bitmapThumbWidth;
        }

        // Matching heights (1024 and 1024) shrink the crop to 1024 and drop 38 rows. A stored 1100
        // gives 1062, which does not match, so the record becomes 1100 and the bitmap keeps its
        // full height.
        if (bitmapClipHeight != bitmapThumbHeight) {
            Logger2.e("tracer bitmap 高度尺寸不一致");
            bean.pictureHeight = bitmapOriginalHeight + 38;
        } else {
            bitmapOriginalHeight = bitmapThumbHeight;
        }

        // Cropping starts at (0,0), so only bottom rows can be removed.
        Bitmap clippedBitmap = Bitmap.createBitmap(originalBitmap, x, y, bitmapOriginalWidth, bitmapOriginalHeight);

        setImageBitmap(clippedBitmap);
        // The source file is overwritten with the result, so a later call on the same record
        // decodes the already-processed image.
        FileUtils.replaceBitmapFile(clippedBitmap, filePath);
        bean.isClipMark = true;
        // Saves the corrected dimensions and isClipMark in one update.
        dao.update(bean);

        // For example, a final 1024 x 1024 bitmap sets this to true.
        clipOneVOne = bitmapOriginalWidth == bitmapOriginalHeight;
    }

    public void setImageGlide(String url) {
        // Loading is handed to ImageLoader with the context stored in the constructor and no
        // placeholder image.
        ImageLoader.loadUrlNoPlaceholder(context, url, this);
    }
}
