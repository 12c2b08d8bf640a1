/*
 * Per-thread flag that starts as Boolean.FALSE on each thread.
 */
package api.internal.manager;

public final class ThreadLocalFlag extends ThreadLocal {
	@Override
	public final Object initialValue() {
		return Boolean.FALSE;
	}
}
