/*
 * Mutable pair of a model type and a nullable Boolean download flag, whose getters are tagged as
 * fields 1 and 2.
 */
package app.ads.config.model;

import vellebex.internal.ModelBase;

import app.language.model.FieldOrder;
public final class ModelStatus {
   public ModelBase type;
   public Boolean downloaded;

   @FieldOrder(index = 1)
   public final ModelBase getType() {
      return this.type;
   }

   @FieldOrder(index = 2)
   public final Boolean getDownloaded() {
      return this.downloaded;
   }
}
