package app.ads.config.model;

import com.google.firebase.encoders.proto.Protobuf;
public final class ModelKindHolder {
   public final ModelKind kind;

   public ModelKindHolder(final ModelKindBuilder builder, final BuilderToken token) {
      // kind is copied once, so later changes to the builder do not reach this holder.
      this.kind = ModelKindBuilder.getKind(builder);
   }

   @Protobuf(
      tag = 1
   )
   public final ModelKind getKind() {
      return this.kind;
   }
}
