/*
 * Checks the static MessageCache conversation store: conversations sorted newest first, unread
 * counts that skip a repeated message, separate treatment of group and private conversations,
 * replied flags set by sending, and the list that load() reads back. The cache is static, so setUp
 * clears it before each test and no state leaks from one test to the next.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.data.model2.ChatConversation;

import io.agora.rtm.RtmMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The conversation list cache that the message screens read: newest first, unread counts, replied
 * flags, and what is stored for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCacheTest {

    /**
     * The anonymous subclass builds a message carrying only text, without needing an RTM client to
     * create it.
     */
    private static RtmMessage text(String text) {
        RtmMessage message = new RtmMessage() {
        };
        message.setText(text);
        return message;
    }

    @Before
    public void setUp() {
        MessageCache.clear();
    }

    @Test
    public void receivedMessagesCountAsUnreadOnceAndTheLatestConversationComesFirst() {
        MessageCache.addReceivedMessage("7", text("hi"), false);
        // The same text sent again to "7" is counted once: after three adds, "7" holds two
        // messages and two unread.
        MessageCache.addReceivedMessage("7", text("hi"), false);
        MessageCache.addReceivedMessage("8", text("hello"), false);
        MessageCache.addReceivedMessage("7", text("are you there?"), false);
        MessageCache.addReceivedMessage("room", text("group talk"), true);

        // "room" was added last, so it heads the list even though it is a group conversation.
        assertEquals("room", MessageCache.getAll().get(0).getAccountOther());
        assertSame(MessageCache.getConversation("7"), MessageCache.getFirstPrivate());
        assertEquals(2, MessageCache.getConversation("7").unreadCount);
        assertEquals(2, MessageCache.getConversation("7").getMessageBeanList().size());
        // group conversations don't count toward the private badge
        assertEquals(3, MessageCache.getUnreadPrivateCount());
        // No conversation has been replied to yet, so all three, "room" included, are unreplied.
        assertEquals(3, MessageCache.getUnreplied().size());
    }

    @Test
    public void aSentMessageMarksTheConversationRepliedAndTheListIsStored() {
        MessageCache.addReceivedMessage("7", text("hi"), false);
        MessageCache.addSentMessage("7", "1", text("hello back"), false);
        MessageCache.addSentMessage("9", "1", text("first words"), false);

        ChatConversation seven = MessageCache.getConversation("7");
        assertTrue(seven.hasReplied);
        // Replying marks the conversation as replied but leaves its unread count at 1.
        assertEquals(1, seven.unreadCount);
        // A conversation opened by sending starts with no unread messages.
        assertEquals(0, MessageCache.getConversation("9").unreadCount);
        // Both "7" and "9" hold a sent message, so both count as replied private conversations.
        assertEquals(2, MessageCache.getRepliedPrivate().size());

        // what the next start reads back from the preferences
        List<ChatConversation> stored = MessageCache.load();
        // The stored list is newest first: "9" received the last message.
        assertEquals("9", stored.get(0).getAccountOther());
        assertEquals("7", stored.get(1).getAccountOther());
        assertEquals(1, stored.get(1).unreadCount);
        // Within a conversation the messages are oldest first: the received "hi" is at index 0 and
        // the reply is at index 1.
        assertEquals("hello back", stored.get(1).getMessageBeanList().get(1).getMessage().getText());
        assertFalse(stored.get(1).getMessageBeanList().get(0).isBeSelf());
    }
}
