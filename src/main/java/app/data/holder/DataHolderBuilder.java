/*
 * Builder for DataHolder that passes only the column names on to the base builder.
 */
package app.data.holder;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.Builder {
    public DataHolderBuilder(String[] strings, String str)
    {
        super(strings, null, null);
    }
}
