/*
 * Parcelable record holding a string label and a long timestamp. The Parcel constructor reads the
 * fields in the order writeToParcel writes them, and CREATOR lets Binder code rebuild instances,
 * including inside MediaEngine's record list.
 */
package ocs.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioPlayer implements Parcelable {

    /**
     * The read order must mirror writeToParcel, string first and then long, or the fields come
     * back shifted.
     */
    public AudioPlayer(Parcel parcel) {
        label = parcel.readString();
        timestamp = parcel.readLong();
    }

    public String label;
    public long timestamp;

    public final static Creator<AudioPlayer> CREATOR = new Creator<AudioPlayer>() {

        @Override
        public AudioPlayer createFromParcel(Parcel source) {
            return new AudioPlayer(source);
        }

        @Override
        public AudioPlayer[] newArray(int size) {
            return new AudioPlayer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeLong(timestamp);
    }
}
