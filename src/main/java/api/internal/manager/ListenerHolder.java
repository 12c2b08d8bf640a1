/*
 * Identifies a listener by object identity plus a string key. equals compares the listener by
 * reference, and hashCode matches that by using identityHashCode.
 */
package api.internal.manager;

public final class ListenerHolder<L> {
	public L listener;
	public String listenerKey;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ListenerHolder)) return false;
		ListenerHolder holder = (ListenerHolder) obj;
		return this.listener == holder.listener && this.listenerKey.equals(holder.listenerKey);
	}

	@Override
	public int hashCode() {
		return (System.identityHashCode(this.listener) * 31 + this.listenerKey.hashCode());
	}
}
