package app.base.common;

import com.velrodor.lulupro.R;

/**
 * Attribute sets of the app's custom views. The views read them by index, so each set's attributes
 * are named (in res/values/screens_attrs.xml) in the order of those indices.
 */
public final class Styleable {
    public static final int[] MagicTextView = R.styleable.MagicTextView;
    public static final int[] Navigationbar = R.styleable.Navigationbar;
    public static final int[] ScaleFrameLayout = R.styleable.ScaleFrameLayout;
    public static final int[] ScaleImageView = R.styleable.ScaleImageView;

    private Styleable() {
    }
}
