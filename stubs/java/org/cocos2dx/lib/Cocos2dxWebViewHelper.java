package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x web view helper (a native game engine that can't run here): with no
 * engine to ask, every page may load.
 */
public class Cocos2dxWebViewHelper {
    public static boolean _shouldStartLoading(int index, String url) {
        return true;
    }
}
