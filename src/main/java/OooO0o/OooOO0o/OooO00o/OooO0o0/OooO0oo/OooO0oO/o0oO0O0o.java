package OooO0o.OooOO0o.OooO00o.OooO0o0.OooO0oo.OooO0oO;

import app.ads.config.model.ModelLogRecord;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

/**
 * Writes a model log record field by field, each under its own numbered descriptor;
 * only a few of the fields carry values, the rest are written as null.
 */
public final class o0oO0O0o implements ObjectEncoder {
    /**
     * Shared instance of the encoder. Because its initializer comes first in the class, it is
     * created before the static block assigns any descriptor. That works only because construction
     * reads none of them. A constructor that used the descriptors would see null.
     */
    public static final o0oO0O0o OooO00o = new o0oO0O0o();

    /**
     * The fields are declared in neither field-number order nor write order. For example, OooOoo0,
     * declared first, holds "cloudDocumentTextDetectionLogEvent" (10) and is written near the
     * middle. Each field is assigned exactly once in the static block.
     */
    public static final FieldDescriptor OooOoo0;

    public static final FieldDescriptor OooOoo;

    public static final FieldDescriptor OooOooO;

    public static final FieldDescriptor OooOooo;

    public static final FieldDescriptor Oooo000;

    public static final FieldDescriptor Oooo00O;

    public static final FieldDescriptor Oooo00o;

    public static final FieldDescriptor Oooo0;

    public static final FieldDescriptor Oooo0O0;

    public static final FieldDescriptor Oooo0OO;

    public static final FieldDescriptor Oooo0o0;

    public static final FieldDescriptor Oooo0o;

    public static final FieldDescriptor Oooo0oO;

    public static final FieldDescriptor Oooo0oo;

    public static final FieldDescriptor Oooo;

    public static final FieldDescriptor OoooO00;

    public static final FieldDescriptor OoooO0;

    public static final FieldDescriptor OoooO0O;

    public static final FieldDescriptor OoooO;

    public static final FieldDescriptor OoooOO0;

    public static final FieldDescriptor o000oOoO;

    public static final FieldDescriptor OoooOOO;

    public static final FieldDescriptor OoooOOo;

    public static final FieldDescriptor OoooOo0;

    public static final FieldDescriptor OoooOoO;

    public static final FieldDescriptor OoooOoo;

    /**
     * OooO0O0 is "systemInfo", number 1, the first descriptor created and the first written.
     */
    public static final FieldDescriptor OooO0O0;

    public static final FieldDescriptor Ooooo00;

    public static final FieldDescriptor OooO0OO;

    public static final FieldDescriptor Ooooo0o;

    public static final FieldDescriptor OooO0Oo;

    public static final FieldDescriptor OooO0o0;

    /**
     * OooO0o_4 holds "modelDownloadLogEvent" (3). The suffix keeps it apart from OooO0o0, which
     * holds "clientType" (61).
     */
    public static final FieldDescriptor OooO0o_4;

    public static final FieldDescriptor OooO0oO;

    public static final FieldDescriptor OooO0oo;

    public static final FieldDescriptor OooO;

    public static final FieldDescriptor OooOO0;

    public static final FieldDescriptor OooOO0O;

    public static final FieldDescriptor OooOO0o;

    public static final FieldDescriptor OooOOO0;

    public static final FieldDescriptor OooOOO;

    public static final FieldDescriptor OooOOOO;

    public static final FieldDescriptor OooOOOo;

    public static final FieldDescriptor OooOOo0;

    public static final FieldDescriptor OooOOo;

    public static final FieldDescriptor OooOOoo;

    public static final FieldDescriptor OooOo00;

    public static final FieldDescriptor OooOo0;

    public static final FieldDescriptor OooOo0O;

    public static final FieldDescriptor OooOo0o;

    public static final FieldDescriptor OooOo;

    public static final FieldDescriptor OooOoO0;

    public static final FieldDescriptor OooOoO;

    public static final FieldDescriptor OooOoOO;

    public static final FieldDescriptor OooooO0;

    public static final FieldDescriptor OooooOO;

    public static final FieldDescriptor OooooOo;

