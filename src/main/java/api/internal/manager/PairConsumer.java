/*
 * Callback that takes two non-null values of possibly different types together.
 */
package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

public interface PairConsumer<T, U> {
	void accept(@RecentlyNonNull T first, @RecentlyNonNull U second);
}
