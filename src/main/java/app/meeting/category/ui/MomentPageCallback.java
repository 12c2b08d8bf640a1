/*
 * Handles the reply to one moments page request and updates the fragment reached through the user
 * callback: it parses the list, clears old rows on refresh, appends the new ones and moves the
 * page counter. onFinshed shows or hides the empty view and stops both the refresh and load-more
 * spinners.
 */
package app.meeting.category.ui;

import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.MomentInfo;

import android.view.View;

import java.util.ArrayList;

public class MomentPageCallback extends BaseCallback {

    public final MomentUserCallback userCallback;

    public MomentPageCallback(MomentUserCallback userCallback) {
        this.userCallback = userCallback;
    }

    @Override
    public void success(String data) {
        ArrayList<MomentInfo> result = ResponseParser.getMeetingContents(data);
        // A reply that does not parse leaves the list and page untouched.
        if (result == null) {
            return;
        }

        // Clearing and notifying first makes the insert below start at index 0.
        if (userCallback.refresh) {
            userCallback.fragment.moments.clear();
            userCallback.fragment.adapter.notifyDataSetChanged();
        }

        // Example: with 20 rows shown and 10 returned, items 20 to 29 are reported inserted.
        int startIndex = userCallback.fragment.moments.size();
        userCallback.fragment.moments.addAll(result);
        userCallback.fragment.adapter.notifyItemRangeInserted(startIndex, result.size());

        // An empty page sets the counter back to 1; otherwise page 2 becomes 3 for the next
        // request.
        if (result.size() == 0) {
            userCallback.fragment.page = 1;
        } else {
            userCallback.fragment.page++;
        }
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
    }

    @Override
    public void onFinshed() {
        // The empty-data view is shown only when no moments remain; otherwise it is made
        // INVISIBLE.
        if (userCallback.fragment.moments.size() == 0) {
            userCallback.fragment.binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            userCallback.fragment.binding.llNoData.setVisibility(View.INVISIBLE);
        }
        userCallback.fragment.binding.swipeToLoadLayout.setLoadingMore(false);
        userCallback.fragment.binding.swipeToLoadLayout.setRefreshing(false);
    }
}
