package com.luck.picture.lib.listener;

/**
 * Stand-in for PictureSelector 2.x's loading-indicator callback.
 */
public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
