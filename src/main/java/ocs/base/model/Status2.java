/*
 * Holds an integer status code and renders it through ToStringHelper, producing output shaped like
 * Status2{statusCode=...}.
 */
package ocs.base.model;

import ocs.base.util.ToStringHelper;
import ocs.base.model.status.StatusCodes;

import android.app.PendingIntent;

public class Status2 {

    public int statusCode;

    public Status2(int statusCode) {
        this(statusCode, null);
    }

    public Status2(int statusCode, PendingIntent pendingIntent) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        ToStringHelper.Builder helper = ToStringHelper.toStringHelper(this);
        // The code appears as StatusCodes' string form rather than as the raw int.
        helper.add("statusCode", StatusCodes.getStatusCodeString(statusCode));
        return helper.toString();
    }
}
