/*
 * Base for an API handle that ties a context, a client builder and options to a shared manager.
 * The constructor keeps the application context and starts logging with it. It then registers this
 * handle, with its client settings, in the manager looked up for that context. Callbacks and task
 * holders are later passed to that manager with this instance as the key. registerListener returns
 * a task that is finished through its listeners once the submitted holder reports a result code.
 */
package app.connection.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ocs.base.model2.ClientInfo;
import ocs.base.task.Task;
import ocs.base.task.TaskImpl;
import ocs.base.util.Logger2;
import ocs.base.util.Preconditions;

public abstract class Api<O extends ApiClientBuilder.ApiOptions, R extends Api> {
    public CommentTagAdapter apiManager;
    public ApiClientBuilder<O> clientBuilder;
    public O apiOptions;
    public Context context;
    public ClientInfo clientSettings;

    public Api(Context context, ApiClientBuilder<O> clientBuilder, O options,
            ClientInfo clientSettings) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(clientBuilder, "Api must not be null.");
        // The application context is stored and used for the manager lookup, so this handle does
        // not keep the caller's own context.
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        Logger2.init(appContext);
        this.clientBuilder = clientBuilder;
        this.apiOptions = options;
        this.clientSettings = clientSettings;
        CommentTagAdapter manager = CommentTagAdapter.getInstance(this.context);
        apiManager = manager;
        // Registration comes last, after every field is set, because the manager receives this
        // fully built instance along with its client settings.
        manager.register(this, this.clientSettings);
    }

    public R withCallback(ConnectionListener callback) {
        // Callers who give no handler get their callbacks delivered on the main thread's looper.
        Handler handler = new Handler(Looper.getMainLooper());
        withCallbackOnHandler(callback, handler);
        // Unchecked cast to R so calls can be chained; R is expected to be the concrete subclass
        // itself.
        return (R) this;
    }

    public R withCallbackOnHandler(ConnectionListener callback, Handler handler) {
        apiManager.setCallback(this, callback, handler);
        return (R) this;
    }

    public <TResult> Task<TResult> registerListener(Looper looper,
            TaskListenerHolder.OnSuccessListener<TResult> onSuccessListener,
            TaskListenerHolder.OnFailureListener<TResult> onFailureListener) {
        Logger2.debugMessage("color doRegisterListener");
        TaskImpl taskImpl = new TaskImpl();
        // The holder posts its result to a handler on the given looper, so both listeners run on
        // that looper's thread.
        TaskListenerHolder holder = new TaskListenerHolder(looper, taskImpl, onSuccessListener, onFailureListener);
        CommentTagAdapter.submit(this, holder);
        // Returned at once, before the holder has a result; completion is seen only through the
        // listeners.
        return taskImpl;
    }

    public ApiClientBuilder<O> getApi() {
        return clientBuilder;
    }

    public boolean isRegistered() {
        return CommentTagAdapter.isRegistered(this);
    }
}
