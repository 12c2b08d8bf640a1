/*
 * Builds an int hash by folding each appended value into a running total, multiplying the total by
 * PRIME first; build returns the current total.
 */
package app.signin.internal2;

import androidx.annotation.RecentlyNonNull;

public class HashBuilder {
  public static int PRIME = 31;

  public int result = 1;

  @RecentlyNonNull
  public final HashBuilder appendBoolean(boolean z) {
    // Starting from 1, appendBoolean(true) gives 31*1+1 = 32, and a following append(null) gives
    // 31*32+0 = 992; int overflow wraps silently.
    this.result = (PRIME * this.result) + (z ? 1 : 0);
    return this;
  }

  @RecentlyNonNull
  public HashBuilder append(Object o) {
    this.result = (PRIME * this.result) + ((o == null) ? 0 : o.hashCode());
    return this;
  }

  public int build() {
    return this.result;
  }
}
