/*
 * A TextView that paints its text several extra times per frame to add stacked drop shadows, a
 * bitmap fill clipped to the glyphs, an outline stroke and offset blurred cut-outs. Effects come
 * from XML attributes in initAttributes or from addShadow, addBlur, setStroke and
 * setForegroundDrawable. onDraw replays them in that order over the normal text. Off-screen passes
 * share one ARGB bitmap and canvas per view size, cached by prepareCanvas. onDraw brackets its
 * passes with capturePaddings and releasePaddings, so the colour and drawable swaps it makes
 * neither move the text nor schedule another frame.
 */
package com.velrodor.lulupro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;
import android.graphics.Color;

import app.base.common.Styleable;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

@SuppressLint("AppCompatCustomView")
public class MagicTextView extends TextView {

    /**
     * Shadow layers, each replayed in onDraw as one full text pass with setShadowLayer, in
     * insertion order.
     */
    public ArrayList<EffectLayer> shadows;
    /**
     * Blur layers, applied after the stroke pass; each one goes through the shared mask bitmap.
     */
    public ArrayList<EffectLayer> blurs;

    /**
     * Off-screen canvas backed by bitmap; prepareCanvas always replaces the two together.
     */
    public Canvas maskCanvas;

    /**
     * Canvas and bitmap pairs keyed by "widthxheight", so a view that returns to an earlier size
     * can reuse that buffer.
     */
    public WeakHashMap<String, Pair<Canvas, Bitmap>> canvasCache;

    public Bitmap bitmap;

    /**
     * Drawn by onDraw only when it is a BitmapDrawable; other drawable types are stored but not
     * painted there.
     */
    public Drawable foregroundDrawable;

    public float strokeWidth;
    public Paint.Join strokeJoin;
    /**
     * Null means no stroke pass; setStroke boxes its int colour, so any call to it turns the
     * outline on.
     */
    public Integer strokeColor;
    public float strokeMiter;

    /**
     * Left, right, top and bottom compound paddings as read by capturePaddings; the getters use
     * them only while paddingsCaptured is true.
     */
    public int[] paddings;

    public boolean paddingsCaptured = false;


    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Takes radius, offset (dx, dy) and color. BlurMaskFilter rejects a radius of 0, so 0 is nudged to
     * 1.0E-4.
     */
    public void addBlur(float radius, float dx, float dy, int color) {
        if (radius == 0.0f) {
            radius = 1.0E-4f;
        }
        blurs.add(new EffectLayer(radius, dx, dy, color));
    }

    /**
     * Same zero-radius nudge as addBlur; layers stack, and each call adds one more text pass per
     * frame.
     */
    public void addShadow(float radius, float dx, float dy, int color) {
        if (radius == 0.0f) {
            radius = 1.0E-4f;
        }
        shadows.add(new EffectLayer(radius, dx, dy, color));
    }

    // Freezes the compound paddings and suppresses invalidation/layout while the layers are drawn.
    public void capturePaddings() {
        paddings = new int[]{getCompoundPaddingLeft(), getCompoundPaddingRight(), getCompoundPaddingTop(), getCompoundPaddingBottom()};
        paddingsCaptured = true;
    }

    /**
     * Points maskCanvas and bitmap at a buffer matching the current view size, creating and
     * caching one on a miss; a 300x80 view uses key "300x80". Bitmap.createBitmap throws for a
     * zero width or height, so this must only run once the view has a laid-out size.
     */
    public final void prepareCanvas() {
        String cacheKey = String.format("%dx%d", new Object[]{Integer.valueOf(getWidth()), Integer.valueOf(getHeight())});
        Pair cached = (Pair) this.canvasCache.get(cacheKey);
        if (cached != null) {
            this.maskCanvas = (Canvas) cached.first;
            this.bitmap = (Bitmap) cached.second;
            return;
        }
        this.maskCanvas = new Canvas();

        Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        this.bitmap = createBitmap;
        this.maskCanvas.setBitmap(createBitmap);

        this.canvasCache.put(cacheKey, new Pair(this.maskCanvas, this.bitmap));
    }

    public void setStroke(float width, int color, Paint.Join join, float miter) {
        this.strokeWidth = width;
        this.strokeColor = color;
        this.strokeJoin = join;
        this.strokeMiter = miter;
    }

