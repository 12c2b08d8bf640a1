/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package app.task.api;

public interface ComponentMarker {
}
