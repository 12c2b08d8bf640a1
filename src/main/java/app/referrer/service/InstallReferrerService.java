package app.referrer.service;

import ipc.binder.RemoteProxy;
import ipc.binder.RemoteStub;
import ipc.binder.ParcelUtils;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

  Bundle getInstallReferrer(Bundle paramBundle) throws RemoteException;

  abstract class Stub extends RemoteStub
      implements InstallReferrerService {

    public Stub() {super("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");}

    /**
     * A null binder yields null. A binder in this process answers queryLocalInterface with the
     * implementation itself, which is returned as is so calls skip parceling. Any other binder is
     * wrapped in Proxy2.
     */
    public static InstallReferrerService asInterface(IBinder paramIBinder) {
      if (paramIBinder == null)
        return null;
      IInterface iInterface = paramIBinder
          .queryLocalInterface(
              "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      if (iInterface instanceof InstallReferrerService)
        return ((InstallReferrerService)iInterface);

      Proxy2 Proxy = new Proxy2(paramIBinder);
      return Proxy;
    }

    public static class Proxy2 extends RemoteProxy
        implements InstallReferrerService {

      public Proxy2(IBinder paramIBinder) {super(paramIBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");}

      @Override
      public final Bundle getInstallReferrer(Bundle paramBundle)
          throws RemoteException {

        // The reply parcel is recycled only after the Bundle is read from it; recycling earlier
        // would leave nothing to read.
        Parcel paramParcel1 = this.newRequestParcel();
        ParcelUtils.writeTo(paramParcel1, paramBundle);
        Parcel paramParcel2 = this.transactForResult(1, paramParcel1);
        paramBundle = ParcelUtils.readFrom(paramParcel2, Bundle.CREATOR);
        paramParcel2.recycle();
        return paramBundle;
      }
    }
  }
}
