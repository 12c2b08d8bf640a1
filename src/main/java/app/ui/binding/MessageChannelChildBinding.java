/*
 * Wraps the message-channel child layout: an info area, a no-data area, a progress bar, a list and
 * an invite image under a FrameLayout root. inflate builds the tree and passes it to bind, which
 * resolves six ids in turn and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.ScaleImageView;

public final class MessageChannelChildBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout llInfo;

    public final LinearLayout llNoData;

    public final ProgressBar progressbar;

    public final RecyclerView rcView;

    /**
     * Both this view and the one with id img_info must be ScaleImageView for the casts in bind to
     * succeed.
     */
    public final ScaleImageView sivInviteMember;

    /**
     * imgInfo is the first view bind checks but it is not kept in a field; the other five children
     * are.
     */
    public MessageChannelChildBinding(FrameLayout frameLayout, ScaleImageView imgInfo, LinearLayout llInfo, LinearLayout llNoData, ProgressBar progressbar, RecyclerView rcView, ScaleImageView sivInviteMember) {
        this.rootView = frameLayout;
        this.llInfo = llInfo;
        this.llNoData = llNoData;
        this.progressbar = progressbar;
        this.rcView = rcView;
        this.sivInviteMember = sivInviteMember;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static MessageChannelChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_channel_child, parent, false);
        // When attachToParent is true the root is added to parent after inflation, so parent must
        // not be null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageChannelChildBinding bind(View rootView) {
        // Order of checks: img_info, ll_info, ll_no_data, progressbar, rc_view, siv_invite_member;
        // e.g. a layout lacking only progressbar yields a message naming progressbar.
        int id = R.id.img_info;
        ScaleImageView imgInfo = (ScaleImageView) rootView.findViewById(R.id.img_info);
        if (imgInfo != null) {
            id = R.id.ll_info;
            LinearLayout llInfo = (LinearLayout) rootView.findViewById(R.id.ll_info);
            if (llInfo != null) {
                id = R.id.ll_no_data;
                LinearLayout llNoData = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
                if (llNoData != null) {
                    id = R.id.progressbar;
                    ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.progressbar);
                    if (progressbar != null) {
                        id = R.id.rc_view;
                        RecyclerView rcView = (RecyclerView) rootView.findViewById(R.id.rc_view);
                        if (rcView != null) {
                            id = R.id.siv_invite_member;
                            ScaleImageView sivInviteMember = (ScaleImageView) rootView.findViewById(R.id.siv_invite_member);
                            if (sivInviteMember != null) {
                                // The root must be a FrameLayout for this cast, matching getRoot.
                                return new MessageChannelChildBinding((FrameLayout) rootView, imgInfo, llInfo, llNoData, progressbar, rcView, sivInviteMember);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
