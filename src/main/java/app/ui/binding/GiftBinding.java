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

/**
 * Typed view handles for fragment_pop_gift2. bind requires eleven child views under a FrameLayout
 * root.
 */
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
     * Parameters follow the lookup order in bind. Several neighbours share the type TextView, so
     * swapped arguments compile but bind the wrong view.
     */
    public GiftBinding(FrameLayout frameLayout, LinearLayout llMember2, LinearLayout llNum2, RecyclerView rcView2, RelativeLayout rlBottomContainer, RelativeLayout rlTopContainer, TextView sendBtn2, TextView tvChoose2, TextView tvDiamond2, TextView tvNum2, TextView tvRecharge2, TextView tvSend, UltraViewPager viewPager2) {
        this.rootView = frameLayout;
        this.llMember = llMember2;
        this.llNum = llNum2;
        this.rcView = rcView2;
        this.sendBtn = sendBtn2;
        this.tvChoose = tvChoose2;
        this.tvDiamond = tvDiamond2;
        this.tvNum = tvNum2;
        this.tvRecharge = tvRecharge2;
        this.viewPager = viewPager2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing parent resolves the root's layout params, and attaching is done separately. A true
     * attachToParent needs a non-null parent.
     */
    public static GiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pop_gift2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in a fixed order, ll_member first and ultra_viewpager last. id is updated before
     * each lookup, so the NullPointerException names exactly the first missing view.
     */
    public static GiftBinding bind(View rootView2) {
        int id = R.id.ll_member;
        LinearLayout llMember2 = (LinearLayout) rootView2.findViewById(R.id.ll_member);
        if (llMember2 != null) {
            id = R.id.ll_num;
            LinearLayout llNum2 = (LinearLayout) rootView2.findViewById(R.id.ll_num);
            if (llNum2 != null) {
                id = R.id.rc_view;
                RecyclerView rcView2 = (RecyclerView) rootView2.findViewById(R.id.rc_view);
                if (rcView2 != null) {
                    id = R.id.rl_bottom_container;
                    // rl_bottom_container and rl_top_container must both be present for bind to
                    // succeed.
                    RelativeLayout rlBottomContainer = (RelativeLayout) rootView2.findViewById(R.id.rl_bottom_container);
                    if (rlBottomContainer != null) {
                        id = R.id.rl_top_container;
                        RelativeLayout rlTopContainer = (RelativeLayout) rootView2.findViewById(R.id.rl_top_container);
                        if (rlTopContainer != null) {
                            id = R.id.send_btn;
                            TextView sendBtn2 = (TextView) rootView2.findViewById(R.id.send_btn);
                            if (sendBtn2 != null) {
                                id = R.id.tv_choose;
                                TextView tvChoose2 = (TextView) rootView2.findViewById(R.id.tv_choose);
                                if (tvChoose2 != null) {
                                    id = R.id.tv_diamond;
                                    TextView tvDiamond2 = (TextView) rootView2.findViewById(R.id.tv_diamond);
                                    if (tvDiamond2 != null) {
                                        id = R.id.tv_num;
                                        TextView tvNum2 = (TextView) rootView2.findViewById(R.id.tv_num);
                                        if (tvNum2 != null) {
                                            id = R.id.tv_recharge;
                                            TextView tvRecharge2 = (TextView) rootView2.findViewById(R.id.tv_recharge);
                                            if (tvRecharge2 != null) {
                                                id = R.id.tv_send;
                                                TextView tvSend = (TextView) rootView2.findViewById(R.id.tv_send);
                                                if (tvSend != null) {
                                                    id = R.id.ultra_viewpager;
                                                    // ultra_viewpager must be an UltraViewPager in the
                                                    // layout, or the cast throws ClassCastException.
                                                    UltraViewPager viewPager2 = (UltraViewPager) rootView2.findViewById(R.id.ultra_viewpager);
                                                    if (viewPager2 != null) {
                                                        // Argument order must match the constructor.
                                                        // sendBtn2, tvChoose2, tvDiamond2, tvNum2,
                                                        // tvRecharge2 and tvSend are all TextView, so a swap
                                                        // is not caught at compile time.
                                                        return new GiftBinding((FrameLayout) rootView2, llMember2, llNum2, rcView2, rlBottomContainer, rlTopContainer, sendBtn2, tvChoose2, tvDiamond2, tvNum2, tvRecharge2, tvSend, viewPager2);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
