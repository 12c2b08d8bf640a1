package app.share;

/**
 * Builds the call channel id shared by two users: the caller's id, then the peer's.
 */
public class ShareLinkHelper {

    public static String buildLink(String selfId, String peerId) {
        return selfId + "_" + peerId;
    }
}
