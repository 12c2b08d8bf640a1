/*
 * Per-thread Long whose value starts at zero on each thread's first get.
 */
package app.dynamite;

public final class ZeroLongThreadLocal extends ThreadLocal<Long> {
  @Override
  public final Long initialValue() {
    return 0L;
  }
}
