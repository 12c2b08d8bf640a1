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
        // Fields absent from the parcel keep these defaults: zero for the ints, null for the
        // arrays and the bundle.
        int secondaryData = 0;
        int statusCode = 0;
        CursorWindow[] temp =null;
        String[] productCatalogData = null;
        Bundle getterReturnValue = null;

        int currentElement;
        // The returned value is where this object ends; fields are read until the data position
        // reaches it.
        int varyingProductData = ParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < varyingProductData) {

            currentElement = ParcelReader.readHeader(parcel);
            // Fields may arrive in any order, and a repeated field id overwrites the earlier
            // value.
            int elementAsKey = ParcelReader.getFieldId(currentElement);


            // Field ids: 1 columns, 2 windows, 3 status code, 4 metadata, 1000 version code
            switch (elementAsKey) {
                case 1:
                    productCatalogData = ParcelReader.createStringArray(parcel, currentElement);
                    break;
                case 2:
                    temp = ParcelReader.createTypedArray(parcel, currentElement, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = ParcelReader.readInt(parcel, currentElement);
                    break;
                case 4:
                    getterReturnValue = ParcelReader.createBundle(parcel, currentElement);
                    break;
                case 1000:
                    secondaryData = ParcelReader.readInt(parcel, currentElement);
                    break;


                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still load.
                    ParcelReader.skipUnknownField(parcel, currentElement);
                    break;
            }


        }
        ParcelReader.ensureAtEnd(parcel, varyingProductData);

        DataHolder holder = new DataHolder(productCatalogData, temp, statusCode, getterReturnValue);
        holder.zad();
        return holder;
    }

    @Override
    public final Object[] newArray(int size) {
        DataHolder[] array = new DataHolder[size];
        return array;
    }
}
