/*
 * Parcelable bundle delivered through AuthenticationListener.onResult: a list of AudioPlayer
 * records, an int of flags, an AuthResult and an optional IBinder. writeToParcel and the Parcel
 * constructor handle the four fields in the same order. The binder travels as a live strong
 * reference, so the receiver gets a handle it can call rather than a copy.
 */
package ocs.base.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MediaEngine implements Parcelable {

    public List<AudioPlayer> records;
    public int flags;
    public AuthResult result;
    public IBinder binder;

    public MediaEngine(List<AudioPlayer> datas, int flags, AuthResult result) {
        // Delegates with a null binder; setBinder can attach one later, before the object is
        // parcelled.
        this(datas, flags, result, null);
    }

    public MediaEngine(List<AudioPlayer> datas, int flags, AuthResult result, IBinder binder) {
        this.records = datas;
        this.flags = flags;
        this.result = result;
        this.binder = binder;
    }

    public MediaEngine(Parcel parcel) {
        // readArrayList needs AudioPlayer's class loader to find its CREATOR when unpacking each
        // element written by writeList.
        records = parcel.readArrayList(AudioPlayer.class.getClassLoader());
        flags = parcel.readInt();
        // AuthResult's loader lets readParcelable resolve the class; a null written by
        // writeParcelable comes back as null.
        result = parcel.readParcelable(AuthResult.class.getClassLoader());
        binder = parcel.readStrongBinder();
    }

    public AuthResult getResult() {
        return result;
    }

    public void setBinder(IBinder binder) {
        this.binder = binder;
    }

    public static final Creator<MediaEngine> CREATOR = new Creator<MediaEngine>() {

        @Override
        public MediaEngine createFromParcel(Parcel source) {
            return new MediaEngine(source);
        }

        @Override
        public MediaEngine[] newArray(int size) {
            return new MediaEngine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(records);
        // this.flags is the field, while the bare flags parameter holds the Parcelable write
        // flags, which are not stored.
        dest.writeInt(this.flags);
        dest.writeParcelable(result, 0);
        dest.writeStrongBinder(binder);
    }
}
