/*
 * Writes a RequestConfig into a Firebase ObjectEncoderContext as four fields. The static block
 * builds the modelInfo, initialDownloadConditions, updateDownloadConditions and
 * isModelUpdateEnabled descriptors, tagged 1 to 4, into public static final fields that encode
 * reads. encode casts its arguments, then adds the request's getInfo result under modelInfo and
 * null under the other three, always in tag order.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

public final class ModelDownloadOptionsEncoder implements ObjectEncoder {
  /**
   * Initialized before the static block, because statics run in source order. encode reads the
   * descriptors only when it is called, and by then class loading has set them.
   */
  public static final ModelDownloadOptionsEncoder INSTANCE = new ModelDownloadOptionsEncoder();
  public static final FieldDescriptor modelInfo;
  public static final FieldDescriptor initialDownloadConditions;
  public static final FieldDescriptor updateDownloadConditions;
  public static final FieldDescriptor isModelUpdateEnabled;

  static {
    FieldDescriptor.Builder modelInfoBuilder = FieldDescriptor.builder("modelInfo");
    FieldSpecBuilder modelInfoTag = new FieldSpecBuilder();
    modelInfoTag.setOrder(1);
    modelInfoBuilder.withProperty(modelInfoTag.build());
    modelInfo = modelInfoBuilder.build();
    FieldDescriptor.Builder initialDownloadConditionsBuilder =
        FieldDescriptor.builder("initialDownloadConditions");
    FieldSpecBuilder initialDownloadConditionsTag = new FieldSpecBuilder();
    initialDownloadConditionsTag.setOrder(2);
    initialDownloadConditionsBuilder.withProperty(initialDownloadConditionsTag.build());
    initialDownloadConditions = initialDownloadConditionsBuilder.build();
    FieldDescriptor.Builder updateDownloadConditionsBuilder =
        FieldDescriptor.builder("updateDownloadConditions");
    FieldSpecBuilder updateDownloadConditionsTag = new FieldSpecBuilder();
    updateDownloadConditionsTag.setOrder(3);
    updateDownloadConditionsBuilder.withProperty(updateDownloadConditionsTag.build());
    updateDownloadConditions = updateDownloadConditionsBuilder.build();
    FieldDescriptor.Builder isModelUpdateEnabledBuilder = FieldDescriptor.builder("isModelUpdateEnabled");
    FieldSpecBuilder isModelUpdateEnabledTag = new FieldSpecBuilder();
    isModelUpdateEnabledTag.setOrder(4);
    isModelUpdateEnabledBuilder.withProperty(isModelUpdateEnabledTag.build());
    isModelUpdateEnabled = isModelUpdateEnabledBuilder.build();
  }

  @Override
  public void encode(Object value, Object context) throws IOException {
    // Input of the wrong type fails with ClassCastException before anything is added.
    RequestConfig downloadOptions = (RequestConfig) value;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) context;
    dataEncoderContext.add(modelInfo, downloadOptions.getInfo());
    // The three condition and flag fields never take data from the request: each call adds null
    // for them, so only modelInfo varies between events.
    dataEncoderContext.add(initialDownloadConditions, null);
    dataEncoderContext.add(updateDownloadConditions, null);
    dataEncoderContext.add(isModelUpdateEnabled, null);
  }
}
