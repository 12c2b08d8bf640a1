// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): message type codes.
package io.agora.rtm;

public class RtmMessageType {
    public static final int UNDEFINED = 0;
    public static final int TEXT = 1;
    public static final int RAW = 2;
    public static final int IMAGE = 4;
    public static final int FILE = 5;
}