    /**
     * Always creates fresh, empty effect lists; attributes are read only when an AttributeSet is
     * given.
     */
    public void initAttributes(AttributeSet attributeSet) {
        this.shadows = new ArrayList();
        this.blurs = new ArrayList();

        if (this.canvasCache == null) {
            this.canvasCache = new WeakHashMap();
        }

        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleable.MagicTextView);
            String string = obtainStyledAttributes.getString(13);
            if (string != null) {
                // The name from index 13 is substituted into the string-resource pattern and
                // loaded from assets; Typeface.createFromAsset throws if that asset does not
                // exist.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), String.format(getResources().getString(R.string._fonts__s_ttf_), new Object[]{string})));
            }
            if (obtainStyledAttributes.hasValue(1)) {
                Drawable drawable = obtainStyledAttributes.getDrawable(1);
                // A drawable reference yields a drawable; if getDrawable returns null, the same
                // value is read as a plain text colour instead.
                if (drawable != null) {
                    setForegroundDrawable(drawable);
                } else {
                    setTextColor(obtainStyledAttributes.getColor(1, Color.BLACK));
                }
            }
            if (obtainStyledAttributes.hasValue(2)) {
                // A blur is added only when its colour (index 2) is present; radius (5), dx (3)
                // and dy (4) default to 0, and addBlur then turns the radius into 1.0E-4.
                addBlur(obtainStyledAttributes.getFloat(5, 0.0f), obtainStyledAttributes.getFloat(3, 0.0f), obtainStyledAttributes.getFloat(4, 0.0f), obtainStyledAttributes.getColor(2, Color.BLACK));
            }
            if (obtainStyledAttributes.hasValue(6)) {
                addShadow(obtainStyledAttributes.getFloat(9, 0.0f), obtainStyledAttributes.getFloat(7, 0.0f), obtainStyledAttributes.getFloat(8, 0.0f), obtainStyledAttributes.getColor(6, Color.BLACK));
            }
            // The stroke is enabled by its colour at index 10; width defaults to 1 and miter to
            // 10.
            if (obtainStyledAttributes.hasValue(10)) {
                float width = obtainStyledAttributes.getFloat(0, 1.0f);
                int color = obtainStyledAttributes.getColor(10, Color.BLACK);
                float miter = obtainStyledAttributes.getFloat(12, 10.0f);
                int joinIndex = obtainStyledAttributes.getInt(11, 0);
                Paint.Join join = null;
                // Join index 0 gives MITER, 1 BEVEL and 2 ROUND; any other value leaves join null,
                // and that null is later passed to setStrokeJoin.
                if (joinIndex != 0) {
                    if (joinIndex == 1) {
                        join = Paint.Join.BEVEL;
                    } else if (joinIndex == 2) {
                        join = Paint.Join.ROUND;
                    }
                } else {
                    join = Paint.Join.MITER;
                }
                setStroke(width, color, join, miter);
            }
            // The TypedArray returns to its pool here and must not be read afterwards.
            obtainStyledAttributes.recycle();

        }
    }

    public void releasePaddings() {
        paddingsCaptured = false;
    }

    /**
     * While captured, each compound-padding getter returns the snapshot instead of recomputing it
     * from the current drawables, which onDraw has removed.
     */
    @Override
    public int getCompoundPaddingBottom() {
        return !paddingsCaptured ? super.getCompoundPaddingBottom() : paddings[3];
    }

    @Override
    public int getCompoundPaddingLeft() {
        return !paddingsCaptured ? super.getCompoundPaddingLeft() : paddings[0];
    }

    @Override
    public int getCompoundPaddingRight() {
        return !paddingsCaptured ? super.getCompoundPaddingRight() : paddings[1];
    }

    @Override
    public int getCompoundPaddingTop() {
        return !paddingsCaptured ? super.getCompoundPaddingTop() : paddings[2];
    }

    @Override
    public Drawable getForeground() {
        Drawable drawable = this.foregroundDrawable;
        return drawable != null ? new ColorDrawable(getCurrentTextColor()) : drawable;
    }

    /**
     * While captured, every invalidate and requestLayout variant is a no-op; setTextColor and the
     * drawable setters used inside onDraw would otherwise request another redraw from within
     * drawing.
     */
    @Override
    public void invalidate() {
        if (!paddingsCaptured) {
            super.invalidate();
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!paddingsCaptured) {
            super.invalidate(l, t, r, b);
        }
    }

    @Override
    public void invalidate(Rect rect) {
        if (!paddingsCaptured) {
            super.invalidate(rect);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // First pass: the ordinary draw with background, compound drawables and text, before
        // anything is swapped.
        super.onDraw(canvas);
        // The snapshot must come before setCompoundDrawables(null, ...) because compound paddings
        // include drawable sizes; taken later, the text in the extra passes would shift sideways.
        capturePaddings();
        Drawable background = getBackground();

        Drawable[] compoundDrawables = getCompoundDrawables();
        int currentTextColor = getCurrentTextColor();
        // Drawables are removed so the extra passes repaint only the text, not the icons again.
        setCompoundDrawables(null, null, null, null);
        for (EffectLayer effectLayer : this.shadows) {
            setShadowLayer(effectLayer.radius, effectLayer.dx, effectLayer.dy, effectLayer.color);
            super.onDraw(canvas);
        }
        // Clears the shadow so the foreground, stroke and blur passes draw without one.
        setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        setTextColor(currentTextColor);
        Drawable drawable = this.foregroundDrawable;
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            // Text drawn into the mask is then overpainted with SRC_ATOP, so the bitmap appears
            // only where glyph pixels already are. The result is copied onto the canvas at 0,0,
            // and the mask is cleared for reuse by the blur pass.
            prepareCanvas();

            super.onDraw(this.maskCanvas);

            ((BitmapDrawable) this.foregroundDrawable).getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            this.foregroundDrawable.setBounds(canvas.getClipBounds());
            this.foregroundDrawable.draw(this.maskCanvas);

            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
            this.maskCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        }

        if (this.strokeColor != null) {
            // The same TextPaint serves every pass, so its style is switched to STROKE for the
            // outline and set back to FILL right after.
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(this.strokeJoin);
            paint.setStrokeMiter(this.strokeMiter);
            setTextColor(this.strokeColor.intValue());
            paint.setStrokeWidth(this.strokeWidth);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(currentTextColor);
        }
        if (this.blurs.size() > 0) {
            prepareCanvas();
            TextPaint paint2 = getPaint();
            Iterator<EffectLayer> it = this.blurs.iterator();
            // For each blur, the text is drawn into the mask in the layer colour, then drawn again
            // in black with DST_OUT and the blur filter, shifted by (dx, dy). DST_OUT erases the
            // mask wherever the blurred copy has alpha, so what is composited is the coloured text
            // minus a soft, offset copy of itself.
            while (it.hasNext()) {
                EffectLayer next = it.next();
                setTextColor(next.color);
                super.onDraw(this.maskCanvas);
                setTextColor(Color.BLACK);
                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                paint2.setMaskFilter(new BlurMaskFilter(next.radius, BlurMaskFilter.Blur.NORMAL));
                this.maskCanvas.save();
                this.maskCanvas.translate(next.dx, next.dy);
                super.onDraw(this.maskCanvas);
                this.maskCanvas.restore();
                canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
                this.maskCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                // Clears the xfermode and mask filter so the next layer's colour pass and later
                // ordinary draws are unaffected.
                paint2.setXfermode(null);
                paint2.setMaskFilter(null);
                setTextColor(currentTextColor);
                setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            }
        }

        // Puts back the drawables, using intrinsic bounds, then the background and colour, and
        // only then releases the paddings so invalidation and layout work again.
        if (compoundDrawables != null) {
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
        setBackgroundDrawable(background);
        setTextColor(currentTextColor);
        releasePaddings();
    }

    @Override
    public void postInvalidate() {
        if (!paddingsCaptured) {
            super.postInvalidate();
        }
    }

    @Override
    public void postInvalidate(int l, int t, int r, int b) {
        if (!this.paddingsCaptured) {
            super.postInvalidate(l, t, r, b);
        }
    }

    @Override
    public void requestLayout() {
        if (!this.paddingsCaptured) {
            super.requestLayout();
        }
    }

    /**
     * Only stored; it shows at the next onDraw, as nothing here requests a redraw.
     */
    public void setForegroundDrawable(Drawable drawable) {
        this.foregroundDrawable = drawable;
    }

    /**
     * Settings of one shadow or blur pass: radius, offset (dx, dy) and ARGB colour.
     */
    public static class EffectLayer {
        public float dx;
        public float dy;
        public int color;
        public float radius;

        public EffectLayer(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
