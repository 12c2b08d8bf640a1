/*
 * Immutable wrapper whose kind is copied from the builder at construction, so later builder
 * changes do not reach it.
 */
package app.ads.config.model;

import app.language.model.FieldOrder;
public final class ModelKindHolder {
   public final ModelKind kind;

   public ModelKindHolder(final ModelKindBuilder builder, final EmptyTag token) {
      this.kind = ModelKindBuilder.getKind(builder);
   }

   @FieldOrder(index = 1)
   public final ModelKind getKind() {
      return this.kind;
   }
}
