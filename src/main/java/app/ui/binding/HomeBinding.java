/*
 * Wraps the activity_home layout, whose root FrameLayout is the only view the binding exposes;
 * bind performs no child lookups.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrodor.lulupro.R;

import java.util.Objects;

public final class HomeBinding implements ViewBinding {

    public final FrameLayout rootView;

    public HomeBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
    }

    /**
     * A null view fails at once with a NullPointerException whose message is rootView, and a view
     * that is not a FrameLayout fails at the cast. The same view fills both constructor
     * parameters.
     */
    public static HomeBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        FrameLayout frameLayout = (FrameLayout) view;
        return new HomeBinding(frameLayout, frameLayout);
    }

    public static HomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                      boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
