/*
 * Wraps the message-channel box pop-up layout, whose root is a RelativeLayout, exposing a close
 * image, a progress bar and a seconds text view. bind resolves four children in order and builds
 * the holder only when all are found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public final class MessageChannelBoxBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView imgClose;

    public final ProgressBar pbBoxProgress;

    public final TextView tvSecond;

    /**
     * The img argument is not stored; bind looks it up and requires it, but no field keeps it.
     */
    public MessageChannelBoxBinding(RelativeLayout relativeLayout, ImageView img, ImageView imgClose, ProgressBar pbBoxProgress, TextView tvSecond) {
        this.rootView = relativeLayout;
        this.imgClose = imgClose;
        this.pbBoxProgress = pbBoxProgress;
        this.tvSecond = tvSecond;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static MessageChannelBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pop_message_channel_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageChannelBoxBinding bind(View rootView) {
        // Lookup order is img, img_close, pb_box_progress, tv_second; id always holds the current
        // one so the exception names the first that is absent.
        int id = R.id.img;
        ImageView img = (ImageView) rootView.findViewById(R.id.img);
        if (img != null) {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_close);
            if (imgClose != null) {
                id = R.id.pb_box_progress;
                ProgressBar pbBoxProgress = (ProgressBar) rootView.findViewById(R.id.pb_box_progress);
                if (pbBoxProgress != null) {
                    id = R.id.tv_second;
                    TextView tvSecond = (TextView) rootView.findViewById(R.id.tv_second);
                    if (tvSecond != null) {
                        // The root is cast to RelativeLayout, the type getRoot returns, so the
                        // layout's root element must be one.
                        return new MessageChannelBoxBinding((RelativeLayout) rootView, img, imgClose, pbBoxProgress, tvSecond);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
