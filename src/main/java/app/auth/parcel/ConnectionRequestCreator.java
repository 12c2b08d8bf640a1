package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelReader;
import app.auth.parcel.safeparcel.ParcelWriter;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.FeatureInfo;

import com.google.android.gms.common.api.Scope;

/**
 * Parcel codec for ClientParams. write and createFromParcel must agree on every field id.
 */
public final class ConnectionRequestCreator implements Parcelable.Creator {

    /**
     * Fields are tagged with ids 1 to 15, and id 9 is used by neither side. The reader matches by
     * id, so the write order of fields is not significant.
     */
    public static void write(ClientParams field, Parcel parcel, int flags) {
        // The returned id is passed to finishObjectHeader at the end.
        int id = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, field.version);
        // Field 2 is written from serviceId and read back as the second constructor argument.
        ParcelWriter.writeInt(parcel, 2, field.serviceId);
        ParcelWriter.writeInt(parcel, 3, field.apiVersion);
        ParcelWriter.writeString(parcel, 4, field.packageName, false);
        ParcelWriter.writeIBinder(parcel, 5, field.callbackBinder, false);
        ParcelWriter.writeTypedArray(parcel, 6, field.scopes, flags, false);
        ParcelWriter.writeBundle(parcel, 7, field.extras, false);
        ParcelWriter.writeParcelable(parcel, 8, field.account, flags, false);

        ParcelWriter.writeTypedArray(parcel, 10, field.features, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, field.optionalFeatures, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, field.enabled);
        ParcelWriter.writeInt(parcel, 13, field.callingUid);
        ParcelWriter.writeBoolean(parcel, 14, field.requireAccount);
        // Field 15 holds getTag() and comes back as the last constructor argument.
        ParcelWriter.writeString(parcel, 15, field.getTag(), false);
        ParcelWriter.finishObjectHeader(parcel, id);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset where this object's fields stop, and the loop below reads up to it.
        int end = ParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        Scope[] scopeArr = null;
        // These defaults (0, false, null) stay in place for any field id that is absent from the
        // parcel.
        int version = 0;
        Bundle bundle = null;
        String str = null;
        Account account = null;
        FeatureInfo[] featureArr = null;
        FeatureInfo[] featureArr2 = null;
        boolean invisible = false;
        int newClientCode = 0;
        int callingUid = 0;
        boolean achievements = false;
        String realClientPackage = null;
        int generatedGamesSdkVersionCode = 0;

        // Each field starts with a header carrying its id. If an id appears twice, the later value
        // overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int prev = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(prev)) {
                case 1:
                    version = ParcelReader.readInt(parcel, prev);
                    break;
                case 2:
                    generatedGamesSdkVersionCode = ParcelReader.readInt(parcel, prev);
                    break;
                case 3:
                    newClientCode = ParcelReader.readInt(parcel, prev);
                    break;
                case 4:
                    str = ParcelReader.createString(parcel, prev);
                    break;
                case 5:
                    binder = ParcelReader.readIBinder(parcel, prev);
                    break;
                case 6:
                    scopeArr = ParcelReader.createTypedArray(parcel, prev, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.createBundle(parcel, prev);
                    break;
                case 8:
                    account = ParcelReader.createParcelable(parcel, prev, Account.CREATOR);
                    break;
                case 10:
                    featureArr = ParcelReader.createTypedArray(parcel, prev, FeatureInfo.CREATOR);
                    break;
                case 11:
                    featureArr2 = ParcelReader.createTypedArray(parcel, prev, FeatureInfo.CREATOR);
                    break;
                case 12:
                    invisible = ParcelReader.readBoolean(parcel, prev);
                    break;
                case 13:
                    callingUid = ParcelReader.readInt(parcel, prev);
                    break;
                case 14:
                    achievements = ParcelReader.readBoolean(parcel, prev);
                    break;
                case 15:
                    realClientPackage = ParcelReader.createString(parcel, prev);
                    break;
                default:
                    // Unrecognised ids, including 9, are stepped over so that the remaining fields
                    // still parse.
                    ParcelReader.skipUnknownField(parcel, prev);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments are matched to the constructor by position, so this order must follow
        // ClientParams' constructor rather than the field ids.
        return new ClientParams(
                version,
                generatedGamesSdkVersionCode,
                newClientCode,
                str,
                binder,
                scopeArr,
                bundle,
                account,
                featureArr,
                featureArr2,
                invisible,
                callingUid,
                achievements,
                realClientPackage
        );
    }

    @Override
    public final Object[] newArray(int new_array) {
        // The array has new_array slots, all of them null.
        return new ClientParams[new_array];
    }
}
