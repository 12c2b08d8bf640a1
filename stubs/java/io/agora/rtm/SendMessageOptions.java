// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): per-message send options.
package io.agora.rtm;

public class SendMessageOptions {
    /** Kept by the server for a peer that is offline and delivered at its next login. */
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
