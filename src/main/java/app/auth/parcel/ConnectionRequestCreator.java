/*
 * Serializes a ClientParams into a header-framed parcel and rebuilds one from it, tagging each
 * value with a numeric field id. write emits ids 1 to 8 and 10 to 15 between a begun and a
 * finished object header. createFromParcel walks the fields up to the header's end offset and
 * dispatches on each id, so an id must mean the same value on both sides. Fields may arrive in any
 * order, and any that are absent keep their default.
 */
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

public final class ConnectionRequestCreator implements Parcelable.Creator {

    /**
     * Fields must be written only between beginObjectHeader and finishObjectHeader; the id
     * returned by the first call is handed to the second to close this object's framing.
     */
    public static void write(ClientParams field, Parcel parcel, int flags) {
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

        // No field uses id 9; on reading, id 9 or any other unlisted id falls to the default
        // branch and is skipped.
        ParcelWriter.writeTypedArray(parcel, 10, field.features, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, field.optionalFeatures, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, field.enabled);
        ParcelWriter.writeInt(parcel, 13, field.callingUid);
        ParcelWriter.writeBoolean(parcel, 14, field.requireAccount);
        // The tag is taken through getTag() rather than read from a field, and it comes back as
        // the last constructor argument.
        ParcelWriter.writeString(parcel, 15, field.getTag(), false);
        ParcelWriter.finishObjectHeader(parcel, id);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel position where this object's fields end, and
        // that position bounds the loop below.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Each local starts at the value kept when its field is absent: null for objects, 0 for
        // ints, false for booleans. For example, a parcel carrying only ids 1 and 4 yields a
        // ClientParams with version and packageName set, serviceId and callingUid 0, and enabled
        // false.
        IBinder callbackBinder = null;
        Scope[] scopes = null;
        int version = 0;
        Bundle extras = null;
        String packageName = null;
        Account account = null;
        FeatureInfo[] features = null;
        FeatureInfo[] optionalFeatures = null;
        boolean enabled = false;
        int apiVersion = 0;
        int callingUid = 0;
        boolean requireAccount = false;
        String tag = null;
        int serviceId = 0;

        while (parcel.dataPosition() < end) {
            // readHeader consumes one field header, and getFieldId takes its id; the same header
            // is then passed to whichever reader handles that id.
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    serviceId = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    apiVersion = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    packageName = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    callbackBinder = ParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = ParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    features = ParcelReader.createTypedArray(parcel, header, FeatureInfo.CREATOR);
                    break;
                case 11:
                    optionalFeatures = ParcelReader.createTypedArray(parcel, header, FeatureInfo.CREATOR);
                    break;
                case 12:
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    callingUid = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    requireAccount = ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    tag = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This check runs after the loop, so the position left by the last field is compared with
        // the end taken from the header.
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field-id order, 1 through 15 without 9, and must stay in the
        // ClientParams constructor's parameter order.
        return new ClientParams(
                version,
                serviceId,
                apiVersion,
                packageName,
                callbackBinder,
                scopes,
                extras,
                account,
                features,
                optionalFeatures,
                enabled,
                callingUid,
                requireAccount,
                tag
        );
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has size slots, all of them null.
        return new ClientParams[size];
    }
}
