/*
 * Lays out child views left to right and wraps them onto a new line when the next one would
 * overflow the width left after padding. setItems fills it with one-line TextView chips followed
 * by the optional special view, and wires clicks to track an activated selection. onMeasure
 * rebuilds the shared lines and lineHeights lists, and onLayout then places children from those
 * lists, so layout relies on a prior measure pass. Style fields are read only when setItems
 * creates chips, so their setters must run before it to take effect.
 */
package com.velrodor.lulupro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Used for chip text only when itemTextColor is null, which setItemTextColor(ColorStateList)
     * arranges.
     */
    public ColorStateList itemColorStateList;
    public String itemTextColor = "#A0A0A0";
    public int itemBackground = R.drawable.main_background;
    public boolean single = false;
    /**
     * Rows of children built by onMeasure, matched by index with lineHeights; onLayout reads both.
     */
    public List<List<View>> lines = new ArrayList<>();
    public List<Integer> lineHeights = new ArrayList<>();
    /**
     * Most recently clicked chip, or the first chip after setItems; in single mode it is
     * deactivated on the next click.
     */
    public View selectedView;
    public View specialView;
    public TextClickListener textClickListener;
    public TextFaceListener textFaceListener;

    public interface TextClickListener {
        void onTextClick(int i);
    }

    public interface TextFaceListener {
        void onTextFace(TextView textView, int i);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Appends specialView after the chips; does nothing while it is null.
     */
    public final void addSpecialView(MarginLayoutParams params) {
        if (this.specialView != null) {
            this.specialView.setLayoutParams(params);
            addView(this.specialView);
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; for example 5 dp at density 2.75
     * gives 13.75 + 0.5 = 14.25, so 14 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void setItems(ArrayList<String> items) {
        removeAllViews();
        // One MarginLayoutParams object with 5 dp side and 4 dp vertical margins is shared by
        // every chip and the special view.
        MarginLayoutParams mlp = new MarginLayoutParams(-2, -2);
        mlp.setMargins(dpToPx(getContext(), 5.0f), dpToPx(getContext(), 4.0f), dpToPx(getContext(), 5.0f), dpToPx(getContext(), 4.0f));
        int i = 0;
        while (i < items.size()) {
            TextView textView = new TextView(getContext());
            String name = items.get(i);
            textView.setLayoutParams(mlp);
            // Runs before the defaults below, so the padding, text color, background and text set
            // afterwards replace whatever the listener sets for those properties.
            if (this.textFaceListener != null) {
                this.textFaceListener.onTextFace(textView, i);
            }
            // The first chip starts activated and selected.
            if (i == 0) {
                this.selectedView = textView;
                textView.setActivated(true);
            }
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single mode clears the previous selection first; clicking the chip that is
                    // already selected clears it and then toggles it back on, so it stays active.
                    // Without single mode each click just toggles that chip.
                    if (FlowLayout.this.single && FlowLayout.this.selectedView != null) {
                        FlowLayout.this.selectedView.setActivated(false);
                    }
                    FlowLayout.this.selectedView = v;
                    v.setActivated(!v.isActivated());
                    if (FlowLayout.this.textClickListener != null) {
                        FlowLayout.this.textClickListener.onTextClick(position);
                    }
                }
            });
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxEms(11);
            textView.setLines(1);
            // Padding is in raw pixels, not dp.
            textView.setPadding(20, 5, 20, 5);
            if (this.itemTextColor != null) {
                // Color.parseColor throws on a string it cannot parse.
                textView.setTextColor(Color.parseColor(this.itemTextColor));
            } else {
                textView.setTextColor(this.itemColorStateList);
            }
            textView.setBackgroundResource(this.itemBackground);
            textView.setText(name);
            addView(textView);
            i++;
        }
        // The special view is re-added because removeAllViews dropped it, now with the chip
        // margins instead of those from setSpecialView.
        addSpecialView(mlp);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineLeft = getPaddingLeft();
        int lineTop = getPaddingTop();
        int lineSize = this.lines.size();
        for (int i = 0; i < lineSize; i++) {
            int lineHeight = this.lineHeights.get(i).intValue();
            List<View> lineViews = this.lines.get(i);
            int viewSize = lineViews.size();
            for (int j = 0; j < viewSize; j++) {
                View view = lineViews.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                int cl = lineLeft + lp.leftMargin;
                int ct = lineTop + lp.topMargin;
                view.layout(cl, ct, view.getMeasuredWidth() + cl, view.getMeasuredHeight() + ct);
                lineLeft += (view.getMeasuredWidth() + lp.leftMargin) + lp.rightMargin;
            }
            lineLeft = getPaddingLeft();
            lineTop += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.lines.clear();
        this.lineHeights.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width available for children inside the padding; a line wraps when its margin-inclusive
        // width would exceed it.
        int widthSize = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Content width starts at minus the horizontal padding, so with no children and a
        // non-exact width the final width is 0.
        int width = (0 - getPaddingLeft()) - getPaddingRight();
        // Lines are always rebuilt; a dimension that is EXACTLY
        // keeps its spec size.
        {
            List<View> lineViews = new ArrayList<>();
            int childCount = getChildCount();
            heightSize = getPaddingTop() + getPaddingBottom();
            int lineWidth = 0;
            int lineHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // For example, with 300 px available and children 120, 120 and 100 px wide, 120
                // and 240 fit, but 240 + 100 = 340 exceeds 300, so the third child starts line
                // two. If the very first child alone is too wide, an empty line of height 0 is
                // recorded before it.
                if (lineWidth + childWidth > widthSize) {
                    // The child does not fit: close the current line and start a new one with it.
                    width = Math.max(lineWidth, widthSize);
                    heightSize += lineHeight;
                    this.lineHeights.add(Integer.valueOf(lineHeight));
                    this.lines.add(lineViews);
                    lineViews = new ArrayList<>();
                    lineViews.add(child);
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                    // When the wrapping child is also the last one, its new line has to be closed
                    // here because the loop ends.
                    if (i == childCount - 1) {
                        this.lines.add(lineViews);
                        heightSize += lineHeight;
                        this.lineHeights.add(Integer.valueOf(lineHeight));
                    }
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                    lineViews.add(child);
                    if (i == childCount - 1) {
                        this.lines.add(lineViews);
                        width = Math.max(lineWidth, width);
                        heightSize += lineHeight;
                        this.lineHeights.add(Integer.valueOf(lineHeight));
                    }
                }
            }
            // Without EXACTLY the width is the widest content plus padding, and the height stays
            // the summed line heights plus vertical padding.
            if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = width + getPaddingLeft() + getPaddingRight();
            } else {
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    public void setItemTextColor(ColorStateList colorStateList) {
        // Nulling the string makes setItems use the color state list instead.
        this.itemTextColor = null;
        this.itemColorStateList = colorStateList;
    }

    public void setItemTextColor(String itemTextColor) {
        this.itemTextColor = itemTextColor;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    /**
     * Adds the view at once with 10 dp side and 5 dp vertical margins; a later setItems re-adds it
     * with the chip margins.
     */
    public void setSpecialView(View specialView) {
        this.specialView = specialView;
        MarginLayoutParams mlp = new MarginLayoutParams(-2, -2);
        mlp.setMargins(dpToPx(getContext(), 10.0f), dpToPx(getContext(), 5.0f), dpToPx(getContext(), 10.0f), dpToPx(getContext(), 5.0f));
        addSpecialView(mlp);
    }

    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public void setTextFaceListener(TextFaceListener textFaceListener) {
        this.textFaceListener = textFaceListener;
    }
}
