package com.privatro.baselib.soulView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * One planet of the rotating planet cloud (OrbitLayout): a glowing round star with a sign text
 * under it. The cloud sets its scale from the planet's depth, so nearer planets are bigger and
 * brighter. Colors may be given without alpha (0xRRGGBB); they are drawn opaque.
 */
public class PlanetView extends View {

    public String sign = "";
    /** Extra lines under the sign; empty means none. */
    public String primaryLabel = "";
    public String secondaryLabel = "";
    public int starColor = 0xFF4ABEFF;
    public int matchColor = Color.WHITE;
    public boolean hasShadow = true;
    public float scale = 1f;

    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlanetView(Context context) {
        this(context, null);
    }

    public PlanetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSign(String sign) {
        this.sign = sign == null ? "" : sign;
        invalidate();
    }

    public void setStarColor(int color) {
        this.starColor = opaque(color);
        invalidate();
    }

    public void setMatchColor(int color) {
        this.matchColor = opaque(color);
        invalidate();
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        invalidate();
    }

    /** The depth scale from the cloud (about 0.5 far away to 1 in front). */
    public void setScale(float scale) {
        this.scale = Math.max(0.1f, scale);
        setAlpha(Math.min(1f, 0.35f + 0.65f * this.scale));
        invalidate();
    }

    private static int opaque(int color) {
        return (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float cx = width / 2f;
        float radius = Math.max(2f, width * 0.16f * scale);
        float cy = getPaddingTop() + radius * 1.6f;
        if (hasShadow) {
            starPaint.setShader(new RadialGradient(cx, cy, radius * 1.6f,
                    new int[]{starColor, starColor & 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawCircle(cx, cy, radius * 1.6f, starPaint);
            starPaint.setShader(null);
        }
        starPaint.setColor(starColor);
        canvas.drawCircle(cx, cy, radius, starPaint);

        textPaint.setColor(matchColor);
        // The sign is shrunk to fit the planet's width (down to 6sp), then cut with an ellipsis.
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(9f * density);
        float measured = textPaint.measureText(sign);
        if (measured > width && measured > 0) {
            textPaint.setTextSize(Math.max(6f * density, textPaint.getTextSize() * width / measured));
        }
        float size = textPaint.getTextSize();
        float y = cy + radius * 1.6f + size * 1.2f;
        String text = TextUtils.isEmpty(sign) ? "" : TextUtils.ellipsize(sign,
                new android.text.TextPaint(textPaint), width, TextUtils.TruncateAt.END).toString();
        canvas.drawText(text, cx, y, textPaint);
        if (!TextUtils.isEmpty(primaryLabel)) {
            y += size * 1.3f;
            canvas.drawText(primaryLabel, cx, y, textPaint);
        }
        if (!TextUtils.isEmpty(secondaryLabel)) {
            y += size * 1.3f;
            canvas.drawText(secondaryLabel, cx, y, textPaint);
        }
    }
}
