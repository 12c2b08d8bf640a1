/*
 * Checks what the system's outgoing-call broadcast leaves to dial, with the phone's call log
 * replaced by a small content provider registered under the call log authority. `dial` sends
 * ACTION_NEW_OUTGOING_CALL as an ordered broadcast whose initial result data is the number. After
 * the app's receivers have run, its final receiver reads whatever result data they left. The test
 * expects an ordinary number to come back unchanged with no activity started. It expects a number
 * logged under an app call account to come back null, with MainActivity opened instead.
 */
package com.velrodor.lulupro.app.bussiness.widget.openduo.ui.calling.connectionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;

import com.velrodor.lulupro.app.bussiness.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The system's outgoing-call broadcast: a number the user reached through the app's own call
 * accounts ("cs-call-in"/"cs-call-out" in the call log) is not dialled; the app opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDuoCallReceiverTest {

    /** The phone's call log: one call through the app's account, one ordinary call. */
    public static class CallLogProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The projection, selection and sort order are ignored. Rows are matched only on
            // `args[0]`, so the queried number must come as the first selection argument. A number
            // not in the log yields an empty cursor.
            MatrixCursor rows = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.PHONE_ACCOUNT_ID});
            // The first row is logged under the app's outgoing call account and the second under
            // an ordinary SIM account, so the two numbers test opposite outcomes.
            Object[][] log = {{"5550100", "cs-call-out"}, {"5550199", "sim-1"}};
            for (Object[] row : log) {
                if (row[0].equals(args[0])) {
                    rows.addRow(row);
                }
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Sends the ordered broadcast as the system does before dialling; returns the number left to dial. */
    private static String dial(String number) {
        Application app = RuntimeEnvironment.getApplication();
        // The holder starts as "unset" so a final receiver that never ran can be told apart from a
        // null result. A one-element array is used because the anonymous receiver cannot assign a
        // local.
        String[] left = {"unset"};
        // The number doubles as the initial result data, as the system sends it. A receiver that
        // clears it leaves null for the final receiver, which means nothing is dialled.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        left[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        // Robolectric delivers the ordered broadcast on the main looper, so idling runs every
        // receiver, and then the final one, before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return left[0];
    }

    @Test
    public void aNumberCalledThroughTheAppOpensTheAppInsteadOfDialling() {
        // The provider must be registered before dialling, so call-log queries made while the
        // broadcast is handled reach it.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();

        assertEquals("5550199", dial("5550199"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // "5550100" matches the "cs-call-out" row, so the call is cancelled and the app is started
        // from the application context.
        assertNull(dial("5550100"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
