package app.util.connection;

import app.auth.parcel.CertDataType;
import app.auth.parcel.Preconditions;
import app.pkginfo.PackageHelperHolder;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utility class for tracking service connections, so that tracked connections can be unbound
 * later.
 */
public class ConnectionTracker {

  /** The singleton tracker instance. */
  public static volatile ConnectionTracker instance;

  /** The instance lock. */
  public static final Object INSTANCE_LOCK = new Object();

  /** The tracked service connections, each mapped to itself. */
  @RecentlyNonNull
  public ConcurrentHashMap<ServiceConnection, ServiceConnection> bindings =
          new ConcurrentHashMap<>();

  @RecentlyNonNull
  public static ConnectionTracker getInstance() {
    // Double-checked locking; the volatile field publishes the built tracker to threads that skip
    // the lock.
    if (instance == null) {
      synchronized (INSTANCE_LOCK) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }

    // Reads the volatile field once so the returned value is the one checked.
    ConnectionTracker tracker = instance;
    Preconditions.checkNotNull(tracker);
    return tracker;
  }

  public boolean bindService(@RecentlyNonNull Context context, @RecentlyNonNull Intent intent,
      @RecentlyNonNull ServiceConnection serviceConnection, int flags) {
    // The context's class name serves as the logging label.
    return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection,
            flags, true);
  }

  /**
   * Tracks the binding of a {@link ServiceConnection}.
   *
   * @param context context in which the service will be bound
   * @param resourceName a label to use for this binding for use in logging
   * @param intent intent describing the service to bind to
   * @param serviceConnection the binding connection
   * @param flags binding flags
   *
   * @return the result from {@link Context#bindService}
   */
  public final boolean bindServiceNamed(@RecentlyNonNull Context context,
      @RecentlyNonNull String resourceName, @RecentlyNonNull Intent intent,
      @RecentlyNonNull ServiceConnection serviceConnection, int flags) {
    return bindServiceInternal(context, resourceName, intent, serviceConnection, flags, true);
  }

  @SuppressLint("UntrackedBindService")
  public final boolean bindServiceInternal(
          Context context, String resourceName, Intent intent,
          ServiceConnection serviceConnection, int flags, boolean verifyBinding) {
    ComponentName componentName = intent.getComponent();

    if (componentName != null) {
      String packageName = componentName.getPackageName();
      "com.google.android.gms".equals(packageName);
      try {
        ApplicationInfo applicationInfo =
            PackageHelperHolder.getPackageHelper(context)
                .getApplicationInfo(packageName, 0);
        // A stopped package is refused and nothing is tracked; an unknown package still goes on to
        // bind.
        if ((applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
          Log.w(
              "ConnectionTracker",
              "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Unknown package: go on with the binding.
      }
    }

    boolean ret;
    if (isTrackable(serviceConnection)) {
      ServiceConnection disconnectWrapper = serviceConnection;

      // Keys and values are the same connection, so an existing entry is kept and the earlier
      // object stays mapped.
      ServiceConnection wrapper =
        bindings.putIfAbsent(disconnectWrapper, serviceConnection);
      // Warns only when an equal but distinct connection is already tracked; the bind still goes
      // ahead.
      if (wrapper != null && serviceConnection != wrapper) {
        Log.w(
            "ConnectionTracker",
            String.format(
                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                serviceConnection, resourceName, intent.getAction()));
      }

      try {
        ret = context.bindService(intent, serviceConnection, flags);
      } catch (Throwable e) {
        // Two-argument remove drops the entry only if it still maps to this connection, leaving an
        // earlier equal one tracked.
        bindings.remove(disconnectWrapper, serviceConnection);
        throw e;
      }
      // A failed bind is untracked, so unbindService later takes the direct path for it.
      if (!ret) {
        bindings.remove(disconnectWrapper, serviceConnection);
        return false;
      }
    } else {
      ret = context.bindService(intent, serviceConnection, flags);
    }
    return ret;
  }

  /**
   * CertDataType connections are never put in the map and are unbound directly.
   */
  public static boolean isTrackable(ServiceConnection serviceConnection) {
    return !(serviceConnection instanceof CertDataType);
  }

  /**
   * Unbinds a {@link ServiceConnection} and stops tracking it if it was tracked.
   *
   * @param context interface to application's global information
   * @param serviceConnection the connection to unbind
   */
  @SuppressLint("UntrackedBindService")
  public void unbindService(@RecentlyNonNull Context context,
      @RecentlyNonNull ServiceConnection serviceConnection) {
    if (isTrackable(serviceConnection) && bindings.containsKey(serviceConnection)) {
      try {
        // Unbinds the mapped object, which may be an equal connection registered earlier rather
        // than the argument.
        ServiceConnection relevantService = bindings.get(serviceConnection);
        unbindSafely(context, relevantService);
      } finally {
        // The entry is dropped even if unbinding throws.
        bindings.remove(serviceConnection);
      }
    } else {
      unbindSafely(context, serviceConnection);
    }
  }

  /** Unbinds the connection, ignoring failures of the unbind call. */
  @SuppressLint("UntrackedBindService")
  public static void unbindSafely(Context context, ServiceConnection serviceConnection) {
    // Unbinding a connection that is not bound throws IllegalArgumentException; these three are
    // swallowed so repeat unbinds are harmless.
    try {
      context.unbindService(serviceConnection);
    } catch (IllegalArgumentException e) {
    } catch (IllegalStateException e) {
    } catch (NoSuchElementException e) {
    }
  }
}
