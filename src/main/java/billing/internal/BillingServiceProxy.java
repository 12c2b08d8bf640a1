/*
 * Implements the billing calls as client-side binder transactions. Each method starts from
 * createRequestParcel, which already holds the interface token, then writes its arguments in a
 * fixed order and sends them under its own transaction code through transactAndReadReply. That
 * helper recycles the request and rethrows any exception the service wrote into the reply. The
 * method therefore only reads its single int or Bundle result and then recycles the reply. For
 * each code, the order and types of the writes must match what the service reads, because a
 * mismatch is not detected on this side.
 */
package billing.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.ParcelUtils;

import java.util.List;

public final class BillingServiceProxy extends BinderProxyBase implements BillingService {
    public BillingServiceProxy(IBinder iBinder) {
        // The descriptor is the interface token that createRequestParcel writes first in every
        // request, and an AIDL service stub checks it before reading any arguments.
        super(iBinder, "com.android.vending.billing.IInAppBillingService");
    }

    @Override // billing.internal.BillingService
    public final int isBillingSupported(int i, String str, String str2) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(i);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        // The reply holds the exception header, already consumed by transactAndReadReply, followed
        // by a single int. That int is read before the reply is recycled, since a recycled parcel
        // may be handed out again by Parcel.obtain.
        Parcel transactAndReadReply = transactAndReadReply(1, createRequestParcel);
        int readInt = transactAndReadReply.readInt();
        transactAndReadReply.recycle();
        return readInt;
    }

    @Override // billing.internal.BillingService
    public final Bundle getBuyIntentToReplaceSkus(int i, String str, List<String> list, String str2, String str3, String str4) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(5);
        createRequestParcel.writeString(str);
        // writeStringList records the list size ahead of the elements and sends a null list as
        // size -1, so the service can tell null apart from empty.
        createRequestParcel.writeStringList(list);
        createRequestParcel.writeString(str2);
        createRequestParcel.writeString(str3);
        createRequestParcel.writeString(null);
        Parcel transactAndReadReply = transactAndReadReply(7, createRequestParcel);
        // Every Bundle-returning method decodes its reply through ParcelUtils.readParcelable with
        // Bundle.CREATOR and recycles the reply only after that read.
        Bundle readParcelable = ParcelUtils.readParcelable(transactAndReadReply, Bundle.CREATOR);
        transactAndReadReply.recycle();
        return readParcelable;
    }

    @Override // billing.internal.BillingService
    public final int consumePurchase(int i, String str, String str2) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(3);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        // Like isBillingSupported, the reply carries one int rather than a Bundle, so it is read
        // with readInt after the exception header.
        Parcel transactAndReadReply = transactAndReadReply(5, createRequestParcel);
        int readInt = transactAndReadReply.readInt();
        transactAndReadReply.recycle();
        return readInt;
    }

    @Override // billing.internal.BillingService
    public final Bundle getSkuDetails(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(3);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        // The bundle goes after both strings through ParcelUtils.writeParcelable, and the reply is
        // decoded with the matching readParcelable helper.
        ParcelUtils.writeParcelable(createRequestParcel, bundle);
        Parcel transactAndReadReply = transactAndReadReply(2, createRequestParcel);
        Bundle readParcelable = ParcelUtils.readParcelable(transactAndReadReply, Bundle.CREATOR);
        transactAndReadReply.recycle();
        return readParcelable;
    }

    @Override // billing.internal.BillingService
    public final Bundle getBuyIntentExtraParams(int i, String str, String str2, String str3, String str4, Bundle bundle) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        // Writes the caller's i first, then the four strings in parameter order, and the bundle
        // last.
        createRequestParcel.writeInt(i);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        createRequestParcel.writeString(str3);
        createRequestParcel.writeString(str4);
        ParcelUtils.writeParcelable(createRequestParcel, bundle);
        Parcel transactAndReadReply = transactAndReadReply(8, createRequestParcel);
        Bundle readParcelable = ParcelUtils.readParcelable(transactAndReadReply, Bundle.CREATOR);
        transactAndReadReply.recycle();
        return readParcelable;
    }

    @Override // billing.internal.BillingService
    public final Bundle consumePurchaseExtraParams(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(9);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        ParcelUtils.writeParcelable(createRequestParcel, bundle);
        // The request layout matches acknowledgePurchase exactly, so only the transaction code
        // tells the service which operation to run; the two codes must stay distinct.
        Parcel transactAndReadReply = transactAndReadReply(12, createRequestParcel);
        Bundle readParcelable = ParcelUtils.readParcelable(transactAndReadReply, Bundle.CREATOR);
        transactAndReadReply.recycle();
        return readParcelable;
    }

    @Override // billing.internal.BillingService
    public final Bundle acknowledgePurchase(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(9);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        ParcelUtils.writeParcelable(createRequestParcel, bundle);
        Parcel transactAndReadReply = transactAndReadReply(902, createRequestParcel);
        Bundle readParcelable = ParcelUtils.readParcelable(transactAndReadReply, Bundle.CREATOR);
        transactAndReadReply.recycle();
        return readParcelable;
    }

    @Override // billing.internal.BillingService
    public final Bundle getBuyIntent(int i, String str, String str2, String str3, String str4) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(3);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        createRequestParcel.writeString(str3);
        createRequestParcel.writeString(null);
        Parcel transactAndReadReply = transactAndReadReply(3, createRequestParcel);
        Bundle readParcelable = ParcelUtils.readParcelable(transactAndReadReply, Bundle.CREATOR);
        transactAndReadReply.recycle();
        return readParcelable;
    }

    @Override // billing.internal.BillingService
    public final Bundle getSkuDetailsExtraParams(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(10);
        createRequestParcel.writeString(str);
        createRequestParcel.writeString(str2);
        ParcelUtils.writeParcelable(createRequestParcel, bundle);
        // The two bundles go back to back in parameter order. Swapping them would make the service
        // read each one in the other's place, with no error raised.
        ParcelUtils.writeParcelable(createRequestParcel, bundle2);
        Parcel transactAndReadReply = transactAndReadReply(901, createRequestParcel);
        Bundle readParcelable = ParcelUtils.readParcelable(transactAndReadReply, Bundle.CREATOR);
        transactAndReadReply.recycle();
        return readParcelable;
    }
}
