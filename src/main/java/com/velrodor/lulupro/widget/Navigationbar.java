/*
 * A title bar that inflates a layout into this ConstraintLayout, then styles its back icon and
 * title from styleable attributes. applyAttributes reads every attribute and recycles the
 * TypedArray first, then inflates and looks up root, titleView and backIcon, so those fields exist
 * only after the constructor returns. Later setters change listeners, title text and root height.
 * MethodClickListener lazily finds a named click handler by reflection along the context chain.
 */
package com.velrodor.lulupro.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.TypedValue;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import app.base.common.Styleable;
import app.device.DeviceInfo;

import com.velrodor.lulupro.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Navigationbar extends ConstraintLayout {
    /**
     * Indexed by the enum value at attribute index 3; any value other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final BackVisibility[] visibilityStates = {BackVisibility.SHOW, BackVisibility.HIDE};
    /**
     * Indexed by attribute index 4: 0 keeps the root height from the inflated layout, and 1 forces
     * it to 44dp.
     */
    public static final boolean[] heightOverrides = {true, false};

    public ConstraintLayout root;
    public ImageView backIcon;
    public TextView titleView;

    public Navigationbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public Navigationbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet, defStyleAttr);
    }


    public final void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.Navigationbar, defStyleAttr, 0);

        int visibleIndex = obtainStyledAttributes.getInt(3, 0);
        BackVisibility visible = visibilityStates[visibleIndex];
        int heightIndex = obtainStyledAttributes.getInt(4, 0);
        boolean heightOverride = heightOverrides[heightIndex];
        String onBackClick = obtainStyledAttributes.getString(2);
        // This handler is attached to the whole bar, not to backIcon; setOnBackClickListener
        // targets the icon itself.
        if (onBackClick != null) {
            setOnClickListener(new MethodClickListener(this, onBackClick));
        }

        // Title size defaults to 19dp converted to pixels, and text style to 1 (Typeface.BOLD).
        float dimension = obtainStyledAttributes.getDimension(10, DeviceInfo.dpToPx(19.0f));
        ColorStateList textColor = obtainStyledAttributes.getColorStateList(8);
        int textStyle = obtainStyledAttributes.getInt(11, 1);
        Drawable titleLeftIcon = obtainStyledAttributes.getDrawable(7);
        Drawable titleRightIcon = obtainStyledAttributes.getDrawable(6);
        String title = obtainStyledAttributes.getString(5);
        Drawable backIcon = obtainStyledAttributes.getDrawable(0);
        int backIconTintColor = obtainStyledAttributes.getColor(1, 0);
        obtainStyledAttributes.recycle();

        // Inflating with this as the attached parent makes the layout's views children of this
        // bar, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_navigation_normal, this);

        this.root = findViewById(R.id.root);
        this.titleView = findViewById(R.id.nav_title);
        this.backIcon = findViewById(R.id.nav_backIcon);

        if (!heightOverride) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.root.getLayoutParams();
            layoutParams.height = DeviceInfo.dpToPx(44.0f);
            this.root.setLayoutParams(layoutParams);
        }

        this.titleView.setTypeface(Typeface.DEFAULT, textStyle);
        if (titleLeftIcon != null) {
            // setCompoundDrawables uses each drawable's current bounds, so they are first sized to
            // their minimum width and height.
            titleLeftIcon.setBounds(0, 0, titleLeftIcon.getMinimumWidth(), titleLeftIcon.getMinimumHeight());
        }
        if (titleRightIcon != null) {
            titleRightIcon.setBounds(0, 0, titleRightIcon.getMinimumWidth(), titleRightIcon.getMinimumHeight());
        }
        this.titleView.setCompoundDrawables(titleLeftIcon, null, titleRightIcon, null);
        // Three cases: a supplied icon, tinted if a colour is set; no icon but a tint, which tints
        // the default black back icon; neither, which shows that default untinted. A tint of 0
        // counts as no tint.
        if (backIcon != null) {
            if (backIconTintColor != 0) {
                DrawableCompat.setTintList(backIcon, ColorStateList.valueOf(backIconTintColor));
            }
            this.backIcon.setImageDrawable(backIcon);
        } else if (backIconTintColor != 0) {
            // DrawableCompat.wrap returns a drawable that accepts setTintList on every API level.
            backIcon = DrawableCompat.wrap(context.getResources().getDrawable(R.drawable.icon_back_black));
            DrawableCompat.setTintList(backIcon, ColorStateList.valueOf(backIconTintColor));
            this.backIcon.setImageDrawable(backIcon);
        } else {
            this.backIcon.setImageResource(R.drawable.icon_back_black);
        }
        if (title != null) {
            this.titleView.setText(title);
        }
        if (textColor != null) {
            this.titleView.setTextColor(textColor);
        }
        if (dimension > 0.0f) {
            // Pixels, since getDimension already returned pixels.
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        }
        // HIDE uses GONE, so the hidden icon takes no space in the layout.
        this.backIcon.setVisibility(visible == BackVisibility.SHOW ? View.VISIBLE : View.GONE);
    }


    public void setCompactHeight() {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.root.getLayoutParams();
        // Forces the root to 55dp whatever attribute index 4 chose.
        layoutParams.height = DeviceInfo.dpToPx(55.0f);
        this.root.setLayoutParams(layoutParams);
    }


    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        this.backIcon.setOnClickListener(onClickListener);
    }

    public void setOnTitleClickListener(View.OnClickListener onClickListener) {
        this.titleView.setOnClickListener(onClickListener);
    }


    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public enum BackVisibility {
        SHOW,
        HIDE;
    }

    // Resolves the method named by the onClick attribute in the view's context chain, like android:onClick.
    public static class MethodClickListener implements View.OnClickListener {
        /**
         * Set once by resolveHandler, together with the context that declares it.
         */
        public Method handlerMethod;
        public Context context;
        public final View view;
        public final String methodName;

        public MethodClickListener(View view, String methodName) {
            this.view = view;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View view) {
            // The first click does the lookup and later clicks reuse it; resolveHandler throws
            // when nothing matches, so invoke never runs with a null method.
            if (this.handlerMethod == null) {
                resolveHandler(this.view.getContext(), this.methodName);
            }
            try {
                // Called on the context that declared the method, with the clicked view as its
                // only argument.
                this.handlerMethod.invoke(this.context, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e2) {
                throw new IllegalStateException("Could not execute method for android:onClick", e2);
            }
        }

        public final void resolveHandler(Context context, String methodName) {
            Context baseContext;
            String idSuffix = "";
            // Walks from the view's context through each ContextWrapper base, so a handler on an
            // Activity is found behind wrapper contexts; restricted contexts are skipped.
            // getMethod sees only public methods, including inherited ones, and throws
            // NoSuchMethodException instead of returning null, so a miss moves on to the base.
            while (context != null) {
                try {
                    if (!context.isRestricted()) {
                        Method method = context.getClass().getMethod(this.methodName, new Class[]{View.class});
                        if (method != null) {
                            this.handlerMethod = method;
                            this.context = context;
                            return;
                        }
                    }
                } catch (NoSuchMethodException ignored) {
                }
                if (context instanceof ContextWrapper) {
                    baseContext = ((ContextWrapper) context).getBaseContext();
                } else {
                    baseContext = null;
                }
                context = baseContext;
            }
            int id = this.view.getId();
            // A view without an id (View.NO_ID) has no resource entry name.
            if (id != View.NO_ID) {
                idSuffix = " with id '" + this.view.getContext().getResources().getResourceEntryName(id) + "'";
            }
            // Reaching this point means no context in the chain had the method.
            StringBuilder sb = new StringBuilder();
            sb.append("Could not find method ");
            sb.append(this.methodName);
            sb.append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
            sb.append(this.view.getClass());
            sb.append(idSuffix);
            throw new IllegalStateException(sb.toString());
        }
    }
}
