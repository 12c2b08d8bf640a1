// Stand-in for the SVGA player library's parsed animation (com.opensource.svgaplayer): holds the
// bytes of the downloaded animation file; there is no renderer behind it.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
