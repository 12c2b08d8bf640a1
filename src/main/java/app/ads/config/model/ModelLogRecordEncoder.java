/*
 * Serializes a ModelLogRecord for the Firebase encoders library by handing 58 named, numbered
 * FieldDescriptors to an ObjectEncoderContext. The static initializer builds each descriptor once,
 * from its name and a FieldSpecBuilder property that carries the field number, and stores it in a
 * static final field. encode then reads those shared descriptors in one fixed sequence on every
 * call. Six writes take a getter of the record and the other 52 pass null. Nothing in the class
 * changes after class initialization, so concurrent encode calls share only the descriptor fields.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

/**
 * Writes a model log record field by field, each under its own numbered descriptor;
 * only a few of the fields carry values, the rest are written as null.
 */
public final class ModelLogRecordEncoder implements ObjectEncoder {
    /**
     * Shared instance of the encoder. Because its initializer comes first in the class, it is
     * created before the static block assigns any descriptor. That works only because construction
     * reads none of them. A constructor that used the descriptors would see null.
     */
    public static final ModelLogRecordEncoder INSTANCE = new ModelLogRecordEncoder();

    /**
     * The fields are declared in neither field-number order nor write order. For example,
     * cloudDocumentTextDetectionLogEvent (10), declared first, is written near the
     * middle. Each field is assigned exactly once in the static block.
     */
    public static final FieldDescriptor cloudDocumentTextDetectionLogEvent;

    /**
     * Number 11, built and written at position 28, right after number 10. Written with null.
     */
    public static final FieldDescriptor cloudImagePropertiesDetectionLogEvent;

    /**
     * Number 12, written at position 29. Gets null in every record.
     */
    public static final FieldDescriptor cloudImageLabelDetectionLogEvent;

    /**
     * Number 13, written at position 30 with null.
     */
    public static final FieldDescriptor cloudLandmarkDetectionLogEvent;

    /**
     * Number 14, written at position 31 with null.
     */
    public static final FieldDescriptor cloudLogoDetectionLogEvent;

    /**
     * Number 15, written at position 32 with null.
     */
    public static final FieldDescriptor cloudSafeSearchDetectionLogEvent;

    /**
     * Number 16, written at position 33 with null.
     */
    public static final FieldDescriptor cloudTextDetectionLogEvent;

    /**
     * Number 17, written at position 34, the last of the ten cloud writes. Written with null.
     */
    public static final FieldDescriptor cloudWebSearchDetectionLogEvent;

    /**
     * Number 23, written at position 35, the first of the three automl writes. Written with null.
     */
    public static final FieldDescriptor automlImageLabelingCreateLogEvent;

    /**
     * Number 24, written at position 36 with null.
     */
    public static final FieldDescriptor automlImageLabelingLoadLogEvent;

    /**
     * Number 25, written at position 37, the last null write before the two status fields.
     */
    public static final FieldDescriptor automlImageLabelingInferenceLogEvent;

    /**
     * Number 39, written at position 38. It carries the record's getAltStatus() value.
     */
    public static final FieldDescriptor isModelDownloadedLogEvent;

    /**
     * Number 40, written at position 39. It carries the record's getStatus() value.
     */
    public static final FieldDescriptor deleteModelLogEvent;

    /**
     * Number 30, written at position 40, the first of nine aggregated writes. Written with null.
     */
    public static final FieldDescriptor aggregatedAutomlImageLabelingInferenceLogEvent;

    /**
     * Number 31, written at position 41 with null.
     */
    public static final FieldDescriptor aggregatedCustomModelInferenceLogEvent;

    /**
     * Number 32, written at position 42 with null.
     */
    public static final FieldDescriptor aggregatedOnDeviceFaceDetectionLogEvent;

    /**
     * Number 33, written at position 43 with null.
     */
    public static final FieldDescriptor aggregatedOnDeviceBarcodeDetectionLogEvent;

    /**
     * Number 34, written at position 44 with null.
     */
    public static final FieldDescriptor aggregatedOnDeviceImageLabelDetectionLogEvent;

    /**
     * Number 35, written at position 45 with null.
     */
    public static final FieldDescriptor aggregatedOnDeviceObjectInferenceLogEvent;

    /**
     * Number 36, written at position 46, the end of the aggregated run 30 to 36.
     */
    public static final FieldDescriptor aggregatedOnDeviceTextDetectionLogEvent;

    /**
     * Number 46, written at position 47. The aggregated numbers jump here from 36.
     */
    public static final FieldDescriptor aggregatedOnDevicePoseDetectionLogEvent;

    /**
     * Number 47, written at position 48, the last aggregated write. Written with null.
     */
    public static final FieldDescriptor aggregatedOnDeviceSegmentationLogEvent;

