/*
 * Same shape as ModelStatus. ModelInfoEncoder reads its two getters into the modelType and
 * isDownloaded fields.
 */
package app.ads.config.model;

import vellebex.internal.ModelBase;

import app.language.model.FieldOrder;
public final class ModelStatusAlt {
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
