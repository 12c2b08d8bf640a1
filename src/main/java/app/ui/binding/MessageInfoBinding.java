/*
 * Binds the fragment_message_info layout, a FrameLayout root containing a CircleImageView header,
 * FrameLayout slots, ImageView icons, a LinearLayout and several TextViews. inflate produces the
 * view tree and defers to bind, which walks the required ids in a fixed order, one findViewById
 * per id, and either passes every result to the constructor or throws for the first id it could
 * not resolve. The constructor copies its arguments into public final fields, so each view is
 * found once and reused for as long as the binding is kept.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_message_info. An instance exists only after every id checked in bind
 * has resolved, and ViewBinding returns the root FrameLayout.
 */
public final class MessageInfoBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * A CircleImageView from the hdodenhof library, so the view under civ_header must be that
     * class for the assignment in bind to succeed.
     */
    public final CircleImageView civHeader;

    public final FrameLayout flCall;

    public final FrameLayout flLike;

    public final FrameLayout flMessage;

    public final FrameLayout flWhatsapp;

    public final ImageView iconCountry;

    public final ImageView iconVip;

    public final ImageView imgBan;

    public final ImageView imgClose;

    public final ImageView imgSex;

    public final ImageView imgVip;

    public final LinearLayout llStream;

    public final TextView tvId;

    public final TextView tvInfo;

    public final TextView tvIntroduction;

    public final TextView tvLike;

    public final TextView tvName;

    /**
     * Parameters are positional and many share the ImageView, FrameLayout or TextView type, so
     * reordering arguments in bind would still compile but put views in the wrong fields; keep
     * both lists in the same order.
     */
    public MessageInfoBinding(FrameLayout rootView, CircleImageView civHeader,
                              FrameLayout flCall, FrameLayout flLike, FrameLayout flMessage,
                              FrameLayout flWhatsapp, ImageView iconCountry,
                              ImageView iconVip, ImageView imgBan, ImageView imgClose,
                              ImageView imgSex, ImageView imgVip,
                              LinearLayout llStream, TextView tvCall, TextView tvId,
                              TextView tvInfo, TextView tvIntroduction, TextView tvLike,
                              TextView tvName) {
        this.rootView = rootView;
        this.civHeader = civHeader;
        this.flCall = flCall;
        this.flLike = flLike;
        this.flMessage = flMessage;
        this.flWhatsapp = flWhatsapp;
        this.iconCountry = iconCountry;
        this.iconVip = iconVip;
        this.imgBan = imgBan;
        this.imgClose = imgClose;
        this.imgSex = imgSex;
        this.imgVip = imgVip;
        this.llStream = llStream;
        this.tvId = tvId;
        this.tvInfo = tvInfo;
        this.tvIntroduction = tvIntroduction;
        this.tvLike = tvLike;
        this.tvName = tvName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root goes into parent only when attachToParent is true; otherwise parent, which may then
     * be null, is used by the inflater just for layout params.
     */
    public static MessageInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step writes id before calling findViewById so a break leaves the failing id behind;
     * moving a lookup above its id assignment would make the message name the previous view.
     */
    public static MessageInfoBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.civ_header;
            CircleImageView civHeader = rootView.findViewById(id);
            if (civHeader == null) {
                break missingId;
            }

            id = R.id.fl_call;
            FrameLayout flCall = rootView.findViewById(id);
            if (flCall == null) {
                break missingId;
            }

            id = R.id.fl_like;
            FrameLayout flLike = rootView.findViewById(id);
            if (flLike == null) {
                break missingId;
            }

            id = R.id.fl_message;
            FrameLayout flMessage = rootView.findViewById(id);
            if (flMessage == null) {
                break missingId;
            }

            id = R.id.fl_whatsapp;
            FrameLayout flWhatsapp = rootView.findViewById(id);
            if (flWhatsapp == null) {
                break missingId;
            }

            id = R.id.icon_country;
            ImageView iconCountry = rootView.findViewById(id);
            if (iconCountry == null) {
                break missingId;
            }

            id = R.id.icon_vip;
            ImageView iconVip = rootView.findViewById(id);
            if (iconVip == null) {
                break missingId;
            }

            id = R.id.img_ban;
            ImageView imgBan = rootView.findViewById(id);
            if (imgBan == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_sex;
            ImageView imgSex = rootView.findViewById(id);
            if (imgSex == null) {
                break missingId;
            }

            id = R.id.img_vip;
            ImageView imgVip = rootView.findViewById(id);
            if (imgVip == null) {
                break missingId;
            }

            id = R.id.ll_stream;
            LinearLayout llStream = rootView.findViewById(id);
            if (llStream == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = rootView.findViewById(id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView tvIntroduction = rootView.findViewById(id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = rootView.findViewById(id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast to FrameLayout comes last, so a root of another type passes every lookup
            // and then fails with ClassCastException.
            return new MessageInfoBinding((FrameLayout) rootView, civHeader, flCall, flLike, flMessage,
                    flWhatsapp, iconCountry, iconVip, imgBan, imgClose, imgSex, imgVip, llStream, tvCall, tvId, tvInfo,
                    tvIntroduction, tvLike, tvName);
        }
        // For a missing img_ban, for example, the earlier lookups all succeeded and id holds
        // R.id.img_ban, which getResourceName turns into its package-qualified name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
