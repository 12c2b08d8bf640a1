/*
 * Immutable bundle tying a TaskApiCall to an int index and an ApiClient2 instance.
 */
package api.internal.manager;

import api.ApiClient2;

public final class MethodCallHolder {
    public final TaskApiCall handler;
    public final int index;
    public final ApiClient2<?> request;

    public MethodCallHolder(TaskApiCall handler, int index, ApiClient2<?> request) {
        this.handler = handler;
        this.index = index;
        this.request = request;
    }
}
