package app.ads.config.model;

public final class ModelStatus {
   public ModelType type;
   /**
    * Boxed Boolean, so downloaded may be null as well as true or false.
    */
   public Boolean downloaded;

   @FieldTag(
      tag = 1
   )
   public final ModelType getType() {
      return this.type;
   }

   @FieldTag(
      tag = 2
   )
   public final Boolean getDownloaded() {
      return this.downloaded;
   }
}
