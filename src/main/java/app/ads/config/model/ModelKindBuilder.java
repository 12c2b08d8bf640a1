/*
 * Mutable holder for one ModelKind. setKind chains, and build hands this builder to
 * ModelKindHolder, which reads the kind once.
 */
package app.ads.config.model;

public final class ModelKindBuilder {
   public ModelKind kind;

   public static ModelKind getKind(final ModelKindBuilder builder) {
      return builder.kind;
   }

   public final ModelKindBuilder setKind(final ModelKind kind) {
      this.kind = kind;
      return this;
   }

   public final ModelKindHolder build() {
      return new ModelKindHolder(this, null);
   }
}
