/*
 * Empty interface with no members, declaring no methods or constants.
 */
package api.internal.manager;

public interface ManagerHelper {
}
