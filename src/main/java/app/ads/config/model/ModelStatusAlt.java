package app.ads.config.model;

/**
 * Getter tags 1 and 2 pair with modelTypeKey and isDownloadedKey in ModelInfoEncoder.
 */
public final class ModelStatusAlt {
   public ModelType type;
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
