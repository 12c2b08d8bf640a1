/*
 * Holds a picked photo's path, content uri and checked flag, and sends them through a Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package app.picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo handed back under the "picture_result" extra: a file path when the pick was
 * checked (edited into a file), else the content uri.
 */
public class PhotoResult implements Parcelable {
    private final String path;
    private final Uri uri;
    private final boolean checked;

    public PhotoResult(String path, Uri uri, boolean checked) {
        this.path = path;
        this.uri = uri;
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is path, uri, then flag; createFromParcel reads in this same order. A null path is
        // written and read back as null.
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        // The flag is stored as an int, 1 for true. Reading compares with 1, so any other value
        // reads as false.
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Creator<PhotoResult> CREATOR = new Creator<PhotoResult>() {
        @Override
        public PhotoResult createFromParcel(Parcel in) {
            // Uri's class loader lets readParcelable find Uri's creator.
            return new PhotoResult(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readInt() == 1);
        }

        @Override
        public PhotoResult[] newArray(int size) {
            return new PhotoResult[size];
        }
    };
}
