/*
 * Applies one moment page to the fragment fields reached through MomentLoadListener. success adds
 * the parsed moments and moves page forward, and onFinshed settles the empty state and stops both
 * swipe indicators. MomentLoadListener also calls onFinshed directly when the user lookup fails,
 * so a failed load still clears the indicators.
 */
package core.app.module.ui.fragment.home.moment;

import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.Moment;

import android.view.View;

import java.util.ArrayList;

public class MomentPageCallback extends BaseCallback {

    public final MomentLoadListener loadListener;

    public MomentPageCallback(MomentLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onError(int statusCode, String error_msg) {
        super.onError(statusCode, error_msg);
    }

    @Override
    public void onFinshed() {

        // An empty feed shows the no-data layout and fetches hot users for the banner; otherwise
        // the no-data and recommendation layouts are hidden.
        if(loadListener.player.moments.size()==0){
            loadListener.player.noDataLayout.setVisibility(View.VISIBLE);
            loadListener.player.loadHotList();
        }
        else {
            loadListener.player.noDataLayout.setVisibility(View.INVISIBLE);
            loadListener.player.recLayout.setVisibility(View.GONE);
        }
        loadListener.player.swipeLayout.setLoadingMore(false);
        loadListener.player.swipeLayout.setRefreshing(false);
    }

    @Override
    public void success(String result) {
        ArrayList<Moment> temp= ResponseParser.getMoments(result);

        // A null parse leaves the list and page untouched.
        if(temp!=null){

            // A refresh empties the list first, so the new page starts at row 0.
            if(loadListener.isRefresh){
                loadListener.player.moments.clear();
                loadListener.player.momentAdapter.notifyDataSetChanged();
            }
            // The inserted range starts at the old size, plus one when a header exists; for
            // example, 10 rows with a header and 5 new moments notify positions 11 to 15.
            int lastPosition=loadListener.player.moments.size();

            loadListener.player.moments.addAll(temp);
            if(loadListener.player.momentAdapter.getHeaderView()!=null){
                lastPosition++;
            }
            loadListener.player.momentAdapter.notifyItemRangeInserted(lastPosition,temp.size());

            // An empty page resets page to 1; otherwise page moves on, so page 1 with results
            // becomes 2.
            if(temp.size()==0){
                loadListener.player.page=1;
            }
            else {
            loadListener.player.page++;}

        }

    }
}
