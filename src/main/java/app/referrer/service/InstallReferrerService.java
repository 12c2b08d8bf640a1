package app.referrer.service;

import app.ipc.BaseStub;
import app.ipc.BinderProxy;
import ipc.binder.ParcelUtils;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

  Bundle getInstallReferrer(Bundle paramBundle) throws RemoteException;

  abstract class Stub extends BaseStub
      implements InstallReferrerService {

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

    public static class Proxy2 extends BinderProxy
        implements InstallReferrerService {

      public Proxy2(IBinder paramIBinder) {super(paramIBinder);}

      @Override
      public final Bundle getInstallReferrer(Bundle paramBundle)
          throws RemoteException {

        // The reply parcel is recycled only after the Bundle is read from it; recycling earlier
        // would leave nothing to read.
        Parcel paramParcel1 = this.obtainParcel();
        ParcelUtils.writeTo(paramParcel1, paramBundle);
        Parcel paramParcel2 = this.transact(paramParcel1);
        paramBundle = ParcelUtils.readFrom(paramParcel2, Bundle.CREATOR);
        paramParcel2.recycle();
        return paramBundle;
      }
    }
  }
}
