package com.velrodor.lulupro.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The light sweep drawn over a card while its video connects; a plain view here.
 */
public class LightningView extends View {
    public LightningView(Context context) {
        super(context);
    }

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
