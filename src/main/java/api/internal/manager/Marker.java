/*
 * Empty marker interface; it declares no methods for implementers.
 */
package api.internal.manager;

public interface Marker {
	
}
