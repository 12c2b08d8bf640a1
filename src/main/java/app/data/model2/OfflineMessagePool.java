/*
 * Holds peer messages in a map keyed by peer id, each peer with its own list in arrival order.
 * Every method is synchronized on the pool, so messages can be inserted from one thread while a
 * chat screen reads them on another.
 */
package app.data.model2;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Peer messages that arrived while no listener was registered, kept per peer until a chat screen
 * takes them.
 */
public class OfflineMessagePool {
    /**
     * Accessed only inside synchronized methods.
     */
    private final Map<String, List<RtmMessage>> messages = new HashMap<>();

    public synchronized void insertOfflineMessage(RtmMessage message, String peerId) {
        List<RtmMessage> list = messages.get(peerId);
        // The first message from a peer creates that peer's list.
        if (list == null) {
            list = new ArrayList<>();
            messages.put(peerId, list);
        }
        list.add(message);
    }

    public synchronized List<RtmMessage> getAllOfflineMessages(String peerId) {
        List<RtmMessage> list = messages.get(peerId);
        // Returns a new list in both cases, so the caller never holds the pool's own list and
        // later inserts do not change it.
        return list == null ? new ArrayList<RtmMessage>() : new ArrayList<>(list);
    }

    /**
     * Reading does not remove; a caller must call this once it has taken the messages.
     */
    public synchronized void removeAllOfflineMessages(String peerId) {
        messages.remove(peerId);
    }
}
