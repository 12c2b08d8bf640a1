/*
 * As in ValueKey, equals and hashCode throw NullPointerException whenever called.
 */
package app.ads.config.model;

public final class ValueKeyAlt {
   @Override
   public final boolean equals(final Object other) {
      throw null;
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}
