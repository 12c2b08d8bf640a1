package app.ads.config.model;

import app.language.model.FieldOrder;
/**
 * Getter tags 1 and 2 pair with modelTypeKey and isDownloadedKey in ModelInfoEncoder.
 */
public final class ModelStatusAlt {
   public ModelType type;
   public Boolean downloaded;

   @FieldOrder(index = 1)
   public final ModelType getType() {
      return this.type;
   }

   @FieldOrder(index = 2)
   public final Boolean getDownloaded() {
      return this.downloaded;
   }
}
