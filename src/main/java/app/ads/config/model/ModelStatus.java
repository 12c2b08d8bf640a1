package app.ads.config.model;

import com.google.firebase.encoders.proto.Protobuf;
public final class ModelStatus {
   public ModelType type;
   /**
    * Boxed Boolean, so downloaded may be null as well as true or false.
    */
   public Boolean downloaded;

   @Protobuf(
      tag = 1
   )
   public final ModelType getType() {
      return this.type;
   }

   @Protobuf(
      tag = 2
   )
   public final Boolean getDownloaded() {
      return this.downloaded;
   }
}
