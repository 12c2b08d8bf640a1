/*
 * Client-side singleton for the karaoke capability service. It binds to one fixed service
 * component, keeps the IKaraokeService proxy it receives on connection, and attaches itself with a
 * per-instance binder token and its package name. registerClient and requestAudioLoopback queue
 * success and failure listeners through the parent Api, and on success they call into the service.
 * The connection callbacks write karaokeService and the listeners read it, so it can be null
 * before a connection or after a disconnect.
 */
package ocs.mediaunit.client;

import app.connection.handler.ApiClientBuilder;
import app.connection.handler.Api;
import app.connection.handler.TaskListenerHolder;
import ocs.base.model2.ClientInfo;
import ocs.base.task.TaskImpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public final class MediaUnitClient extends Api<ApiClientBuilder.ApiOptions, MediaUnitClient>
{

    /**
     * The key and builder are wired into mediaClientApi, which the constructor hands to Api; the
     * builder makes KaraokeClient objects for this API.
     */
    public static final ApiClientBuilder.ClientKey<KaraokeClient> clientListener = new ApiClientBuilder.ClientKey<>();
    public static final ApiClientBuilder.AbstractClientBuilder<KaraokeClient, ApiClientBuilder.ApiOptions> apiAdapter = new KaraokeClientBuilder();
    public static final ApiClientBuilder<ApiClientBuilder.ApiOptions> mediaClientApi = new ApiClientBuilder<>("MediaClient.API", apiAdapter, clientListener);


    /**
     * Created once per instance and sent in every attachClient call, so the service sees the same
     * token for this client across rebinds.
     */
    public final IBinder binderToken = new Binder();
    public Context clientContext;
    public static MediaUnitClient instance;
    /**
     * Set on connection and cleared on disconnect; null means there is no usable proxy.
     */
    public IKaraokeService karaokeService;
    public ServiceConnection serviceConnection;

    public MediaUnitClient(Context context) {
        // The client info carries this app's package name and an empty player list.
        super(context, mediaClientApi, null, new ClientInfo(context.getPackageName(), 1, new ArrayList<>()));
        clientContext = context;
        init();
    }

    public void init() {

    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls return
     * that instance and ignore the given context.
     */
    public static synchronized MediaUnitClient getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        createInstance(context);
        return instance;
    }

    public static void createInstance(Context context) {
        instance = new MediaUnitClient(context);
    }

    public static void connectService(MediaUnitClient clientApi) {
        clientApi.bindKaraokeService();
    }

    /**
     * Queues the listeners on the calling thread's looper and returns 0 at once; the service call
     * happens later, in onSuccess.
     */
    public int registerClient() {
        TaskListenerHolder.OnSuccessListener<Void> onSuccessListener = new TaskListenerHolder.OnSuccessListener<Void>() {
            @Override
            public void onSuccess(TaskImpl<Void> task) {
                // When no service is bound yet, this is skipped silently; unlike
                // requestAudioLoopback, no rebind is started.
                if (getKaraokeService(MediaUnitClient.this) != null) {
                    try {
                        getKaraokeService(MediaUnitClient.this).initPackage(getContext(MediaUnitClient.this).getPackageName());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        TaskListenerHolder.OnFailureListener<Void> onFailureListener = new TaskListenerHolder.OnFailureListener<Void>() {
            @Override
            public void onFailure(TaskImpl task, int i, String errorMessage) {
                Log.e("MediaUnitClientImpl", "errorCode -- " + i);
            }
        };
        registerListener(Looper.myLooper(), onSuccessListener, onFailureListener);
        return 0;
    }

    public static Context getContext(MediaUnitClient clientApi) {
        return clientApi.clientContext;
    }

    public final void bindKaraokeService() {
        // Each call unbinds any earlier serviceConnection before replacing it.
        if (serviceConnection != null) {
            clientContext.unbindService(serviceConnection);
        }
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Yields the local object when the service runs in-process, and otherwise a Proxy2
                // over the binder.
                karaokeService = IKaraokeService.Stub.asInterface(service);
                try {
                    // Attaching right after connecting registers this client's token without
                    // waiting for requestAudioLoopback.
                    karaokeService.attachClient(binderToken, clientContext.getPackageName());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared so that listeners see no service and requestAudioLoopback starts a new
                // bind.
                karaokeService = null;
            }
        };
        Intent intent = new Intent("com.coloros.opencapabilityservice");
        ComponentName componentName = new ComponentName("com.coloros.ocs.opencapabilityservice", "com.coloros.ocs.opencapabilityservice.capability.karaoke.KaraokeService");
        intent.setComponent(componentName);
        // The explicit component targets one specific service class, and BIND_AUTO_CREATE starts
        // that service if it is not running.
        clientContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public int requestAudioLoopback() {
        Log.i("MediaUnitClientImpl", "requestAudioLoopback " + binderToken);
        TaskListenerHolder.OnSuccessListener<Void> onSuccessListener = new TaskListenerHolder.OnSuccessListener<Void>() {
            @Override
            public void onSuccess(TaskImpl<Void> task) {
                // With no proxy, this starts a new bind and returns; the attach then happens in
                // onServiceConnected.
                if (getKaraokeService(MediaUnitClient.this) == null) {
                    connectService(MediaUnitClient.this);
                    return;
                }
                try {
                    getKaraokeService(MediaUnitClient.this).attachClient(getBinderToken(MediaUnitClient.this), getContext(MediaUnitClient.this).getPackageName());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        TaskListenerHolder.OnFailureListener<Void> onFailureListener = new TaskListenerHolder.OnFailureListener<Void>() {
            @Override
            public void onFailure(TaskImpl task, int i, String errorMessage) {
                Log.e("MediaUnitClientImpl", "errorCode -- " + i);
            }
        };
        registerListener(Looper.myLooper(), onSuccessListener, onFailureListener);
        return 0;
    }

    public static IKaraokeService getKaraokeService(MediaUnitClient clientApi) {
        return clientApi.karaokeService;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static IKaraokeService setKaraokeService(MediaUnitClient clientApi, IKaraokeService karaokeService) {
        clientApi.karaokeService = karaokeService;
        return karaokeService;
    }

    public static IBinder getBinderToken(MediaUnitClient clientApi) {
        return clientApi.binderToken;
    }

    /**
     * Requires getInstance to have run first, because instance is used without a null check.
     */
    public static void disconnectInstance() {
        instance.unbindKaraokeService();
    }

    /**
     * Nulling the connection makes the next bindKaraokeService skip its unbind step.
     */
    public final void unbindKaraokeService() {
        clientContext.unbindService(serviceConnection);
        serviceConnection = null;
    }
}
