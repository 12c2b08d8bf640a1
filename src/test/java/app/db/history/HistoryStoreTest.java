/*
 * Checks that HistoryStore keeps one row per peer id with the latest insert on top, and that the
 * rows are still there for a new instance. setUp clears the singleton so each test starts on a
 * fresh store, and the test clears it again before reading so the list comes from storage rather
 * than from the instance that did the writes.
 */
package app.db.history;

import static org.junit.Assert.assertEquals;

import app.data.model2.OperationHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The local history the call screen writes and the nearby list reads: one row per peer, newest
 * first, kept in SQLite across instances.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {
    /**
     * Builds a history row where only peer, name and type vary; the avatar and record time are the
     * same for every row.
     */
    private static OperationHistory call(int peer, String name, OperationHistory.HistoryType type) {
        OperationHistory history = new OperationHistory();
        history.setPeerid(peer);
        history.setName(name);
        history.setHyoptype(type);
        history.setAvartar("");
        history.setRecordtime("2026-12-17 08:00:00");
        return history;
    }

    @Before
    public void setUp() {
        HistoryStore.instance = null;
    }

    @Test
    public void aPeerKeepsOneRowAndTheLatestComesFirst() {
        HistoryStore.getInstance().insertHistory(call(7, "Ana", OperationHistory.HistoryType.video));
        HistoryStore.getInstance().insertHistory(call(8, "Bo", OperationHistory.HistoryType.view));
        // Peer 7 comes back with a new type. Going by the asserts, the store replaces the earlier
        // video row rather than adding a third row, and moves peer 7 ahead of peer 8.
        HistoryStore.getInstance().insertHistory(call(7, "Ana", OperationHistory.HistoryType.message));

        // getInstance then builds a new store, so what follows is read back from what was saved.
        HistoryStore.instance = null;
        List<OperationHistory> list = HistoryStore.getInstance().getHistoryList();
        // Traced: inserts 7/video, 8/view, 7/message give two rows, [7 with message, 8 "Bo"].
        assertEquals(2, list.size());
        assertEquals(7, list.get(0).getPeerid());
        assertEquals(OperationHistory.HistoryType.message, list.get(0).getHyoptype());
        assertEquals("Bo", list.get(1).getName());
    }
}
