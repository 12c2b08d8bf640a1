package com.lib.hiyourtm.client;

/**
 * The codec that connect() uses: the same frame as FrameCodecFactory, which rePeatConnect uses, so
 * either connection speaks to the same server.
 */
public class FrameCodecFactory2 extends FrameCodecFactory {
}