    /**
     * Number 42, written at position 49, with 41 and 43 unused on either side. Written with null.
     */
    public static final FieldDescriptor remoteConfigLogEvent;

    /**
     * Number 50, written at position 50, where position and number first coincide after position
     * 2.
     */
    public static final FieldDescriptor inputImageConstructionLogEvent;

    /**
     * Number 51, written at position 51. It carries the record's getKindHolder() value and is the
     * last write with a record value.
     */
    public static final FieldDescriptor leakedHandleEvent;

    /**
     * Number 52, written at position 52 with null.
     */
    public static final FieldDescriptor cameraSourceLogEvent;

    /**
     * systemInfo is number 1, the first descriptor created and the first written.
     */
    public static final FieldDescriptor systemInfo;

    /**
     * Number 53, written at position 53 with null.
     */
    public static final FieldDescriptor imageLabelOptionalModuleLogEvent;

    /**
     * Number 2, written at position 2. It carries the record's getDetail() value.
     */
    public static final FieldDescriptor eventName;

    /**
     * Number 54, written at position 54, the last write whose position matches its number.
     */
    public static final FieldDescriptor languageIdentificationOptionalModuleLogEvent;

    /**
     * Number 37, written at position 3 with null, even though number 3 is written after it.
     */
    public static final FieldDescriptor isThickClient;

    /**
     * Number 61, the highest number in use, yet written fourth, with null.
     */
    public static final FieldDescriptor clientType;

    /**
     * modelDownloadLogEvent (3) is declared and written right after clientType, which
     * holds "clientType" (61).
     */
    public static final FieldDescriptor modelDownloadLogEvent;

    /**
     * Number 20, written at position 6, the first of the 32 null writes in a row.
     */
    public static final FieldDescriptor customModelLoadLogEvent;

    /**
     * Number 4, written at position 7 with null.
     */
    public static final FieldDescriptor customModelInferenceLogEvent;

    /**
     * Number 29, written at position 8 with null.
     */
    public static final FieldDescriptor customModelCreateLogEvent;

    /**
     * Number 5, written at position 9, the first of the on-device writes.
     */
    public static final FieldDescriptor onDeviceFaceDetectionLogEvent;

    /**
     * Number 59, written at position 10 with null, next to face detection's number 5.
     */
    public static final FieldDescriptor onDeviceFaceLoadLogEvent;

    /**
     * Number 6, written at position 11 with null.
     */
    public static final FieldDescriptor onDeviceTextDetectionLogEvent;

    /**
     * Number 7, written at position 12 with null.
     */
    public static final FieldDescriptor onDeviceBarcodeDetectionLogEvent;

    /**
     * Number 58, written at position 13 with null.
     */
    public static final FieldDescriptor onDeviceBarcodeLoadLogEvent;

    /**
     * Number 48, written at position 14 with null.
     */
    public static final FieldDescriptor onDeviceImageLabelCreateLogEvent;

    /**
     * Number 49, written at position 15 with null.
     */
    public static final FieldDescriptor onDeviceImageLabelLoadLogEvent;

    /**
     * Number 18, written at position 16 with null, after the image label numbers 48 and 49.
     */
    public static final FieldDescriptor onDeviceImageLabelDetectionLogEvent;

    /**
     * Number 26, written at position 17, the first of the object trio 26 to 28.
     */
    public static final FieldDescriptor onDeviceObjectCreateLogEvent;

    /**
     * Number 27, written at position 18 with null.
     */
    public static final FieldDescriptor onDeviceObjectLoadLogEvent;

    /**
     * Number 28, written at position 19 with null.
     */
    public static final FieldDescriptor onDeviceObjectInferenceLogEvent;

    /**
     * Number 44, written at position 20 with null, just past the unused 43.
     */
    public static final FieldDescriptor onDevicePoseDetectionLogEvent;

    /**
     * Number 45, written at position 21 with null.
     */
    public static final FieldDescriptor onDeviceSegmentationLogEvent;

    /**
     * Number 19, written at position 22 with null.
     */
    public static final FieldDescriptor onDeviceSmartReplyLogEvent;

    /**
     * Number 21, written at position 23 with null.
     */
    public static final FieldDescriptor onDeviceLanguageIdentificationLogEvent;

    /**
     * Number 22, written at position 24, the last of the on-device writes.
     */
    public static final FieldDescriptor onDeviceTranslationLogEvent;

    /**
     * Number 8, written at position 25, the first of the cloud run 8 to 17.
     */
    public static final FieldDescriptor cloudFaceDetectionLogEvent;

    /**
     * Number 9, written at position 26 with null.
     */
    public static final FieldDescriptor cloudCropHintDetectionLogEvent;

    /**
     * Number 60, written at position 55. It breaks the run in which position equals number.
     */
    public static final FieldDescriptor faceDetectionOptionalModuleLogEvent;

