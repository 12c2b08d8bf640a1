/*
 * Wraps the gift pop-up layout: two LinearLayouts, a RecyclerView, several TextViews and an
 * UltraViewPager under a FrameLayout root. inflate builds the tree and passes the root to bind,
 * which resolves twelve child ids one after another, each only if the previous one was found. A
 * single missing view ends the chain and raises NullPointerException naming that view; otherwise
 * the constructor receives every view but keeps only the ones declared as fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.velrodor.lulupro.R;

public final class GiftBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout llMember;

    public final LinearLayout llNum;

    public final RecyclerView rcView;

    public final TextView sendBtn;

    public final TextView tvChoose;

    public final TextView tvDiamond;

    public final TextView tvNum;

    public final TextView tvRecharge;

    public final UltraViewPager viewPager;

    /**
     * rlBottomContainer, rlTopContainer and tvSend are accepted but not kept in any field; bind
     * still requires all three to exist in the layout.
     */
    public GiftBinding(FrameLayout frameLayout, LinearLayout llMember, LinearLayout llNum, RecyclerView rcView, RelativeLayout rlBottomContainer, RelativeLayout rlTopContainer, TextView sendBtn, TextView tvChoose, TextView tvDiamond, TextView tvNum, TextView tvRecharge, TextView tvSend, UltraViewPager viewPager) {
        this.rootView = frameLayout;
        this.llMember = llMember;
        this.llNum = llNum;
        this.rcView = rcView;
        this.sendBtn = sendBtn;
        this.tvChoose = tvChoose;
        this.tvDiamond = tvDiamond;
        this.tvNum = tvNum;
        this.tvRecharge = tvRecharge;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static GiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout's root, not the
        // parent; attachment, when asked for, is done by addView below.
        View root = inflater.inflate(R.layout.fragment_pop_gift2, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftBinding bind(View rootView) {
        // id is updated before each lookup so the final exception reports the exact missing view;
        // e.g. if ll_member and ll_num are found but rc_view is not, the message names rc_view.
        int id = R.id.ll_member;
        LinearLayout llMember = (LinearLayout) rootView.findViewById(R.id.ll_member);
        if (llMember != null) {
            id = R.id.ll_num;
            LinearLayout llNum = (LinearLayout) rootView.findViewById(R.id.ll_num);
            if (llNum != null) {
                id = R.id.rc_view;
                RecyclerView rcView = (RecyclerView) rootView.findViewById(R.id.rc_view);
                if (rcView != null) {
                    // The two RelativeLayouts are checked even though the holder does not keep
                    // them, so removing either from the layout makes bind fail.
                    id = R.id.rl_bottom_container;
                    RelativeLayout rlBottomContainer = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_container);
                    if (rlBottomContainer != null) {
                        id = R.id.rl_top_container;
                        RelativeLayout rlTopContainer = (RelativeLayout) rootView.findViewById(R.id.rl_top_container);
                        if (rlTopContainer != null) {
                            id = R.id.send_btn;
                            // Each of the following text views is cast to TextView, so the views
                            // with these ids must be TextView or a subclass or the cast throws
                            // ClassCastException.
                            TextView sendBtn = (TextView) rootView.findViewById(R.id.send_btn);
                            if (sendBtn != null) {
                                id = R.id.tv_choose;
                                TextView tvChoose = (TextView) rootView.findViewById(R.id.tv_choose);
                                if (tvChoose != null) {
                                    id = R.id.tv_diamond;
                                    TextView tvDiamond = (TextView) rootView.findViewById(R.id.tv_diamond);
                                    if (tvDiamond != null) {
                                        id = R.id.tv_num;
                                        TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
                                        if (tvNum != null) {
                                            id = R.id.tv_recharge;
                                            TextView tvRecharge = (TextView) rootView.findViewById(R.id.tv_recharge);
                                            if (tvRecharge != null) {
                                                id = R.id.tv_send;
                                                TextView tvSend = (TextView) rootView.findViewById(R.id.tv_send);
                                                if (tvSend != null) {
                                                    id = R.id.ultra_viewpager;
                                                    // The view with this id must be an UltraViewPager or
                                                    // a subclass for the cast to pass.
                                                    UltraViewPager viewPager = (UltraViewPager) rootView.findViewById(R.id.ultra_viewpager);
                                                    if (viewPager != null) {
                                                        // Argument order must match the constructor.
                                                        // sendBtn, tvChoose, tvDiamond, tvNum,
                                                        // tvRecharge and tvSend are all TextView, so a swap
                                                        // is not caught at compile time.
                                                        return new GiftBinding((FrameLayout) rootView, llMember, llNum, rcView, rlBottomContainer, rlTopContainer, sendBtn, tvChoose, tvDiamond, tvNum, tvRecharge, tvSend, viewPager);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; this line
        // is reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
