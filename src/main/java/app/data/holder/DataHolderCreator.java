/*
 * Rebuilds a DataHolder from a safe-parcel by reading tagged fields until the object's end
 * position and skipping unknown ids. It then constructs the holder from the collected columns,
 * cursor windows, status code and metadata.
 */
package app.data.holder;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These defaults stand in for any field absent from the parcel: zero codes, and null
        // arrays and bundle.
        int versionCode = 0;
        int statusCode = 0;
        CursorWindow[] windows =null;
        String[] columns = null;
        Bundle metadata = null;

        int header;
        int end = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {

            header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);


            // Field ids: 1 columns, 2 windows, 3 status code, 4 metadata, 1000 version code
            switch (fieldId) {
                case 1:
                    columns = ParcelReader.createStringArray(parcel, header);
                    break;
                case 2:
                    windows = ParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    metadata = ParcelReader.createBundle(parcel, header);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;


                default:
                    // Skipping an unrecognised field keeps the reader aligned, so the fields after
                    // it are still read.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }


        }
        ParcelReader.ensureAtEnd(parcel, end);

        DataHolder holder = new DataHolder(columns, windows, statusCode, metadata);
        // Called on every built holder before it is returned.
        holder.zad();
        return holder;
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as DataHolder[] even though the declared return type is Object[].
        return new DataHolder[size];
    }
}
