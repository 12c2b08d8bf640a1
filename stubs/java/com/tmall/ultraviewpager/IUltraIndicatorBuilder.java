// Stand-in for UltraViewPager's indicator builder (com.tmall.ultraviewpager); see UltraViewPager.
package com.tmall.ultraviewpager;

public interface IUltraIndicatorBuilder {
    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    IUltraIndicatorBuilder setFocusColor(int color);

    IUltraIndicatorBuilder setNormalColor(int color);

    IUltraIndicatorBuilder setRadius(int radius);

    IUltraIndicatorBuilder setIndicatorPadding(int padding);

    IUltraIndicatorBuilder setGravity(int gravity);

    void build();
}
