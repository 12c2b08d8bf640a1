/*
 * Two model kinds, each with a fixed integer that intValue returns.
 */
package app.ads.config.model;

public enum ModelKind implements IntProvider {
   UNKNOWN(0),
   TRANSLATE(1);

   public final int number;

   private ModelKind(final int number) {
      this.number = number;
   }

   /**
    * Maps 0 and 1 to their constants. Any other number, for example 7 or -1, yields UNKNOWN rather
    * than null.
    */
   public static ModelKind forNumber(final int number) {
      ModelKind kind;
      switch(number) {
      case 0:
         kind = UNKNOWN;
         break;
      case 1:
         kind = TRANSLATE;
         break;
      default:
         kind = UNKNOWN;
      }

      return kind;
   }

   @Override
   public final int intValue() {
      return this.number;
   }
}
