/*
 * Splits a gift list into ViewPager pages of eight, each page being a four-column grid backed by
 * its own GiftAdapter. getCount rounds the gift count up to whole pages, and instantiateItem
 * copies the page's slice and builds a PageHolder for it. The holder converts between the
 * adapter-wide selected index and a page-local one. A page click is reported as page times eight
 * plus the local index. Pages read selectedIndex when they are created, so changing it does not
 * affect pages already built.
 */
package app.popup2;

import app.data.model2.GiftInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class GiftPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<GiftInfo> gifts;
    public int selectedIndex;
    public OnGiftClickListener giftClickListener;

    public GiftPagerAdapter(Context context, ArrayList<GiftInfo> gifts) {
        this.gifts = new ArrayList<>();
        this.selectedIndex = 0;
        this.context = context;
        // Keeps the caller's list by reference; page slices are copied from it when each page is
        // created.
        this.gifts = gifts;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.giftClickListener = onGiftClickListener;
    }

    /**
     * Only pages created after this call use the new value.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the page view that instantiateItem returned as this page's key.
        viewGroup.removeView((View) obj);
    }

    // Each page shows up to 8 gifts
    @Override
    public int getCount() {
        ArrayList<GiftInfo> arrayList = this.gifts;
        // Example: 17 gifts give 17 / 8 = 2 with remainder 1, so 3 pages; 16 gifts give exactly 2
        // pages, and an empty list gives 0.
        return arrayList.size() % 8 > 0 ? (arrayList.size() / 8) + 1 : arrayList.size() / 8;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        ArrayList<GiftInfo> arrayList;
        Context context = viewGroup.getContext();
        // Example with 17 gifts: page 0 has 17 > 8 and takes indices 0 to 7, while page 2 has 17 >
        // 24 false and takes only index 16. A list of exactly (i + 1) * 8 gifts gives the same
        // range through either branch.
        if (this.gifts.size() > (i + 1) * 8) {
            arrayList = new ArrayList<>(this.gifts.subList(i * 8, (i + 1) * 8));
        } else {
            arrayList = new ArrayList<>(this.gifts.subList(i * 8, this.gifts.size()));
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_gift, viewGroup, false);
        PageHolder pageHolder = new PageHolder(inflate, this.context, this.selectedIndex, i, arrayList, this.giftClickListener);
        // Set before any click can happen; the selection callback reads this field to rebuild the
        // overall index.
        pageHolder.position = i;
        viewGroup.addView(inflate);
        // The returned view is the page key; isViewFromObject matches by identity.
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Builds one page's 4-column grid. selectedIndex is the overall selected index.
     */
    public static class PageHolder {
        public GiftAdapter adapter;
        public int position;
        public RecyclerView recyclerView;

        public PageHolder(View view, Context context, int selectedIndex, int page, ArrayList<GiftInfo> arrayList, OnGiftClickListener onGiftClickListener) {
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rc_view);
            GiftAdapter giftAdapter = new GiftAdapter(arrayList);
            this.adapter = giftAdapter;
            giftAdapter.setViewType(3);
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            this.adapter.setOnGiftSelectedListener(new GiftAdapter.OnGiftSelectedListener() {
                @Override
                public void onGiftSelected(int index) {
                    if (onGiftClickListener != null) {
                        // Example: local index 3 on page 1 is reported as 1 * 8 + 3 = 11.
                        onGiftClickListener.onGiftClick((PageHolder.this.position * 8) + index);
                    }
                }
            });
            // Highlight the selected gift only on the page that contains it
            if (selectedIndex < page * 8 || selectedIndex >= (page + 1) * 8) {
                this.adapter.setSelectedIndex(-1);
            } else {
                this.adapter.setSelectedIndex(selectedIndex % 8);
            }
            this.recyclerView.setAdapter(this.adapter);
            // The view's tag keeps a reference to its holder.
            view.setTag(this);
        }
    }

    public interface OnGiftClickListener {
        void onGiftClick(int i);
    }
}
