/*
 * A frame layout that inflates a contact list with a sticky letter header over a RecyclerView,
 * plus a side bar letter index. setData copies the items into contacts and refreshes the header
 * letter. While scrolling, the header is pushed up as the next section's letter row reaches it,
 * and its letter is reloaded whenever the first visible position changes. Side bar touches arrive
 * in setLetter, which finds the first item whose sorted char starts with that letter and scrolls
 * to it. RecyclerView positions are used directly as indexes into contacts, so the two must stay
 * in the same order.
 */
package com.velrodor.lulupro.widget;

import app.ui.base.SortedCharComparator;
import app.ui.base.SortedCharItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactRecyclerView extends FrameLayout implements SideBarView.LetterTouchListener{

    public ArrayList<SortedCharItem> contacts = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public TextView letterView, letterShowView;
    public Context context;
    public View rootView, titleView;
    public LinearLayout topTitleLayout;
    /**
     * headerHeight is read from the header layout on scroll state changes and in setLetter, and
     * stays 0 until then. firstVisiblePosition is the position whose letter the header currently
     * shows.
     */
    public int headerHeight, firstVisiblePosition;
    public SideBarView sideBar;
    public RecyclerView recyclerView;
    public SwipeToLoadLayout swipeLayout;

    public ContactRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this frame makes inflate return the frame itself, so rootView is this view
        // and every lookup below searches the inflated layout.
        rootView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.contact_list_layout, this, true);

        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        titleView = rootView.findViewById(R.id.title);
        topTitleLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_title);
        letterView = (TextView) rootView.findViewById(R.id.tv_letter);
        sideBar = (SideBarView) rootView.findViewById(R.id.view_sidebar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        letterShowView = (TextView) rootView.findViewById(R.id.tv_letter_show);

        // Side bar touches call back into setLetter and setLetterVisibility.
        sideBar.setLetterTouchListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-measured on each scroll state change because a view's height is 0 until it
                // has been laid out.
                headerHeight = topTitleLayout.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Cached here for updateStickyHeader and setLetter.
                layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // below code updates the header title  & moves header out of screen.

                if (layoutManager.findViewByPosition(0) != null && layoutManager.findViewByPosition(0).getTop() == 0) {
                    // The title is hidden only while item 0 is shown with its top exactly at 0,
                    // meaning the list is scrolled fully to the top.
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                }

                // The row just below the one the header currently represents.
                View nextView = layoutManager.findViewByPosition(firstVisiblePosition + 1);

                if (nextView != null && nextView.getTop() <= headerHeight && nextView.findViewById(R.id.tv_letter) != null
                        && nextView.findViewById(R.id.tv_letter).getVisibility() == View.VISIBLE) {
                    // The next row starts a new section, shown by its visible letter view. If
                    // headerHeight is 40 and that row's top is 25, setY(-15) slides the header up
                    // by 15, so the next letter appears to push it off screen.
                    topTitleLayout.setY(-(headerHeight - nextView.getTop()));
                } else {
                    topTitleLayout.setY(0);
                }

                // Once the first visible row changes, the offset is reset and the header takes the
                // new row's letter.
                if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()) {
                    topTitleLayout.setY(0);
                    updateStickyHeader();
                }

            }

        });
    }

    public void updateStickyHeader() {
        // No scroll may have happened yet, so the manager is fetched here; if none is attached,
        // there is nothing to update.
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
        }
        firstVisiblePosition = layoutManager
                .findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when no row is visible, and positions past the
        // end of contacts are skipped, so the header keeps its old text in both cases.
        if (contacts.size() > 0 && firstVisiblePosition > -1 && firstVisiblePosition < contacts.size()) {
            letterView.setText(contacts.get(firstVisiblePosition)
                    .getSortedChar());
        }
    }



    /**
     * A linear scan that returns the first index whose sorted char begins with c, or -1. With
     * items A, B, B and c = 'B' it returns 1. Each item's sorted char must be non-empty.
     */
    public int findPositionForChar(int c) {
        if (contacts == null || contacts.size() == 0) {
            return -1;
        }
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getSortedChar().toCharArray()[0] == c) {
                return i;
            }
        }
        return -1;
    }

    public void setData(List<? extends SortedCharItem> contacts) {
        // The items are copied into this view's own list, so later adds or removes on the caller's
        // list don't shift the positions used for the header.
        this.contacts.clear();
        this.contacts.addAll(contacts);
        updateStickyHeader();
    }

    /**
     * Sorts the given list in place by its sorted character.
     */
    public void sortList(List<?extends SortedCharItem> contacts){
        // Sorts the list it is given, not the contacts field, so call it before setData for the
        // header letters to follow the sorted order.
        Collections.sort(contacts, new SortedCharComparator());
    }

    public RecyclerView getRecycler(){
        return recyclerView;
    }

    @Override
    public void setLetter(String s) {
        // Null and empty letters are ignored.
        if (!TextUtils.isEmpty(s) && !s.isEmpty()) {
            letterShowView.setText(s);
            // Only the first character of the touched letter is matched.
            int positon = findPositionForChar(s.substring(0, 1).toCharArray()[0]);
            if (positon != -1) {
                updateStickyHeader();
                headerHeight = topTitleLayout.getHeight();
                // updateStickyHeader runs first so layoutManager is fetched even if no scroll has
                // happened yet; offset 0 puts the section's first row at the very top.
                layoutManager.scrollToPositionWithOffset(positon, 0);
            }
        }
    }

    @Override
    public void setLetterVisibility(int visibility) {
        // Shows or hides the large letter overlay as the side bar reports.
        letterShowView.setVisibility(visibility);
    }
}