    public static final FieldDescriptor Oooooo0;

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
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // "systemInfo" (1) and "eventName" (2) are the first two fields written. Their values come
        // from getAppInfo() and getDetail() on the record.
        encoderContext.add(OooO0O0, modelLogRecord.getAppInfo());
        encoderContext.add(OooO0OO, modelLogRecord.getDetail());
        // Each call may throw IOException. If one does, the descriptors after it are not written
        // for this record and the exception reaches the caller.
        encoderContext.add(OooO0Oo, null);
        encoderContext.add(OooO0o0, null);
        // "modelDownloadLogEvent" (3) is the third of the six fields that carry a record value.
        encoderContext.add(OooO0o_4, modelLogRecord.getMetadata());
        encoderContext.add(OooO0oO, null);
        encoderContext.add(OooO0oo, null);
        encoderContext.add(OooO, null);
        encoderContext.add(OooOO0, null);
        encoderContext.add(OooOO0O, null);
        encoderContext.add(OooOO0o, null);
        encoderContext.add(OooOOO0, null);
        encoderContext.add(OooOOO, null);
        encoderContext.add(OooOOOO, null);
        encoderContext.add(OooOOOo, null);
        encoderContext.add(OooOOo0, null);
        encoderContext.add(OooOOo, null);
        encoderContext.add(OooOOoo, null);
        encoderContext.add(OooOo00, null);
        encoderContext.add(OooOo0, null);
        encoderContext.add(OooOo0O, null);
        encoderContext.add(OooOo0o, null);
        encoderContext.add(OooOo, null);
        encoderContext.add(OooOoO0, null);
        encoderContext.add(OooOoO, null);
        encoderContext.add(OooOoOO, null);
        encoderContext.add(OooOoo0, null);
        encoderContext.add(OooOoo, null);
        encoderContext.add(OooOooO, null);
        encoderContext.add(OooOooo, null);
        encoderContext.add(Oooo000, null);
        encoderContext.add(Oooo00O, null);
        encoderContext.add(Oooo00o, null);
        encoderContext.add(Oooo0, null);
        encoderContext.add(Oooo0O0, null);
        encoderContext.add(Oooo0OO, null);
        encoderContext.add(Oooo0o0, null);
        // "isModelDownloadedLogEvent" (39) and "deleteModelLogEvent" (40) take their values from
        // getAltStatus() and getStatus() on the record. All the create, load and inference descriptors
        // before them get null.
        encoderContext.add(Oooo0o, modelLogRecord.getAltStatus());
        encoderContext.add(Oooo0oO, modelLogRecord.getStatus());
        encoderContext.add(Oooo0oo, null);
        encoderContext.add(Oooo, null);
        encoderContext.add(OoooO00, null);
        encoderContext.add(OoooO0, null);
        encoderContext.add(OoooO0O, null);
        encoderContext.add(OoooO, null);
        encoderContext.add(OoooOO0, null);
        encoderContext.add(o000oOoO, null);
        encoderContext.add(OoooOOO, null);
        encoderContext.add(OoooOOo, null);
        encoderContext.add(OoooOo0, null);
        // "leakedHandleEvent" (51) is the last field that carries a record value. Everything
        // written after it is null.
        encoderContext.add(OoooOoO, modelLogRecord.getKindHolder());
        encoderContext.add(OoooOoo, null);
        encoderContext.add(Ooooo00, null);
        encoderContext.add(Ooooo0o, null);
        encoderContext.add(OooooO0, null);
        encoderContext.add(OooooOO, null);
        encoderContext.add(OooooOo, null);
        encoderContext.add(Oooooo0, null);
    }

    static {
        // Every descriptor is built the same way. A builder is made from the name, a separate
        // numbered part is set through OooO00o(int) and attached with OooO0O0, and OooO00o() then
        // builds the descriptor. The 58 numbers lie between 1 and 61. None repeats, and 38, 41 and
        // 43 are unused. A new descriptor needs a number not already taken here. Changing an
        // existing number changes the number that field is written under.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("systemInfo");
        FieldSpecBuilder fieldDescriptorBuilder = new FieldSpecBuilder();
        fieldDescriptorBuilder.setOrder(1);
        builder.withProperty(fieldDescriptorBuilder.build());
        OooO0O0 = builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventName");
        FieldSpecBuilder fieldDescriptorBuilder2 = new FieldSpecBuilder();
        fieldDescriptorBuilder2.setOrder(2);
        builder2.withProperty(fieldDescriptorBuilder2.build());
        OooO0OO = builder2.build();
        // Position in this block does not follow the numbers. After 1 and 2 come 37 and 61, then 3
        // again. Because the method writes in this same sequence, reordering here without
        // reordering there breaks the pairing between the two lists only for readers of the code,
        // not for the numbers.
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("isThickClient");
        FieldSpecBuilder fieldDescriptorBuilder3 = new FieldSpecBuilder();
        fieldDescriptorBuilder3.setOrder(37);
        builder3.withProperty(fieldDescriptorBuilder3.build());
        OooO0Oo = builder3.build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("clientType");
        FieldSpecBuilder fieldDescriptorBuilder4 = new FieldSpecBuilder();
        fieldDescriptorBuilder4.setOrder(61);
        builder4.withProperty(fieldDescriptorBuilder4.build());
        OooO0o0 = builder4.build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("modelDownloadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder5 = new FieldSpecBuilder();
        fieldDescriptorBuilder5.setOrder(3);
        builder5.withProperty(fieldDescriptorBuilder5.build());
        OooO0o_4 = builder5.build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("customModelLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder6 = new FieldSpecBuilder();
        fieldDescriptorBuilder6.setOrder(20);
        builder6.withProperty(fieldDescriptorBuilder6.build());
        OooO0oO = builder6.build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("customModelInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder7 = new FieldSpecBuilder();
        fieldDescriptorBuilder7.setOrder(4);
        builder7.withProperty(fieldDescriptorBuilder7.build());
        OooO0oo = builder7.build();
        FieldDescriptor.Builder builder8 = FieldDescriptor.builder("customModelCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder8 = new FieldSpecBuilder();
        fieldDescriptorBuilder8.setOrder(29);
        builder8.withProperty(fieldDescriptorBuilder8.build());
        OooO = builder8.build();
        // The on-device entries are grouped by kind, not by number. Face detection is 5, while
        // face load, declared next, is 59.
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("onDeviceFaceDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder9 = new FieldSpecBuilder();
        fieldDescriptorBuilder9.setOrder(5);
        builder9.withProperty(fieldDescriptorBuilder9.build());
        OooOO0 = builder9.build();
        FieldDescriptor.Builder builder10 = FieldDescriptor.builder("onDeviceFaceLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder10 = new FieldSpecBuilder();
        fieldDescriptorBuilder10.setOrder(59);
        builder10.withProperty(fieldDescriptorBuilder10.build());
        OooOO0O = builder10.build();
        FieldDescriptor.Builder builder11 = FieldDescriptor.builder("onDeviceTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder11 = new FieldSpecBuilder();
        fieldDescriptorBuilder11.setOrder(6);
        builder11.withProperty(fieldDescriptorBuilder11.build());
        OooOO0o = builder11.build();
        FieldDescriptor.Builder builder12 = FieldDescriptor.builder("onDeviceBarcodeDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder12 = new FieldSpecBuilder();
        fieldDescriptorBuilder12.setOrder(7);
        builder12.withProperty(fieldDescriptorBuilder12.build());
        OooOOO0 = builder12.build();
        FieldDescriptor.Builder builder13 = FieldDescriptor.builder("onDeviceBarcodeLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder13 = new FieldSpecBuilder();
        fieldDescriptorBuilder13.setOrder(58);
        builder13.withProperty(fieldDescriptorBuilder13.build());
        OooOOO = builder13.build();
        FieldDescriptor.Builder builder14 = FieldDescriptor.builder("onDeviceImageLabelCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder14 = new FieldSpecBuilder();
        fieldDescriptorBuilder14.setOrder(48);
        builder14.withProperty(fieldDescriptorBuilder14.build());
        OooOOOO = builder14.build();
        FieldDescriptor.Builder builder15 = FieldDescriptor.builder("onDeviceImageLabelLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder15 = new FieldSpecBuilder();
        fieldDescriptorBuilder15.setOrder(49);
        builder15.withProperty(fieldDescriptorBuilder15.build());
        OooOOOo = builder15.build();
        FieldDescriptor.Builder builder16 = FieldDescriptor.builder("onDeviceImageLabelDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder16 = new FieldSpecBuilder();
        fieldDescriptorBuilder16.setOrder(18);
        builder16.withProperty(fieldDescriptorBuilder16.build());
        OooOOo0 = builder16.build();
        FieldDescriptor.Builder builder17 = FieldDescriptor.builder("onDeviceObjectCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder17 = new FieldSpecBuilder();
        fieldDescriptorBuilder17.setOrder(26);
        builder17.withProperty(fieldDescriptorBuilder17.build());
        OooOOo = builder17.build();
        FieldDescriptor.Builder builder18 = FieldDescriptor.builder("onDeviceObjectLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder18 = new FieldSpecBuilder();
        fieldDescriptorBuilder18.setOrder(27);
        builder18.withProperty(fieldDescriptorBuilder18.build());
        OooOOoo = builder18.build();
        FieldDescriptor.Builder builder19 = FieldDescriptor.builder("onDeviceObjectInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder19 = new FieldSpecBuilder();
        fieldDescriptorBuilder19.setOrder(28);
        builder19.withProperty(fieldDescriptorBuilder19.build());
        OooOo00 = builder19.build();
        FieldDescriptor.Builder builder20 = FieldDescriptor.builder("onDevicePoseDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder20 = new FieldSpecBuilder();
        fieldDescriptorBuilder20.setOrder(44);
        builder20.withProperty(fieldDescriptorBuilder20.build());
        OooOo0 = builder20.build();
        FieldDescriptor.Builder builder21 = FieldDescriptor.builder("onDeviceSegmentationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder21 = new FieldSpecBuilder();
        fieldDescriptorBuilder21.setOrder(45);
        builder21.withProperty(fieldDescriptorBuilder21.build());
        OooOo0O = builder21.build();
        FieldDescriptor.Builder builder22 = FieldDescriptor.builder("onDeviceSmartReplyLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder22 = new FieldSpecBuilder();
        fieldDescriptorBuilder22.setOrder(19);
        builder22.withProperty(fieldDescriptorBuilder22.build());
        OooOo0o = builder22.build();
        FieldDescriptor.Builder builder23 = FieldDescriptor.builder("onDeviceLanguageIdentificationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder23 = new FieldSpecBuilder();
        fieldDescriptorBuilder23.setOrder(21);
        builder23.withProperty(fieldDescriptorBuilder23.build());
        OooOo = builder23.build();
        FieldDescriptor.Builder builder24 = FieldDescriptor.builder("onDeviceTranslationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder24 = new FieldSpecBuilder();
        fieldDescriptorBuilder24.setOrder(22);
        builder24.withProperty(fieldDescriptorBuilder24.build());
        OooOoO0 = builder24.build();
        // Numbers 8 to 17 run in step with position here, one per cloud detection event.
        FieldDescriptor.Builder builder25 = FieldDescriptor.builder("cloudFaceDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder25 = new FieldSpecBuilder();
        fieldDescriptorBuilder25.setOrder(8);
        builder25.withProperty(fieldDescriptorBuilder25.build());
        OooOoO = builder25.build();
        FieldDescriptor.Builder builder26 = FieldDescriptor.builder("cloudCropHintDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder26 = new FieldSpecBuilder();
        fieldDescriptorBuilder26.setOrder(9);
        builder26.withProperty(fieldDescriptorBuilder26.build());
        OooOoOO = builder26.build();
        FieldDescriptor.Builder builder27 = FieldDescriptor.builder("cloudDocumentTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder27 = new FieldSpecBuilder();
        fieldDescriptorBuilder27.setOrder(10);
        builder27.withProperty(fieldDescriptorBuilder27.build());
        OooOoo0 = builder27.build();
        FieldDescriptor.Builder builder28 = FieldDescriptor.builder("cloudImagePropertiesDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder28 = new FieldSpecBuilder();
        fieldDescriptorBuilder28.setOrder(11);
        builder28.withProperty(fieldDescriptorBuilder28.build());
        OooOoo = builder28.build();
        FieldDescriptor.Builder builder29 = FieldDescriptor.builder("cloudImageLabelDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder29 = new FieldSpecBuilder();
        fieldDescriptorBuilder29.setOrder(12);
        builder29.withProperty(fieldDescriptorBuilder29.build());
        OooOooO = builder29.build();
        FieldDescriptor.Builder builder30 = FieldDescriptor.builder("cloudLandmarkDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder30 = new FieldSpecBuilder();
        fieldDescriptorBuilder30.setOrder(13);
        builder30.withProperty(fieldDescriptorBuilder30.build());
        OooOooo = builder30.build();
        FieldDescriptor.Builder builder31 = FieldDescriptor.builder("cloudLogoDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder31 = new FieldSpecBuilder();
        fieldDescriptorBuilder31.setOrder(14);
        builder31.withProperty(fieldDescriptorBuilder31.build());
        Oooo000 = builder31.build();
        FieldDescriptor.Builder builder32 = FieldDescriptor.builder("cloudSafeSearchDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder32 = new FieldSpecBuilder();
        fieldDescriptorBuilder32.setOrder(15);
        builder32.withProperty(fieldDescriptorBuilder32.build());
        Oooo00O = builder32.build();
        FieldDescriptor.Builder builder33 = FieldDescriptor.builder("cloudTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder33 = new FieldSpecBuilder();
        fieldDescriptorBuilder33.setOrder(16);
        builder33.withProperty(fieldDescriptorBuilder33.build());
        Oooo00o = builder33.build();
        FieldDescriptor.Builder builder34 = FieldDescriptor.builder("cloudWebSearchDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder34 = new FieldSpecBuilder();
        fieldDescriptorBuilder34.setOrder(17);
        builder34.withProperty(fieldDescriptorBuilder34.build());
        Oooo0 = builder34.build();
        // The three automl image labeling events take 23, 24 and 25 in a row.
        FieldDescriptor.Builder builder35 = FieldDescriptor.builder("automlImageLabelingCreateLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder35 = new FieldSpecBuilder();
        fieldDescriptorBuilder35.setOrder(23);
        builder35.withProperty(fieldDescriptorBuilder35.build());
        Oooo0O0 = builder35.build();
        FieldDescriptor.Builder builder36 = FieldDescriptor.builder("automlImageLabelingLoadLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder36 = new FieldSpecBuilder();
        fieldDescriptorBuilder36.setOrder(24);
        builder36.withProperty(fieldDescriptorBuilder36.build());
        Oooo0OO = builder36.build();
        FieldDescriptor.Builder builder37 = FieldDescriptor.builder("automlImageLabelingInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder37 = new FieldSpecBuilder();
        fieldDescriptorBuilder37.setOrder(25);
        builder37.withProperty(fieldDescriptorBuilder37.build());
        Oooo0o0 = builder37.build();
        FieldDescriptor.Builder builder38 = FieldDescriptor.builder("isModelDownloadedLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder38 = new FieldSpecBuilder();
        fieldDescriptorBuilder38.setOrder(39);
        builder38.withProperty(fieldDescriptorBuilder38.build());
        Oooo0o = builder38.build();
        FieldDescriptor.Builder builder39 = FieldDescriptor.builder("deleteModelLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder39 = new FieldSpecBuilder();
        fieldDescriptorBuilder39.setOrder(40);
        builder39.withProperty(fieldDescriptorBuilder39.build());
        Oooo0oO = builder39.build();
        // The aggregated inference events take 30 to 36. The aggregated pose and segmentation
        // events below jump to 46 and 47.
        FieldDescriptor.Builder builder40 = FieldDescriptor.builder("aggregatedAutomlImageLabelingInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder40 = new FieldSpecBuilder();
        fieldDescriptorBuilder40.setOrder(30);
        builder40.withProperty(fieldDescriptorBuilder40.build());
        Oooo0oo = builder40.build();
        FieldDescriptor.Builder builder41 = FieldDescriptor.builder("aggregatedCustomModelInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder41 = new FieldSpecBuilder();
        fieldDescriptorBuilder41.setOrder(31);
        builder41.withProperty(fieldDescriptorBuilder41.build());
        Oooo = builder41.build();
        FieldDescriptor.Builder builder42 = FieldDescriptor.builder("aggregatedOnDeviceFaceDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder42 = new FieldSpecBuilder();
        fieldDescriptorBuilder42.setOrder(32);
        builder42.withProperty(fieldDescriptorBuilder42.build());
        OoooO00 = builder42.build();
        FieldDescriptor.Builder builder43 = FieldDescriptor.builder("aggregatedOnDeviceBarcodeDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder43 = new FieldSpecBuilder();
        fieldDescriptorBuilder43.setOrder(33);
        builder43.withProperty(fieldDescriptorBuilder43.build());
        OoooO0 = builder43.build();
        FieldDescriptor.Builder builder44 = FieldDescriptor.builder("aggregatedOnDeviceImageLabelDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder44 = new FieldSpecBuilder();
        fieldDescriptorBuilder44.setOrder(34);
        builder44.withProperty(fieldDescriptorBuilder44.build());
        OoooO0O = builder44.build();
        FieldDescriptor.Builder builder45 = FieldDescriptor.builder("aggregatedOnDeviceObjectInferenceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder45 = new FieldSpecBuilder();
        fieldDescriptorBuilder45.setOrder(35);
        builder45.withProperty(fieldDescriptorBuilder45.build());
        OoooO = builder45.build();
        FieldDescriptor.Builder builder46 = FieldDescriptor.builder("aggregatedOnDeviceTextDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder46 = new FieldSpecBuilder();
        fieldDescriptorBuilder46.setOrder(36);
        builder46.withProperty(fieldDescriptorBuilder46.build());
        OoooOO0 = builder46.build();
        FieldDescriptor.Builder builder47 = FieldDescriptor.builder("aggregatedOnDevicePoseDetectionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder47 = new FieldSpecBuilder();
        fieldDescriptorBuilder47.setOrder(46);
        builder47.withProperty(fieldDescriptorBuilder47.build());
        o000oOoO = builder47.build();
        FieldDescriptor.Builder builder48 = FieldDescriptor.builder("aggregatedOnDeviceSegmentationLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder48 = new FieldSpecBuilder();
        fieldDescriptorBuilder48.setOrder(47);
        builder48.withProperty(fieldDescriptorBuilder48.build());
        OoooOOO = builder48.build();
        // "remoteConfigLogEvent" uses 42, between the unused 41 and 43.
        FieldDescriptor.Builder builder49 = FieldDescriptor.builder("remoteConfigLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder49 = new FieldSpecBuilder();
        fieldDescriptorBuilder49.setOrder(42);
        builder49.withProperty(fieldDescriptorBuilder49.build());
        OoooOOo = builder49.build();
        FieldDescriptor.Builder builder50 = FieldDescriptor.builder("inputImageConstructionLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder50 = new FieldSpecBuilder();
        fieldDescriptorBuilder50.setOrder(50);
        builder50.withProperty(fieldDescriptorBuilder50.build());
        OoooOo0 = builder50.build();
        FieldDescriptor.Builder builder51 = FieldDescriptor.builder("leakedHandleEvent");
        FieldSpecBuilder fieldDescriptorBuilder51 = new FieldSpecBuilder();
        fieldDescriptorBuilder51.setOrder(51);
        builder51.withProperty(fieldDescriptorBuilder51.build());
        OoooOoO = builder51.build();
        FieldDescriptor.Builder builder52 = FieldDescriptor.builder("cameraSourceLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder52 = new FieldSpecBuilder();
        fieldDescriptorBuilder52.setOrder(52);
        builder52.withProperty(fieldDescriptorBuilder52.build());
        OoooOoo = builder52.build();
        FieldDescriptor.Builder builder53 = FieldDescriptor.builder("imageLabelOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder53 = new FieldSpecBuilder();
        fieldDescriptorBuilder53.setOrder(53);
        builder53.withProperty(fieldDescriptorBuilder53.build());
        Ooooo00 = builder53.build();
        FieldDescriptor.Builder builder54 = FieldDescriptor.builder("languageIdentificationOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder54 = new FieldSpecBuilder();
        fieldDescriptorBuilder54.setOrder(54);
        builder54.withProperty(fieldDescriptorBuilder54.build());
        Ooooo0o = builder54.build();
        // "faceDetectionOptionalModuleLogEvent" is 60, although it sits between 54 and 55.
        FieldDescriptor.Builder builder55 = FieldDescriptor.builder("faceDetectionOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder55 = new FieldSpecBuilder();
        fieldDescriptorBuilder55.setOrder(60);
        builder55.withProperty(fieldDescriptorBuilder55.build());
        OooooO0 = builder55.build();
        FieldDescriptor.Builder builder56 = FieldDescriptor.builder("nlClassifierOptionalModuleLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder56 = new FieldSpecBuilder();
        fieldDescriptorBuilder56.setOrder(55);
        builder56.withProperty(fieldDescriptorBuilder56.build());
        OooooOO = builder56.build();
        FieldDescriptor.Builder builder57 = FieldDescriptor.builder("nlClassifierClientLibraryLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder57 = new FieldSpecBuilder();
        fieldDescriptorBuilder57.setOrder(56);
        builder57.withProperty(fieldDescriptorBuilder57.build());
        OooooOo = builder57.build();
        // This is the last descriptor created and the last one written by the method.
        FieldDescriptor.Builder builder58 = FieldDescriptor.builder("accelerationAllowlistLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder58 = new FieldSpecBuilder();
        fieldDescriptorBuilder58.setOrder(57);
        builder58.withProperty(fieldDescriptorBuilder58.build());
        Oooooo0 = builder58.build();
    }
}
