/*
 * WebView whose constructors pass the given context through createConfigContext before the
 * superclass receives it.
 */
package com.velrodor.lulupro.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        // The context is swapped in a static helper because Java allows no statements before the
        // super call.
        super(createConfigContext(context), attrs);
    }

    // On API 21 and 22 the WebView gets a context built from a fresh configuration.
    public static Context createConfigContext(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        return sdk >= Build.VERSION_CODES.LOLLIPOP && sdk < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context;
    }
}
