/*
 * Binder interface for a single call that sends a Bundle to another process and gets a Bundle
 * back. Stub.asInterface turns an IBinder into this interface, and Proxy writes the argument into
 * a request parcel, transacts and reads the Bundle out of the reply.
 */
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

    /**
     * The same descriptor string appears in asInterface and Proxy; queryLocalInterface only
     * returns a local implementation whose descriptor matches it.
     */
    public Stub() {super("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");}

    /**
     * A null binder yields null. A binder in this process answers queryLocalInterface with the
     * implementation itself, which is returned as is so calls skip parceling. Any other binder is
     * wrapped in Proxy.
     */
    public static InstallReferrerService asInterface(IBinder paramIBinder) {
      if (paramIBinder == null)
        return null;
      IInterface iInterface = paramIBinder
          .queryLocalInterface(
              "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      if (iInterface instanceof InstallReferrerService)
        return ((InstallReferrerService)iInterface);

      return new Proxy(paramIBinder);
    }

    public static class Proxy extends RemoteProxy
        implements InstallReferrerService {

      public Proxy(IBinder paramIBinder) {super(paramIBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");}

      @Override
      public final Bundle getInstallReferrer(Bundle paramBundle)
          throws RemoteException {

        Parcel request = this.newRequestParcel();
        ParcelUtils.writeTo(request, paramBundle);
        // Code 1 is the only transaction code this proxy sends.
        Parcel reply = this.transactForResult(1, request);
        paramBundle = ParcelUtils.readFrom(reply, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read out of it.
        reply.recycle();
        return paramBundle;
      }
    }
  }
}
