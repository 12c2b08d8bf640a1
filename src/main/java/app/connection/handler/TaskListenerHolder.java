/*
 * Carries one task's result object and listeners, and delivers its outcome on a chosen looper.
 * setResultCode posts message what 1 with the code to a handler on that looper. The handler calls
 * notifyResult, which invokes the success listener for code 0 and the failure listener, with a
 * status message, for any other code. A missing listener is simply skipped.
 */
package app.connection.handler;

import android.os.Looper;
import android.os.Message;

import ocs.base.model.ServiceHandler;
import ocs.base.model.status.StatusCodes;
import ocs.base.task.TaskImpl;
import ocs.base.util.Logger2;

public class TaskListenerHolder<T> {
    public final String tag = TaskListenerHolder.class.getSimpleName();
    public TaskImpl<T> result;
    public OnSuccessListener<T> successListener;
    public OnFailureListener<T> failureListener;
    public TaskListenerHolder<T>.ListenerHandler listenerHandler;
    public Looper looper;
    /**
     * The latest code set; it is the same value posted to the handler.
     */
    public int resultCode;

    public TaskListenerHolder(Looper looper, TaskImpl<T> result, OnSuccessListener<T> listener, OnFailureListener<T> failureListener) {
        this.looper = looper;
        this.result = result;
        this.successListener = listener;
        this.failureListener = failureListener;
        // The handler is bound to the looper given here, so listeners run on that looper's thread
        // whichever thread calls setResultCode.
        this.listenerHandler = new TaskListenerHolder.ListenerHandler(this.looper);
    }

    /**
     * Example: code 0 with a success listener calls onSuccess(result); code 3 calls
     * onFailure(result, 3, the status message for 3).
     */
    public static void notifyResult(TaskListenerHolder holder, int errorCode) {
        Logger2.info(holder.tag, "errorCode " + errorCode);
        if (errorCode == 0) {
            if (holder.successListener != null) {
                Logger2.debug(holder.tag, "notifier is not null ");
                holder.successListener.onSuccess(holder.result);
            }
        } else if (holder.failureListener != null) {
            holder.failureListener.onFailure(holder.result, errorCode, StatusCodes.getStatusMessage(errorCode));
        }
    }

    public OnFailureListener<T> getFailureListener() {
        return this.failureListener;
    }

    public TaskImpl<T> getResult() {
        return this.result;
    }

    public void setResultCode(int errorCode) {
        this.resultCode = errorCode;
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = this.resultCode;
        this.listenerHandler.sendMessage(message);
    }

    public class ListenerHandler extends ServiceHandler {
        public ListenerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                TaskListenerHolder.notifyResult(TaskListenerHolder.this, message.arg1);
            } else {
                // This class only ever sends what 1, so any other message throws
                // IllegalArgumentException.
                throw new IllegalArgumentException();
            }
        }
    }

    public interface OnFailureListener<T> {
        void onFailure(TaskImpl<T> task, int errorCode, String message);
    }

    public interface OnSuccessListener<T> {
        void onSuccess(TaskImpl<T> task);
    }
}
