/*
 * Clips both a ConstraintLayout's own drawing and its children's drawing to a rounded rectangle.
 * Corner radii live in per-corner fields and are copied into an eight-entry array in the order
 * Path.addRoundRect reads. onSizeChanged then turns the current size and that array into the clip
 * path. The setters only update the array, so the drawn clip shows their values only after the
 * next size change rebuilds the path.
 */
package app.ui.rounded;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundedConstraintLayout extends ConstraintLayout {

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public float cornerRadius;
    public final float[] radii = new float[8];

    public RectF bounds;

    public final Path clipPath = new Path();

    public RoundedConstraintLayout(@NonNull final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedConstraintLayout(@NonNull final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts with every corner square (radius 0) until a setter runs.
        ArraysKt.fill(this.radii, 0.0F, 0, this.radii.length);
        this.applyRadiiToArray();
    }

    // Each corner takes two entries in the radii array (x and y radius).
    public final void applyRadiiToArray() {
        // The order top-left, top-right, bottom-right, bottom-left matches the corner order
        // addRoundRect expects.
        this.radii[0] = this.topLeftRadius;
        this.radii[1] = this.topLeftRadius;
        this.radii[2] = this.topRightRadius;
        this.radii[3] = this.topRightRadius;
        this.radii[4] = this.bottomRightRadius;
        this.radii[5] = this.bottomRightRadius;
        this.radii[6] = this.bottomLeftRadius;
        this.radii[7] = this.bottomLeftRadius;
    }

    public final void rebuildClipPath() {
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
        this.clipPath.close();
    }

    @Override
    public void dispatchDraw(@NonNull final Canvas canvas) {
        // Saving and restoring keeps this clip from staying on the canvas for the parent's later
        // drawing.
        final int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Clipping here also covers this view's own background, which clipping in dispatchDraw
        // alone would not.
        final int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    public final float getBottomLeftCornerRadius() {
        return this.bottomLeftRadius;
    }

    public final float getBottomRightCornerRadius() {
        return this.bottomRightRadius;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final float getTopLeftCornerRadius() {
        return this.topLeftRadius;
    }

    public final float getTopRightCornerRadius() {
        return this.topRightRadius;
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Bounds span the whole view in local coordinates, so a 200 by 80 view gives
        // (0,0)-(200,80).
        this.bounds = new RectF(0f, 0f, w, h);
        this.rebuildClipPath();
    }

    public final void setBottomLeftCornerRadius(final float f) {
        this.bottomLeftRadius = f;
        this.applyRadiiToArray();
    }

    public final void setBottomRightCornerRadius(final float f) {
        this.bottomRightRadius = f;
        this.applyRadiiToArray();
    }

    /**
     * Writes all eight entries directly without changing the per-corner fields, so a later
     * per-corner setter overwrites it: setCornerRadius(12) then setTopLeftCornerRadius(4) leaves
     * the array as 4,4,0,0,0,0,0,0.
     */
    public final void setCornerRadius(final float f) {
        this.cornerRadius = f;
        ArraysKt.fill(this.radii, f, 0, this.radii.length);
    }

    public final void setTopLeftCornerRadius(final float f) {
        this.topLeftRadius = f;
        this.applyRadiiToArray();
    }

    public final void setTopRightCornerRadius(final float f) {
        this.topRightRadius = f;
        this.applyRadiiToArray();
    }
}
