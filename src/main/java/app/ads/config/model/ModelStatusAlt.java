package app.ads.config.model;

import com.google.firebase.encoders.proto.Protobuf;
/**
 * Getter tags 1 and 2 pair with modelTypeKey and isDownloadedKey in ModelInfoEncoder.
 */
public final class ModelStatusAlt {
   public ModelType type;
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
