/*
 * Wraps the online-members list layout of the message channel, whose root is a LinearLayout
 * holding a ranking image and a pull-to-refresh list built on SwipeToLoadLayout. bind checks the
 * no-data area, ranking image, load-more footer, refresh header, list and SwipeToLoadLayout in
 * that order, throwing NullPointerException for the first one missing. Only the root, ranking
 * image, list and SwipeToLoadLayout are kept as fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.LoadMoreFooterView;
import com.velrodor.lulupro.app.base.widget.SwipRefresh.RefreshHeaderView;
import com.velrodor.lulupro.widget.ScaleImageView;

public final class MessageChannelOnlineBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ScaleImageView sivRanking;
    @NonNull
    public final RecyclerView swipeTarget;
    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    /**
     * llNoData, reound, swipeLoadMoreFooter and swipeRefreshHeader are accepted but not stored;
     * bind passes the root itself as both rootView and reound.
     */
    public MessageChannelOnlineBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout llNoData,
                                       @NonNull LinearLayout reound,
                                       @NonNull ScaleImageView sivRanking,
                                       @NonNull LoadMoreFooterView swipeLoadMoreFooter,
                                       @NonNull RefreshHeaderView swipeRefreshHeader,
                                       @NonNull RecyclerView swipeTarget,
                                       @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.sivRanking = sivRanking;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static MessageChannelOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_channel_child_online, parent, false);
        // parent is marked @Nullable, but when attachToParent is true it is dereferenced by
        // addView, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageChannelOnlineBinding bind(@NonNull View rootView) {
        int id = R.id.ll_no_data;
        LinearLayout llNoData = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        if (llNoData != null) {
            // The root is cast to LinearLayout only after ll_no_data is found; a root of another
            // type throws ClassCastException here, before any further lookups.
            LinearLayout reound = (LinearLayout) rootView;
            id = R.id.siv_ranking;
            // From here each lookup passes id itself to findViewById, so the id searched and the
            // id reported in the exception cannot diverge.
            ScaleImageView sivRanking = (ScaleImageView) rootView.findViewById(id);
            if (sivRanking != null) {
                id = R.id.swipe_load_more_footer;
                // The footer and header are required even though the holder keeps neither;
                // removing them from the layout makes bind fail.
                LoadMoreFooterView swipeLoadMoreFooter = (LoadMoreFooterView) rootView.findViewById(id);
                if (swipeLoadMoreFooter != null) {
                    id = R.id.swipe_refresh_header;
                    RefreshHeaderView swipeRefreshHeader = (RefreshHeaderView) rootView.findViewById(id);
                    if (swipeRefreshHeader != null) {
                        id = R.id.swipe_target;
                        RecyclerView swipeTarget = (RecyclerView) rootView.findViewById(id);
                        if (swipeTarget != null) {
                            id = R.id.swipeToLoadLayout;
                            SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(id);
                            if (swipeToLoadLayout != null) {
                                return new MessageChannelOnlineBinding(reound, llNoData, reound, sivRanking, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
