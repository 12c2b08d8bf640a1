/*
 * Builds a list-style row by inflating a fixed layout into this ConstraintLayout. It configures
 * that layout in the constructor from styled XML attributes: texts, colours, font sizes, icons,
 * the height of a rounded header card, divider margins and colour, and which pieces show.
 * Attributes are read by numeric index into the R.styleable.TableViewCell array. An optional
 * onClick string is wired through AttrClickListener. On the first click, the listener finds a
 * public method of that name that takes a View, on the view's Context or on a base context it
 * wraps. It caches that method and calls it on every click. Title accessors update the inflated
 * text views later.
 */
package com.velrodor.lulupro.app.base.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.lulupro.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TableViewCell extends androidx.constraintlayout.widget.ConstraintLayout {
    public ImageView startImage;
    public ImageView posterImage;
    public TextView mainTitle;
    public TextView subTitle;
    /**
     * Maps the integer content-type attribute to an enum by array index: the default 0 gives
     * NORMAL, and a value outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public static final ContentType[] contentTypes = {ContentType.NORMAL,
            ContentType.SUBTITLE,
            ContentType.HEADERIMAGE,
            ContentType.FRONTIMAGE};
    /**
     * Index 0 is SHOW, the default, and 1 is HIDE.
     */
    public static final Visibility[] visibilities = {Visibility.SHOW, Visibility.HIDE};

    public enum ContentType {
        NORMAL,
        SUBTITLE,
        HEADERIMAGE,
        FRONTIMAGE,
    }

    public enum Visibility {
        SHOW,
        HIDE
    }

    public TableViewCell(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableViewCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every value is read into a local before recycle, because the TypedArray must not be used
        // after it is recycled.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableViewCell, defStyleAttr, 0);
        final ContentType contentType = contentTypes[a.getInt(0, 0)];
        // Despite its name, this value controls the divider line's visibility.
        final Visibility starMoreIconVisibility = visibilities[a.getInt(10, 0)];
        final Visibility checkIconVisibility = visibilities[a.getInt(11, 0)];
        final float lineStart = a.getDimension(4, 0);
        final float lineEnd = a.getDimension(3, 0);
        final float headCardHeight = a.getDimension(1, 0);
        final String onClick = a.getString(9);
        // A listener is set only when the attribute is present, and method lookup waits until the
        // first click.
        if (null != onClick) {
            this.setOnClickListener(new AttrClickListener(this, onClick));
        }
        final int lineColor = a.getColor(2, 0);
        //图片 及 图片对应的设置
        final int img_start = a.getResourceId(12, 0);
        final int img_end = a.getResourceId(13, 0);
        //---------- 首部图片与文字间距 -----------
        final float iconPadding = a.getDimension(14, 0);
        //---------- 主标题属性设置 ----------------
        final float mainFontSize = a.getDimension(7, 0);
        final float subFontSize = a.getDimension(18, 0);
        final int start_textColor = a.getColor(6, 0);
        final int end_textColor = a.getColor(17, 0);
        final String startText = a.getString(5);
        final String endText = a.getString(16);
        final int textStyle = a.getColor(8, 0);
        a.recycle();

        // Attaches the layout's views to this cell, so the findViewById calls below must come
        // after it.
        LayoutInflater.from(context).inflate(R.layout.linear_item, this);

        startImage = findViewById(R.id.start_img);
        mainTitle = findViewById(R.id.tv_start);
        subTitle = findViewById(R.id.tv_end);
        final ImageView imgCheck = findViewById(R.id.img_more);
        final View line = findViewById(R.id.line);
        final CardView cv = findViewById(R.id.cv_header);
        posterImage = findViewById(R.id.poster_image);
        // A resource id of 0 means the attribute was absent, and the layout's own image stays.
        if (img_start != 0) {
            startImage.setImageDrawable(getResources().getDrawable(img_start));
        }
        if (img_end != 0) {
            final Drawable drawable = getResources().getDrawable(img_end);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
            // size is used. The icon sits left of the main title, iconPadding pixels away.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mainTitle.setCompoundDrawables(drawable, null, null, null);
            mainTitle.setCompoundDrawablePadding((int) iconPadding);
        }
        mainTitle.setTypeface(Typeface.defaultFromStyle(textStyle));
        mainTitle.setText(startText);
        subTitle.setText(endText);
        mainTitle.setTextColor(start_textColor);
        subTitle.setTextColor(end_textColor);
        // getDimension already returns pixels, so the PX unit avoids scaling twice; an absent size
        // attribute yields size 0.
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainFontSize);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subFontSize);
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cv.getLayoutParams();
        // applyDimension with PX returns its input unchanged. The height is headCardHeight cut to
        // an int, and half of it as the radius rounds the ends fully: 48 px gives height 48 and
        // radius 24.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                headCardHeight, getResources().getDisplayMetrics());
        cv.setRadius(headCardHeight / 2);
        cv.setLayoutParams(params);
        final ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
        lineParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                lineStart, getResources().getDisplayMetrics()));
        lineParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                lineEnd, getResources().getDisplayMetrics()));
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(lineColor);

        // Each case only makes views visible and never hides any, so views not named keep the
        // visibility the layout gives them.
        switch (contentType) {
            case NORMAL:
                mainTitle.setVisibility(VISIBLE);
                break;
            case SUBTITLE:
                mainTitle.setVisibility(VISIBLE);
                subTitle.setVisibility(VISIBLE);
                break;
            case HEADERIMAGE:
                mainTitle.setVisibility(VISIBLE);
                cv.setVisibility(VISIBLE);
                break;
            case FRONTIMAGE:
                startImage.setVisibility(VISIBLE);
                mainTitle.setVisibility(VISIBLE);
                break;
        }
        // HIDE maps to GONE, which also removes the view from layout, not only from sight.
        line.setVisibility(starMoreIconVisibility == Visibility.SHOW ? VISIBLE : GONE);
        imgCheck.setVisibility(checkIconVisibility == Visibility.SHOW ? VISIBLE : GONE);
    }

    public CharSequence getSubTitle() {
        return subTitle.getText();
    }

    public void setMainTitle(CharSequence text) {
        mainTitle.setText(text);
    }

    public void setSubTitle(CharSequence text) {
        subTitle.setText(text);
    }

    /**
     * Gives a custom view the same behaviour as the android:onClick attribute, which invokes a
     * named method on its context.
     */
    public static class AttrClickListener implements View.OnClickListener {
        public final View view;
        public final String methodName;

        public Method handlerMethod;
        public Context hostContext;

        public AttrClickListener(View view, String methodName) {
            this.view = view;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View v) {
            // The handler is resolved lazily on the first click; later clicks reuse the cached
            // method and context.
            if (this.handlerMethod == null) {
                this.resolveHandler(view.getContext(), methodName);
            }

            try {
                // Calls the method on the context where it was found and passes the clicked view;
                // errors are rethrown as IllegalStateException.
                handlerMethod.invoke(hostContext, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
        }

        public final void resolveHandler(Context context, String methodName) {
            // Walks the context chain. Each non-restricted context's class is checked with
            // getMethod, which finds public methods, inherited ones included, that take one View.
            // It then moves to a ContextWrapper's base context and stops at a context that wraps
            // nothing.
            while (context != null) {
                try {
                    if (!context.isRestricted()) {
                        final Method method = context.getClass().getMethod(this.methodName,
                                View.class);
                        if (method != null) {
                            this.handlerMethod = method;
                            this.hostContext = context;
                            return;
                        }
                    }
                } catch (NoSuchMethodException e) {
                    // Failed to find method, keep searching up the hierarchy.
                }

                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    // Can't search up the hierarchy, null out and fail.
                    context = null;
                }
            }

            // Adds the view's resource entry name to the error message when the view has an id.
            final int id = this.view.getId();
            final String idText = id == View.NO_ID ? ""
                    : " with id '" + this.view.getContext().getResources()
                    .getResourceEntryName(id) + "'";
            throw new IllegalStateException("Could not find method " + this.methodName
                    + "(View) in a parent or ancestor Context for android:onClick "
                    + "attribute defined on view " + this.view.getClass() + idText);
        }
    }
}
