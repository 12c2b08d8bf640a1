package app.ads.config.model;

import app.language.model.FieldOrder;
public final class ModelStatus {
   public ModelType type;
   /**
    * Boxed Boolean, so downloaded may be null as well as true or false.
    */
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
