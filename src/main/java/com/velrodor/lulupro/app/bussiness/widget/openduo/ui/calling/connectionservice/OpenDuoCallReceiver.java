/*
 * Handles a broadcast carrying a dialed number in Intent.EXTRA_PHONE_NUMBER. It searches the
 * system call log for entries with that number whose phone account id is "cs-call-in" or
 * "cs-call-out". If one is found, it brings MainActivity forward and clears the broadcast's result
 * data so that the number is not passed on.
 */
package com.velrodor.lulupro.app.bussiness.widget.openduo.ui.calling.connectionservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;

import com.velrodor.lulupro.app.bussiness.MainActivity;

public class OpenDuoCallReceiver extends BroadcastReceiver {

    /**
     * Returns false when reading the call log throws SecurityException or when no row matches;
     * rows are read newest first.
     */
    public final boolean hasCustomerServiceCall(Context context, String number) {
        boolean hasCs = false;
        try {
            // 查询指定号码的通话记录，按时间倒序
            Cursor cursor = context.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    null,
                    CallLog.Calls.NUMBER + "=?",
                    new String[]{number},
                    CallLog.Calls.DATE + " DESC");

            int subscriptionIdIndex = cursor.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_ID);
            while (cursor.moveToNext()) {
                String subscriptionId = cursor.getString(subscriptionIdIndex);
                // hasCs is overwritten on each row, so the break is what keeps a match true
                // instead of a later row resetting it.
                hasCs = "cs-call-in".equals(subscriptionId)
                        || "cs-call-out".equals(subscriptionId);
                if (hasCs) {
                    break;
                }
            }
            cursor.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return hasCs;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String phone = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        if (hasCustomerServiceCall(context, phone)) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because a receiver's context is not an activity; SINGLE_TOP
            // reuses MainActivity if it is already on top.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
            setResultData(null); // Forbidden phone call
        }
    }
}