    /**
     * Number 55, written at position 56 with null.
     */
    public static final FieldDescriptor nlClassifierOptionalModuleLogEvent;

    /**
     * Number 56, written at position 57 with null.
     */
    public static final FieldDescriptor nlClassifierClientLibraryLogEvent;

    /**
     * Number 57, written at position 58, the final write of every record.
     */
    public static final FieldDescriptor accelerationAllowlistLogEvent;

    /**
     * Writes one record by passing each descriptor and its value to the context. The order follows
     * the order in which the static block creates the descriptors, not their field numbers. For
     * example, "isThickClient" (37) and "clientType" (61) are written third and fourth, ahead of
     * "modelDownloadLogEvent" (3). Only six descriptors take a value from the record and every
     * other one gets null. To fill one of them, replace its null here rather than adding a second
     * call for the same descriptor.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts come before the first write. If the value is not a ModelLogRecord or the context
        // is not an ObjectEncoderContext, a ClassCastException is thrown and nothing is written for this
        // record.
        ModelLogRecord modelLogRecord = (ModelLogRecord) value;
        // Only add(descriptor, value) is called on the context. The 58 calls run in a row with no
        // branching, so every record produces the same sequence of field numbers.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // "systemInfo" (1) and "eventName" (2) are the first two fields written. Their values come
        // from getAppInfo() and getDetail() on the record.
        encoderContext.add(systemInfo, modelLogRecord.getAppInfo());
        // Like every getter used below, getDetail() is read once and passed straight through with
        // no null check.
        encoderContext.add(eventName, modelLogRecord.getDetail());
        // Each call may throw IOException. If one does, the descriptors after it are not written
        // for this record and the exception reaches the caller.
        encoderContext.add(isThickClient, null);
        // The highest number in use, 61, is written fourth, before number 3.
        encoderContext.add(clientType, null);
        // "modelDownloadLogEvent" (3) is the third of the six fields that carry a record value.
        encoderContext.add(modelDownloadLogEvent, modelLogRecord.getMetadata());
        // Positions 6 to 37 are 32 null writes in a row, covering the custom model, on-device,
        // cloud and automl descriptors.
        encoderContext.add(customModelLoadLogEvent, null);
        encoderContext.add(customModelInferenceLogEvent, null);
        encoderContext.add(customModelCreateLogEvent, null);
        encoderContext.add(onDeviceFaceDetectionLogEvent, null);
        // Number 59 is written at position 10. Each load event sits next to its detection event
        // whatever its number.
        encoderContext.add(onDeviceFaceLoadLogEvent, null);
        encoderContext.add(onDeviceTextDetectionLogEvent, null);
        encoderContext.add(onDeviceBarcodeDetectionLogEvent, null);
        // Number 58 comes right after number 7 in write order.
        encoderContext.add(onDeviceBarcodeLoadLogEvent, null);
        encoderContext.add(onDeviceImageLabelCreateLogEvent, null);
        encoderContext.add(onDeviceImageLabelLoadLogEvent, null);
        // Number 18 follows 48 and 49 and closes the image label group.
        encoderContext.add(onDeviceImageLabelDetectionLogEvent, null);
        encoderContext.add(onDeviceObjectCreateLogEvent, null);
        encoderContext.add(onDeviceObjectLoadLogEvent, null);
        encoderContext.add(onDeviceObjectInferenceLogEvent, null);
        // Pose (44) and segmentation (45) follow the object trio, 26 to 28.
        encoderContext.add(onDevicePoseDetectionLogEvent, null);
        encoderContext.add(onDeviceSegmentationLogEvent, null);
        encoderContext.add(onDeviceSmartReplyLogEvent, null);
        encoderContext.add(onDeviceLanguageIdentificationLogEvent, null);
        // Translation (22) ends the on-device run at position 24.
        encoderContext.add(onDeviceTranslationLogEvent, null);
        // Ten cloud writes follow in step with their numbers: 8 at position 25 through 17 at
        // position 34.
        encoderContext.add(cloudFaceDetectionLogEvent, null);
        encoderContext.add(cloudCropHintDetectionLogEvent, null);
        encoderContext.add(cloudDocumentTextDetectionLogEvent, null);
        encoderContext.add(cloudImagePropertiesDetectionLogEvent, null);
        encoderContext.add(cloudImageLabelDetectionLogEvent, null);
        encoderContext.add(cloudLandmarkDetectionLogEvent, null);
        encoderContext.add(cloudLogoDetectionLogEvent, null);
        encoderContext.add(cloudSafeSearchDetectionLogEvent, null);
        encoderContext.add(cloudTextDetectionLogEvent, null);
        encoderContext.add(cloudWebSearchDetectionLogEvent, null);
        // The automl trio, numbers 23 to 25, fills positions 35 to 37.
        encoderContext.add(automlImageLabelingCreateLogEvent, null);
        encoderContext.add(automlImageLabelingLoadLogEvent, null);
        encoderContext.add(automlImageLabelingInferenceLogEvent, null);
        // "isModelDownloadedLogEvent" (39) and "deleteModelLogEvent" (40) take their values from
        // getAltStatus() and getStatus() on the record. All the create, load and inference descriptors
        // before them get null.
        encoderContext.add(isModelDownloadedLogEvent, modelLogRecord.getAltStatus());
        // Position 39, number 40. Changing this getter changes what goes out under 40 without
        // moving any other write.
        encoderContext.add(deleteModelLogEvent, modelLogRecord.getStatus());
        // Nine aggregated writes follow at positions 40 to 48: numbers 30 through 36, then 46 and
        // 47.
        encoderContext.add(aggregatedAutomlImageLabelingInferenceLogEvent, null);
        encoderContext.add(aggregatedCustomModelInferenceLogEvent, null);
        encoderContext.add(aggregatedOnDeviceFaceDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceBarcodeDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceImageLabelDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceObjectInferenceLogEvent, null);
        encoderContext.add(aggregatedOnDeviceTextDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDevicePoseDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceSegmentationLogEvent, null);
        // Number 42, at position 49, is the only number in use between 40 and 44.
        encoderContext.add(remoteConfigLogEvent, null);
        // From this write through languageIdentificationOptionalModuleLogEvent, each position
        // equals its number, 50 to 54.
        encoderContext.add(inputImageConstructionLogEvent, null);
        // "leakedHandleEvent" (51) is the last field that carries a record value. Everything
        // written after it is null.
        encoderContext.add(leakedHandleEvent, modelLogRecord.getKindHolder());
        encoderContext.add(cameraSourceLogEvent, null);
        encoderContext.add(imageLabelOptionalModuleLogEvent, null);
        encoderContext.add(languageIdentificationOptionalModuleLogEvent, null);
        // Number 60, at position 55, breaks that run. The last three writes then carry 55, 56 and
        // 57.
        encoderContext.add(faceDetectionOptionalModuleLogEvent, null);
        encoderContext.add(nlClassifierOptionalModuleLogEvent, null);
        encoderContext.add(nlClassifierClientLibraryLogEvent, null);
        // Position 58, number 57. Once this call returns, the whole record has been handed to the
        // context.
        encoderContext.add(accelerationAllowlistLogEvent, null);
    }

    static {
        // Every descriptor is built the same way. A builder is made from the name, a separate
        // numbered part is set through setOrder(int) and attached with withProperty, and build() then
        // builds the descriptor. The 58 numbers lie between 1 and 61. None repeats, and 38, 41 and
        // 43 are unused. A new descriptor needs a number not already taken here. Changing an
        // existing number changes the number that field is written under.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("systemInfo");
        // A new FieldSpecBuilder is made for each descriptor. Only setOrder is called on it, so
        // every other setting keeps the builder's default.
        FieldSpecBuilder fieldDescriptorBuilder = new FieldSpecBuilder();
        fieldDescriptorBuilder.setOrder(1);
        // build() reads the builder's properties at the moment it is called, so the numbered
        // property is attached first.
        builder.withProperty(fieldDescriptorBuilder.build());
        // A blank static final field may be assigned only once, here in the static block. A second
        // assignment would not compile.
        systemInfo = builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventName");
        FieldSpecBuilder fieldDescriptorBuilder2 = new FieldSpecBuilder();
        fieldDescriptorBuilder2.setOrder(2);
        builder2.withProperty(fieldDescriptorBuilder2.build());
        eventName = builder2.build();
        // Position in this block does not follow the numbers. After 1 and 2 come 37 and 61, then 3
        // again. Because the method writes in this same sequence, reordering here without
        // reordering there breaks the pairing between the two lists only for readers of the code,
        // not for the numbers.
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("isThickClient");
        FieldSpecBuilder fieldDescriptorBuilder3 = new FieldSpecBuilder();
        fieldDescriptorBuilder3.setOrder(37);
        builder3.withProperty(fieldDescriptorBuilder3.build());
        isThickClient = builder3.build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("clientType");
        FieldSpecBuilder fieldDescriptorBuilder4 = new FieldSpecBuilder();
        // 61 is the highest number in the block, so a new number above all the others would be 62.
        fieldDescriptorBuilder4.setOrder(61);
        builder4.withProperty(fieldDescriptorBuilder4.build());
        clientType = builder4.build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("modelDownloadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder5 = new FieldSpecBuilder();
        // Number 3 is built fifth, after 37 and 61.
        fieldDescriptorBuilder5.setOrder(3);
        builder5.withProperty(fieldDescriptorBuilder5.build());
        modelDownloadLogEvent = builder5.build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("customModelLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder6 = new FieldSpecBuilder();
        // 20 sits apart from the other custom model numbers, 4 and 29.
        fieldDescriptorBuilder6.setOrder(20);
        builder6.withProperty(fieldDescriptorBuilder6.build());
        customModelLoadLogEvent = builder6.build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("customModelInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder7 = new FieldSpecBuilder();
        fieldDescriptorBuilder7.setOrder(4);
        builder7.withProperty(fieldDescriptorBuilder7.build());
        customModelInferenceLogEvent = builder7.build();
        FieldDescriptor.Builder builder8 = FieldDescriptor.builder("customModelCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder8 = new FieldSpecBuilder();
        // 29 sits between the object trio (26 to 28) and the aggregated block (30 to 36).
        fieldDescriptorBuilder8.setOrder(29);
        builder8.withProperty(fieldDescriptorBuilder8.build());
        customModelCreateLogEvent = builder8.build();
        // The on-device entries are grouped by kind, not by number. Face detection is 5, while
        // face load, declared next, is 59.
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("onDeviceFaceDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder9 = new FieldSpecBuilder();
        fieldDescriptorBuilder9.setOrder(5);
        builder9.withProperty(fieldDescriptorBuilder9.build());
        onDeviceFaceDetectionLogEvent = builder9.build();
        FieldDescriptor.Builder builder10 = FieldDescriptor.builder("onDeviceFaceLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder10 = new FieldSpecBuilder();
        fieldDescriptorBuilder10.setOrder(59);
        builder10.withProperty(fieldDescriptorBuilder10.build());
        onDeviceFaceLoadLogEvent = builder10.build();
        FieldDescriptor.Builder builder11 = FieldDescriptor.builder("onDeviceTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder11 = new FieldSpecBuilder();
        fieldDescriptorBuilder11.setOrder(6);
        builder11.withProperty(fieldDescriptorBuilder11.build());
        onDeviceTextDetectionLogEvent = builder11.build();
        FieldDescriptor.Builder builder12 = FieldDescriptor.builder("onDeviceBarcodeDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder12 = new FieldSpecBuilder();
        fieldDescriptorBuilder12.setOrder(7);
        builder12.withProperty(fieldDescriptorBuilder12.build());
        onDeviceBarcodeDetectionLogEvent = builder12.build();
        FieldDescriptor.Builder builder13 = FieldDescriptor.builder("onDeviceBarcodeLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder13 = new FieldSpecBuilder();
        // 58, like face load's 59, lies far above the detection numbers 5 to 7.
        fieldDescriptorBuilder13.setOrder(58);
        builder13.withProperty(fieldDescriptorBuilder13.build());
        onDeviceBarcodeLoadLogEvent = builder13.build();
        FieldDescriptor.Builder builder14 = FieldDescriptor.builder("onDeviceImageLabelCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder14 = new FieldSpecBuilder();
        // Image label create and load take 48 and 49. Detection, built just after them, takes 18.
        fieldDescriptorBuilder14.setOrder(48);
        builder14.withProperty(fieldDescriptorBuilder14.build());
        onDeviceImageLabelCreateLogEvent = builder14.build();
        FieldDescriptor.Builder builder15 = FieldDescriptor.builder("onDeviceImageLabelLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder15 = new FieldSpecBuilder();
        fieldDescriptorBuilder15.setOrder(49);
        builder15.withProperty(fieldDescriptorBuilder15.build());
        onDeviceImageLabelLoadLogEvent = builder15.build();
        FieldDescriptor.Builder builder16 = FieldDescriptor.builder("onDeviceImageLabelDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder16 = new FieldSpecBuilder();
        fieldDescriptorBuilder16.setOrder(18);
        builder16.withProperty(fieldDescriptorBuilder16.build());
        onDeviceImageLabelDetectionLogEvent = builder16.build();
        FieldDescriptor.Builder builder17 = FieldDescriptor.builder("onDeviceObjectCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder17 = new FieldSpecBuilder();
        // Object create, load and inference take 26, 27 and 28 in build order.
        fieldDescriptorBuilder17.setOrder(26);
        builder17.withProperty(fieldDescriptorBuilder17.build());
        onDeviceObjectCreateLogEvent = builder17.build();
        FieldDescriptor.Builder builder18 = FieldDescriptor.builder("onDeviceObjectLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder18 = new FieldSpecBuilder();
        fieldDescriptorBuilder18.setOrder(27);
        builder18.withProperty(fieldDescriptorBuilder18.build());
        onDeviceObjectLoadLogEvent = builder18.build();
        FieldDescriptor.Builder builder19 = FieldDescriptor.builder("onDeviceObjectInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder19 = new FieldSpecBuilder();
        fieldDescriptorBuilder19.setOrder(28);
        builder19.withProperty(fieldDescriptorBuilder19.build());
        onDeviceObjectInferenceLogEvent = builder19.build();
        FieldDescriptor.Builder builder20 = FieldDescriptor.builder("onDevicePoseDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder20 = new FieldSpecBuilder();
        // Pose and segmentation take 44 and 45, the two numbers after the unused 43.
        fieldDescriptorBuilder20.setOrder(44);
        builder20.withProperty(fieldDescriptorBuilder20.build());
        onDevicePoseDetectionLogEvent = builder20.build();
        FieldDescriptor.Builder builder21 = FieldDescriptor.builder("onDeviceSegmentationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder21 = new FieldSpecBuilder();
        fieldDescriptorBuilder21.setOrder(45);
        builder21.withProperty(fieldDescriptorBuilder21.build());
        onDeviceSegmentationLogEvent = builder21.build();
        FieldDescriptor.Builder builder22 = FieldDescriptor.builder("onDeviceSmartReplyLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder22 = new FieldSpecBuilder();
        // Smart reply takes 19, between image label detection (18) and custom model load (20).
        fieldDescriptorBuilder22.setOrder(19);
        builder22.withProperty(fieldDescriptorBuilder22.build());
        onDeviceSmartReplyLogEvent = builder22.build();
        FieldDescriptor.Builder builder23 = FieldDescriptor.builder("onDeviceLanguageIdentificationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder23 = new FieldSpecBuilder();
        fieldDescriptorBuilder23.setOrder(21);
        builder23.withProperty(fieldDescriptorBuilder23.build());
        onDeviceLanguageIdentificationLogEvent = builder23.build();
        FieldDescriptor.Builder builder24 = FieldDescriptor.builder("onDeviceTranslationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder24 = new FieldSpecBuilder();
        // 22 is the last on-device number. The cloud run starting at 8 comes after it.
        fieldDescriptorBuilder24.setOrder(22);
        builder24.withProperty(fieldDescriptorBuilder24.build());
        onDeviceTranslationLogEvent = builder24.build();
        // Numbers 8 to 17 run in step with position here, one per cloud detection event.
        FieldDescriptor.Builder builder25 = FieldDescriptor.builder("cloudFaceDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder25 = new FieldSpecBuilder();
        fieldDescriptorBuilder25.setOrder(8);
        builder25.withProperty(fieldDescriptorBuilder25.build());
        cloudFaceDetectionLogEvent = builder25.build();
        FieldDescriptor.Builder builder26 = FieldDescriptor.builder("cloudCropHintDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder26 = new FieldSpecBuilder();
        fieldDescriptorBuilder26.setOrder(9);
        builder26.withProperty(fieldDescriptorBuilder26.build());
        cloudCropHintDetectionLogEvent = builder26.build();
        FieldDescriptor.Builder builder27 = FieldDescriptor.builder("cloudDocumentTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder27 = new FieldSpecBuilder();
        fieldDescriptorBuilder27.setOrder(10);
        builder27.withProperty(fieldDescriptorBuilder27.build());
        cloudDocumentTextDetectionLogEvent = builder27.build();
        FieldDescriptor.Builder builder28 = FieldDescriptor.builder("cloudImagePropertiesDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder28 = new FieldSpecBuilder();
        fieldDescriptorBuilder28.setOrder(11);
        builder28.withProperty(fieldDescriptorBuilder28.build());
        cloudImagePropertiesDetectionLogEvent = builder28.build();
        FieldDescriptor.Builder builder29 = FieldDescriptor.builder("cloudImageLabelDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder29 = new FieldSpecBuilder();
        fieldDescriptorBuilder29.setOrder(12);
        builder29.withProperty(fieldDescriptorBuilder29.build());
        cloudImageLabelDetectionLogEvent = builder29.build();
        FieldDescriptor.Builder builder30 = FieldDescriptor.builder("cloudLandmarkDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder30 = new FieldSpecBuilder();
        fieldDescriptorBuilder30.setOrder(13);
        builder30.withProperty(fieldDescriptorBuilder30.build());
        cloudLandmarkDetectionLogEvent = builder30.build();
        FieldDescriptor.Builder builder31 = FieldDescriptor.builder("cloudLogoDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder31 = new FieldSpecBuilder();
        fieldDescriptorBuilder31.setOrder(14);
        builder31.withProperty(fieldDescriptorBuilder31.build());
        cloudLogoDetectionLogEvent = builder31.build();
        FieldDescriptor.Builder builder32 = FieldDescriptor.builder("cloudSafeSearchDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder32 = new FieldSpecBuilder();
        fieldDescriptorBuilder32.setOrder(15);
        builder32.withProperty(fieldDescriptorBuilder32.build());
        cloudSafeSearchDetectionLogEvent = builder32.build();
        FieldDescriptor.Builder builder33 = FieldDescriptor.builder("cloudTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder33 = new FieldSpecBuilder();
        fieldDescriptorBuilder33.setOrder(16);
        builder33.withProperty(fieldDescriptorBuilder33.build());
        cloudTextDetectionLogEvent = builder33.build();
        FieldDescriptor.Builder builder34 = FieldDescriptor.builder("cloudWebSearchDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder34 = new FieldSpecBuilder();
        fieldDescriptorBuilder34.setOrder(17);
        builder34.withProperty(fieldDescriptorBuilder34.build());
        cloudWebSearchDetectionLogEvent = builder34.build();
        // The three automl image labeling events take 23, 24 and 25 in a row.
        FieldDescriptor.Builder builder35 = FieldDescriptor.builder("automlImageLabelingCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder35 = new FieldSpecBuilder();
        fieldDescriptorBuilder35.setOrder(23);
        builder35.withProperty(fieldDescriptorBuilder35.build());
        automlImageLabelingCreateLogEvent = builder35.build();
        FieldDescriptor.Builder builder36 = FieldDescriptor.builder("automlImageLabelingLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder36 = new FieldSpecBuilder();
        fieldDescriptorBuilder36.setOrder(24);
        builder36.withProperty(fieldDescriptorBuilder36.build());
        automlImageLabelingLoadLogEvent = builder36.build();
        FieldDescriptor.Builder builder37 = FieldDescriptor.builder("automlImageLabelingInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder37 = new FieldSpecBuilder();
        fieldDescriptorBuilder37.setOrder(25);
        builder37.withProperty(fieldDescriptorBuilder37.build());
        automlImageLabelingInferenceLogEvent = builder37.build();
        FieldDescriptor.Builder builder38 = FieldDescriptor.builder("isModelDownloadedLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder38 = new FieldSpecBuilder();
        // 39 comes right after the unused 38.
        fieldDescriptorBuilder38.setOrder(39);
        builder38.withProperty(fieldDescriptorBuilder38.build());
        isModelDownloadedLogEvent = builder38.build();
        FieldDescriptor.Builder builder39 = FieldDescriptor.builder("deleteModelLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder39 = new FieldSpecBuilder();
        // 40 is followed by the unused 41.
        fieldDescriptorBuilder39.setOrder(40);
        builder39.withProperty(fieldDescriptorBuilder39.build());
        deleteModelLogEvent = builder39.build();
        // The aggregated inference events take 30 to 36. The aggregated pose and segmentation
        // events below jump to 46 and 47.
        FieldDescriptor.Builder builder40 = FieldDescriptor.builder("aggregatedAutomlImageLabelingInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder40 = new FieldSpecBuilder();
        fieldDescriptorBuilder40.setOrder(30);
        builder40.withProperty(fieldDescriptorBuilder40.build());
        aggregatedAutomlImageLabelingInferenceLogEvent = builder40.build();
        FieldDescriptor.Builder builder41 = FieldDescriptor.builder("aggregatedCustomModelInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder41 = new FieldSpecBuilder();
        fieldDescriptorBuilder41.setOrder(31);
        builder41.withProperty(fieldDescriptorBuilder41.build());
        aggregatedCustomModelInferenceLogEvent = builder41.build();
        FieldDescriptor.Builder builder42 = FieldDescriptor.builder("aggregatedOnDeviceFaceDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder42 = new FieldSpecBuilder();
        fieldDescriptorBuilder42.setOrder(32);
        builder42.withProperty(fieldDescriptorBuilder42.build());
        aggregatedOnDeviceFaceDetectionLogEvent = builder42.build();
        FieldDescriptor.Builder builder43 = FieldDescriptor.builder("aggregatedOnDeviceBarcodeDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder43 = new FieldSpecBuilder();
        fieldDescriptorBuilder43.setOrder(33);
        builder43.withProperty(fieldDescriptorBuilder43.build());
        aggregatedOnDeviceBarcodeDetectionLogEvent = builder43.build();
        FieldDescriptor.Builder builder44 = FieldDescriptor.builder("aggregatedOnDeviceImageLabelDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder44 = new FieldSpecBuilder();
        fieldDescriptorBuilder44.setOrder(34);
        builder44.withProperty(fieldDescriptorBuilder44.build());
        aggregatedOnDeviceImageLabelDetectionLogEvent = builder44.build();
        FieldDescriptor.Builder builder45 = FieldDescriptor.builder("aggregatedOnDeviceObjectInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder45 = new FieldSpecBuilder();
        fieldDescriptorBuilder45.setOrder(35);
        builder45.withProperty(fieldDescriptorBuilder45.build());
        aggregatedOnDeviceObjectInferenceLogEvent = builder45.build();
        FieldDescriptor.Builder builder46 = FieldDescriptor.builder("aggregatedOnDeviceTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder46 = new FieldSpecBuilder();
        fieldDescriptorBuilder46.setOrder(36);
        builder46.withProperty(fieldDescriptorBuilder46.build());
        aggregatedOnDeviceTextDetectionLogEvent = builder46.build();
        FieldDescriptor.Builder builder47 = FieldDescriptor.builder("aggregatedOnDevicePoseDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder47 = new FieldSpecBuilder();
        // 46 and 47 pick up right after segmentation's 45.
        fieldDescriptorBuilder47.setOrder(46);
        builder47.withProperty(fieldDescriptorBuilder47.build());
        aggregatedOnDevicePoseDetectionLogEvent = builder47.build();
        FieldDescriptor.Builder builder48 = FieldDescriptor.builder("aggregatedOnDeviceSegmentationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder48 = new FieldSpecBuilder();
        fieldDescriptorBuilder48.setOrder(47);
        builder48.withProperty(fieldDescriptorBuilder48.build());
        aggregatedOnDeviceSegmentationLogEvent = builder48.build();
        // "remoteConfigLogEvent" uses 42, between the unused 41 and 43.
        FieldDescriptor.Builder builder49 = FieldDescriptor.builder("remoteConfigLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder49 = new FieldSpecBuilder();
        fieldDescriptorBuilder49.setOrder(42);
        builder49.withProperty(fieldDescriptorBuilder49.build());
        remoteConfigLogEvent = builder49.build();
        FieldDescriptor.Builder builder50 = FieldDescriptor.builder("inputImageConstructionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder50 = new FieldSpecBuilder();
        fieldDescriptorBuilder50.setOrder(50);
        builder50.withProperty(fieldDescriptorBuilder50.build());
        inputImageConstructionLogEvent = builder50.build();
        FieldDescriptor.Builder builder51 = FieldDescriptor.builder("leakedHandleEvent");
        FieldSpecBuilder fieldDescriptorBuilder51 = new FieldSpecBuilder();
        // 51 is the number the record's getKindHolder() value is written under.
        fieldDescriptorBuilder51.setOrder(51);
        builder51.withProperty(fieldDescriptorBuilder51.build());
        leakedHandleEvent = builder51.build();
        FieldDescriptor.Builder builder52 = FieldDescriptor.builder("cameraSourceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder52 = new FieldSpecBuilder();
        // 52 to 54 keep position equal to number, as 50 and 51 do.
        fieldDescriptorBuilder52.setOrder(52);
        builder52.withProperty(fieldDescriptorBuilder52.build());
        cameraSourceLogEvent = builder52.build();
        FieldDescriptor.Builder builder53 = FieldDescriptor.builder("imageLabelOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder53 = new FieldSpecBuilder();
        fieldDescriptorBuilder53.setOrder(53);
        builder53.withProperty(fieldDescriptorBuilder53.build());
        imageLabelOptionalModuleLogEvent = builder53.build();
        FieldDescriptor.Builder builder54 = FieldDescriptor.builder("languageIdentificationOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder54 = new FieldSpecBuilder();
        fieldDescriptorBuilder54.setOrder(54);
        builder54.withProperty(fieldDescriptorBuilder54.build());
        languageIdentificationOptionalModuleLogEvent = builder54.build();
        // "faceDetectionOptionalModuleLogEvent" is 60, although it sits between 54 and 55.
        FieldDescriptor.Builder builder55 = FieldDescriptor.builder("faceDetectionOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder55 = new FieldSpecBuilder();
        fieldDescriptorBuilder55.setOrder(60);
        builder55.withProperty(fieldDescriptorBuilder55.build());
        faceDetectionOptionalModuleLogEvent = builder55.build();
        FieldDescriptor.Builder builder56 = FieldDescriptor.builder("nlClassifierOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder56 = new FieldSpecBuilder();
        // 55 and 56 follow, since number 60 went to the previous descriptor.
        fieldDescriptorBuilder56.setOrder(55);
        builder56.withProperty(fieldDescriptorBuilder56.build());
        nlClassifierOptionalModuleLogEvent = builder56.build();
        FieldDescriptor.Builder builder57 = FieldDescriptor.builder("nlClassifierClientLibraryLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder57 = new FieldSpecBuilder();
        fieldDescriptorBuilder57.setOrder(56);
        builder57.withProperty(fieldDescriptorBuilder57.build());
        nlClassifierClientLibraryLogEvent = builder57.build();
        // This is the last descriptor created and the last one written by the method.
        FieldDescriptor.Builder builder58 = FieldDescriptor.builder("accelerationAllowlistLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder58 = new FieldSpecBuilder();
        // 57 completes the set. After this line, all 58 static descriptor fields are assigned.
        fieldDescriptorBuilder58.setOrder(57);
        builder58.withProperty(fieldDescriptorBuilder58.build());
        accelerationAllowlistLogEvent = builder58.build();
    }
}
