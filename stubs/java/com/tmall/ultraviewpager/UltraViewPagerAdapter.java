// Stand-in for UltraViewPager's wrapping adapter (com.tmall.ultraviewpager); see UltraViewPager.
// Passes every call to the wrapped adapter; with infinite loop on it repeats the pages.
package com.tmall.ultraviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class UltraViewPagerAdapter extends PagerAdapter {
    private static final int LOOP_PAGES = 400;
    private final PagerAdapter adapter;
    private boolean infiniteLoop;

    public UltraViewPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        notifyDataSetChanged();
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        return infiniteLoop && count > 1 ? count * LOOP_PAGES : count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return adapter.instantiateItem(container, position % adapter.getCount());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.destroyItem(container, position % adapter.getCount(), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
