/*
 * Static entry point that returns the shared MediaUnitClient singleton for a context, creating it
 * on first use.
 */
package ocs.mediaunit.client;

import android.content.Context;

public class ClientProvider
{
    public static MediaUnitClient getInstance(Context context)
    {
        return MediaUnitClient.getInstance(context);
    }
}
