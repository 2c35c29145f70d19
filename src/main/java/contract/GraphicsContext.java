/*
 * Declares the drawing surface that rendering code draws on. It covers stroking and filling
 * shapes, clipping, transforms, saved states and layers, plus higher-level calls for boxes,
 * borders, backgrounds, images, replaced elements, markers and carets. Several members are marked
 * deprecated. Only warnUnsupportedGradient has a body here, so every other member's behaviour
 * comes from the implementing class.
 */
package contract;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import element.PaintSource;
import image.RenderImage;
import layout.BorderStyle;
import geometry.Bounds;
import geometry.ChildLayer;
import layout.ClipLayout;
import geometry.Component;
import layout.Path;
import geometry.RenderContext;
import layout.ReportClickCallback;
import logging.AppLog;
import logging.RenderMessages;
import paint.Paint;

/**
 * 定义图形渲染接口
 */
public interface GraphicsContext {

    /**
     * Draws the outline of the shape with the current stroke, which getStroke and setStroke read
     * and replace.
     */
    void draw(Shape aShape);

    boolean hasAlpha();

    void setPaint(Paint paint);

    Stroke getStroke();

    void setStroke(Stroke stroke);

    @Deprecated
    float getScale();

    void translate(double x, double y);

    void clipRect(int x, int y, int width, int height);

    void concatTransform(AffineTransform transform);

    void fill(Shape shape);

    @Deprecated
    void fillShape(Shape shape);

    void setHint(Object hint);

    void finish();

    void drawRectOutline(int x, int y, int width, int height);

    void fillRect(int x, int y, int width, int height);

    void applyEffect(ChildLayer layer);

    /**
     * The BoxType says what kind of box the layer is for. The result is a plain Object, so callers
     * get no typed handle back. endLayer takes no argument and names no layer.
     */
    Object createLayer(BoxType type, Component box);

    void endLayer();

    void save();

    void restore();

    @Deprecated
    float getOpacity();

    @Deprecated
    void reset();

    @Deprecated
    Shape getClip();

    @Deprecated
    void setTransforms(List<AffineTransform> transforms);

    boolean supportsClip();

    void setClip(Shape clip);

    void clip(Shape s);

    @Deprecated
    void clipOutside(Shape s);

    /**
     * Uses the raw List and ArrayList types, so the compiler does not check element types on
     * either side.
     */
    @Deprecated
    List buildShapes(ArrayList paths);

    void drawDecoration(RenderContext context, ReportClickCallback b);

    void drawMarker(RenderContext context, Bounds markerBounds);

    void drawPath(Path p);

    void drawStyledBorder(RenderContext context, ClipLayout clip, BorderStyle border);

    void drawBox(RenderContext context, Component layout);

    void drawBorder(RenderContext context, Component box);

    void drawBackground(RenderContext context, element.ReplacedElement replacedElement, Rectangle bounds, int position);

    void drawImage(RenderContext context, RenderImage renderImage, Rectangle bounds);

    void drawReplacedElement(RenderContext context, RenderImage image, Rectangle bounds, Rectangle clip, element.ReplacedElement imageElement);

    void drawCaret(Viewport viewport, int offset, int bidiLevel, boolean the);

    /**
     * The default draws nothing and ignores both arguments. It only logs a warning under the
     * linear-gradient message key, so an implementation must override it to render the gradient.
     */
    default void warnUnsupportedGradient(PaintSource paintSource, Shape shape) {
        AppLog.log(Level.WARNING, RenderMessages.Key.RENDER_LINEAR_GRADIENT_IS_NOT_SUPPORTED);
    }
}
