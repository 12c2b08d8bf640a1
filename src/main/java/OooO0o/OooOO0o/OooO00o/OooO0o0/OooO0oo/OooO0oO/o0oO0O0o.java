package OooO0o.OooOO0o.OooO00o.OooO0o0.OooO0oo.OooO0oO;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Writes a model log record field by field, each under its own numbered descriptor;
 * only a few of the fields carry values, the rest are written as null.
 */
public final class o0oO0O0o implements OooO_2 {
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
    public static final OooO0o_2 OooOoo0;

    public static final OooO0o_2 OooOoo;

    public static final OooO0o_2 OooOooO;

    public static final OooO0o_2 OooOooo;

    public static final OooO0o_2 Oooo000;

    public static final OooO0o_2 Oooo00O;

    public static final OooO0o_2 Oooo00o;

    public static final OooO0o_2 Oooo0;

    public static final OooO0o_2 Oooo0O0;

    public static final OooO0o_2 Oooo0OO;

    public static final OooO0o_2 Oooo0o0;

    public static final OooO0o_2 Oooo0o;

    public static final OooO0o_2 Oooo0oO;

    public static final OooO0o_2 Oooo0oo;

    public static final OooO0o_2 Oooo;

    public static final OooO0o_2 OoooO00;

    public static final OooO0o_2 OoooO0;

    public static final OooO0o_2 OoooO0O;

    public static final OooO0o_2 OoooO;

    public static final OooO0o_2 OoooOO0;

    public static final OooO0o_2 o000oOoO;

    public static final OooO0o_2 OoooOOO;

    public static final OooO0o_2 OoooOOo;

    public static final OooO0o_2 OoooOo0;

    public static final OooO0o_2 OoooOoO;

    public static final OooO0o_2 OoooOoo;

    /**
     * OooO0O0 is "systemInfo", number 1, the first descriptor created and the first written.
     */
    public static final OooO0o_2 OooO0O0;

    public static final OooO0o_2 Ooooo00;

    public static final OooO0o_2 OooO0OO;

    public static final OooO0o_2 Ooooo0o;

    public static final OooO0o_2 OooO0Oo;

    public static final OooO0o_2 OooO0o0;

    /**
     * OooO0o_4 holds "modelDownloadLogEvent" (3). The suffix keeps it apart from OooO0o0, which
     * holds "clientType" (61).
     */
    public static final OooO0o_2 OooO0o_4;

    public static final OooO0o_2 OooO0oO;

    public static final OooO0o_2 OooO0oo;

    public static final OooO0o_2 OooO;

    public static final OooO0o_2 OooOO0;

    public static final OooO0o_2 OooOO0O;

    public static final OooO0o_2 OooOO0o;

    public static final OooO0o_2 OooOOO0;

    public static final OooO0o_2 OooOOO;

    public static final OooO0o_2 OooOOOO;

    public static final OooO0o_2 OooOOOo;

    public static final OooO0o_2 OooOOo0;

    public static final OooO0o_2 OooOOo;

    public static final OooO0o_2 OooOOoo;

    public static final OooO0o_2 OooOo00;

    public static final OooO0o_2 OooOo0;

    public static final OooO0o_2 OooOo0O;

    public static final OooO0o_2 OooOo0o;

    public static final OooO0o_2 OooOo;

    public static final OooO0o_2 OooOoO0;

    public static final OooO0o_2 OooOoO;

    public static final OooO0o_2 OooOoOO;

    public static final OooO0o_2 OooooO0;

    public static final OooO0o_2 OooooOO;

    public static final OooO0o_2 OooooOo;

    public static final OooO0o_2 Oooooo0;

    /**
     * Writes one record by passing each descriptor and its value to the context. The order follows
     * the order in which the static block creates the descriptors, not their field numbers. For
     * example, "isThickClient" (37) and "clientType" (61) are written third and fourth, ahead of
     * "modelDownloadLogEvent" (3). Only six descriptors take a value from the record and every
     * other one gets null. To fill one of them, replace its null here rather than adding a second
     * call for the same descriptor.
     */
    @Override
    public final void OooO00o(Object value, Object context) throws IOException {
        // Both casts come before the first write. If the value is not an oOo00o0o or the context
        // is not an OooOO0_2, a ClassCastException is thrown and nothing is written for this
        // record.
        oOo00o0o modelLogRecord = (oOo00o0o) value;
        OooOO0_2 encoderContext = (OooOO0_2) context;
        // "systemInfo" (1) and "eventName" (2) are the first two fields written. Their values come
        // from OooO0o() and OooO0Oo() on the record.
        encoderContext.OooO0Oo(OooO0O0, modelLogRecord.OooO0o());
        encoderContext.OooO0Oo(OooO0OO, modelLogRecord.OooO0Oo());
        // Each call may throw IOException. If one does, the descriptors after it are not written
        // for this record and the exception reaches the caller.
        encoderContext.OooO0Oo(OooO0Oo, null);
        encoderContext.OooO0Oo(OooO0o0, null);
        // "modelDownloadLogEvent" (3) is the third of the six fields that carry a record value.
        encoderContext.OooO0Oo(OooO0o_4, modelLogRecord.OooO0o0());
        encoderContext.OooO0Oo(OooO0oO, null);
        encoderContext.OooO0Oo(OooO0oo, null);
        encoderContext.OooO0Oo(OooO, null);
        encoderContext.OooO0Oo(OooOO0, null);
        encoderContext.OooO0Oo(OooOO0O, null);
        encoderContext.OooO0Oo(OooOO0o, null);
        encoderContext.OooO0Oo(OooOOO0, null);
        encoderContext.OooO0Oo(OooOOO, null);
        encoderContext.OooO0Oo(OooOOOO, null);
        encoderContext.OooO0Oo(OooOOOo, null);
        encoderContext.OooO0Oo(OooOOo0, null);
        encoderContext.OooO0Oo(OooOOo, null);
        encoderContext.OooO0Oo(OooOOoo, null);
        encoderContext.OooO0Oo(OooOo00, null);
        encoderContext.OooO0Oo(OooOo0, null);
        encoderContext.OooO0Oo(OooOo0O, null);
        encoderContext.OooO0Oo(OooOo0o, null);
        encoderContext.OooO0Oo(OooOo, null);
        encoderContext.OooO0Oo(OooOoO0, null);
        encoderContext.OooO0Oo(OooOoO, null);
        encoderContext.OooO0Oo(OooOoOO, null);
        encoderContext.OooO0Oo(OooOoo0, null);
        encoderContext.OooO0Oo(OooOoo, null);
        encoderContext.OooO0Oo(OooOooO, null);
        encoderContext.OooO0Oo(OooOooo, null);
        encoderContext.OooO0Oo(Oooo000, null);
        encoderContext.OooO0Oo(Oooo00O, null);
        encoderContext.OooO0Oo(Oooo00o, null);
        encoderContext.OooO0Oo(Oooo0, null);
        encoderContext.OooO0Oo(Oooo0O0, null);
        encoderContext.OooO0Oo(Oooo0OO, null);
        encoderContext.OooO0Oo(Oooo0o0, null);
        // "isModelDownloadedLogEvent" (39) and "deleteModelLogEvent" (40) take their values from
        // OooO0O0() and OooO00o() on the record. All the create, load and inference descriptors
        // before them get null.
        encoderContext.OooO0Oo(Oooo0o, modelLogRecord.OooO0O0());
        encoderContext.OooO0Oo(Oooo0oO, modelLogRecord.OooO00o());
        encoderContext.OooO0Oo(Oooo0oo, null);
        encoderContext.OooO0Oo(Oooo, null);
        encoderContext.OooO0Oo(OoooO00, null);
        encoderContext.OooO0Oo(OoooO0, null);
        encoderContext.OooO0Oo(OoooO0O, null);
        encoderContext.OooO0Oo(OoooO, null);
        encoderContext.OooO0Oo(OoooOO0, null);
        encoderContext.OooO0Oo(o000oOoO, null);
        encoderContext.OooO0Oo(OoooOOO, null);
        encoderContext.OooO0Oo(OoooOOo, null);
        encoderContext.OooO0Oo(OoooOo0, null);
        // "leakedHandleEvent" (51) is the last field that carries a record value. Everything
        // written after it is null.
        encoderContext.OooO0Oo(OoooOoO, modelLogRecord.OooO0OO());
        encoderContext.OooO0Oo(OoooOoo, null);
        encoderContext.OooO0Oo(Ooooo00, null);
        encoderContext.OooO0Oo(Ooooo0o, null);
        encoderContext.OooO0Oo(OooooO0, null);
        encoderContext.OooO0Oo(OooooOO, null);
        encoderContext.OooO0Oo(OooooOo, null);
        encoderContext.OooO0Oo(Oooooo0, null);
    }

    static {
        // Every descriptor is built the same way. A builder is made from the name, a separate
        // numbered part is set through OooO00o(int) and attached with OooO0O0, and OooO00o() then
        // builds the descriptor. The 58 numbers lie between 1 and 61. None repeats, and 38, 41 and
        // 43 are unused. A new descriptor needs a number not already taken here. Changing an
        // existing number changes the number that field is written under.
        OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("systemInfo");
        o000000O fieldDescriptorBuilder = new o000000O();
        fieldDescriptorBuilder.OooO00o(1);
        builder.OooO0O0(fieldDescriptorBuilder.OooO0O0());
        OooO0O0 = builder.OooO00o();
        OooO0o_2.OooO0O0 builder2 = OooO0o_2.OooO00o("eventName");
        o000000O fieldDescriptorBuilder2 = new o000000O();
        fieldDescriptorBuilder2.OooO00o(2);
        builder2.OooO0O0(fieldDescriptorBuilder2.OooO0O0());
        OooO0OO = builder2.OooO00o();
        // Position in this block does not follow the numbers. After 1 and 2 come 37 and 61, then 3
        // again. Because the method writes in this same sequence, reordering here without
        // reordering there breaks the pairing between the two lists only for readers of the code,
        // not for the numbers.
        OooO0o_2.OooO0O0 builder3 = OooO0o_2.OooO00o("isThickClient");
        o000000O fieldDescriptorBuilder3 = new o000000O();
        fieldDescriptorBuilder3.OooO00o(37);
        builder3.OooO0O0(fieldDescriptorBuilder3.OooO0O0());
        OooO0Oo = builder3.OooO00o();
        OooO0o_2.OooO0O0 builder4 = OooO0o_2.OooO00o("clientType");
        o000000O fieldDescriptorBuilder4 = new o000000O();
        fieldDescriptorBuilder4.OooO00o(61);
        builder4.OooO0O0(fieldDescriptorBuilder4.OooO0O0());
        OooO0o0 = builder4.OooO00o();
        OooO0o_2.OooO0O0 builder5 = OooO0o_2.OooO00o("modelDownloadLogEvent");
        o000000O fieldDescriptorBuilder5 = new o000000O();
        fieldDescriptorBuilder5.OooO00o(3);
        builder5.OooO0O0(fieldDescriptorBuilder5.OooO0O0());
        OooO0o_4 = builder5.OooO00o();
        OooO0o_2.OooO0O0 builder6 = OooO0o_2.OooO00o("customModelLoadLogEvent");
        o000000O fieldDescriptorBuilder6 = new o000000O();
        fieldDescriptorBuilder6.OooO00o(20);
        builder6.OooO0O0(fieldDescriptorBuilder6.OooO0O0());
        OooO0oO = builder6.OooO00o();
        OooO0o_2.OooO0O0 builder7 = OooO0o_2.OooO00o("customModelInferenceLogEvent");
        o000000O fieldDescriptorBuilder7 = new o000000O();
        fieldDescriptorBuilder7.OooO00o(4);
        builder7.OooO0O0(fieldDescriptorBuilder7.OooO0O0());
        OooO0oo = builder7.OooO00o();
        OooO0o_2.OooO0O0 builder8 = OooO0o_2.OooO00o("customModelCreateLogEvent");
        o000000O fieldDescriptorBuilder8 = new o000000O();
        fieldDescriptorBuilder8.OooO00o(29);
        builder8.OooO0O0(fieldDescriptorBuilder8.OooO0O0());
        OooO = builder8.OooO00o();
        // The on-device entries are grouped by kind, not by number. Face detection is 5, while
        // face load, declared next, is 59.
        OooO0o_2.OooO0O0 builder9 = OooO0o_2.OooO00o("onDeviceFaceDetectionLogEvent");
        o000000O fieldDescriptorBuilder9 = new o000000O();
        fieldDescriptorBuilder9.OooO00o(5);
        builder9.OooO0O0(fieldDescriptorBuilder9.OooO0O0());
        OooOO0 = builder9.OooO00o();
        OooO0o_2.OooO0O0 builder10 = OooO0o_2.OooO00o("onDeviceFaceLoadLogEvent");
        o000000O fieldDescriptorBuilder10 = new o000000O();
        fieldDescriptorBuilder10.OooO00o(59);
        builder10.OooO0O0(fieldDescriptorBuilder10.OooO0O0());
        OooOO0O = builder10.OooO00o();
        OooO0o_2.OooO0O0 builder11 = OooO0o_2.OooO00o("onDeviceTextDetectionLogEvent");
        o000000O fieldDescriptorBuilder11 = new o000000O();
        fieldDescriptorBuilder11.OooO00o(6);
        builder11.OooO0O0(fieldDescriptorBuilder11.OooO0O0());
        OooOO0o = builder11.OooO00o();
        OooO0o_2.OooO0O0 builder12 = OooO0o_2.OooO00o("onDeviceBarcodeDetectionLogEvent");
        o000000O fieldDescriptorBuilder12 = new o000000O();
        fieldDescriptorBuilder12.OooO00o(7);
        builder12.OooO0O0(fieldDescriptorBuilder12.OooO0O0());
        OooOOO0 = builder12.OooO00o();
        OooO0o_2.OooO0O0 builder13 = OooO0o_2.OooO00o("onDeviceBarcodeLoadLogEvent");
        o000000O fieldDescriptorBuilder13 = new o000000O();
        fieldDescriptorBuilder13.OooO00o(58);
        builder13.OooO0O0(fieldDescriptorBuilder13.OooO0O0());
        OooOOO = builder13.OooO00o();
        OooO0o_2.OooO0O0 builder14 = OooO0o_2.OooO00o("onDeviceImageLabelCreateLogEvent");
        o000000O fieldDescriptorBuilder14 = new o000000O();
        fieldDescriptorBuilder14.OooO00o(48);
        builder14.OooO0O0(fieldDescriptorBuilder14.OooO0O0());
        OooOOOO = builder14.OooO00o();
        OooO0o_2.OooO0O0 builder15 = OooO0o_2.OooO00o("onDeviceImageLabelLoadLogEvent");
        o000000O fieldDescriptorBuilder15 = new o000000O();
        fieldDescriptorBuilder15.OooO00o(49);
        builder15.OooO0O0(fieldDescriptorBuilder15.OooO0O0());
        OooOOOo = builder15.OooO00o();
        OooO0o_2.OooO0O0 builder16 = OooO0o_2.OooO00o("onDeviceImageLabelDetectionLogEvent");
        o000000O fieldDescriptorBuilder16 = new o000000O();
        fieldDescriptorBuilder16.OooO00o(18);
        builder16.OooO0O0(fieldDescriptorBuilder16.OooO0O0());
        OooOOo0 = builder16.OooO00o();
        OooO0o_2.OooO0O0 builder17 = OooO0o_2.OooO00o("onDeviceObjectCreateLogEvent");
        o000000O fieldDescriptorBuilder17 = new o000000O();
        fieldDescriptorBuilder17.OooO00o(26);
        builder17.OooO0O0(fieldDescriptorBuilder17.OooO0O0());
        OooOOo = builder17.OooO00o();
        OooO0o_2.OooO0O0 builder18 = OooO0o_2.OooO00o("onDeviceObjectLoadLogEvent");
        o000000O fieldDescriptorBuilder18 = new o000000O();
        fieldDescriptorBuilder18.OooO00o(27);
        builder18.OooO0O0(fieldDescriptorBuilder18.OooO0O0());
        OooOOoo = builder18.OooO00o();
        OooO0o_2.OooO0O0 builder19 = OooO0o_2.OooO00o("onDeviceObjectInferenceLogEvent");
        o000000O fieldDescriptorBuilder19 = new o000000O();
        fieldDescriptorBuilder19.OooO00o(28);
        builder19.OooO0O0(fieldDescriptorBuilder19.OooO0O0());
        OooOo00 = builder19.OooO00o();
        OooO0o_2.OooO0O0 builder20 = OooO0o_2.OooO00o("onDevicePoseDetectionLogEvent");
        o000000O fieldDescriptorBuilder20 = new o000000O();
        fieldDescriptorBuilder20.OooO00o(44);
        builder20.OooO0O0(fieldDescriptorBuilder20.OooO0O0());
        OooOo0 = builder20.OooO00o();
        OooO0o_2.OooO0O0 builder21 = OooO0o_2.OooO00o("onDeviceSegmentationLogEvent");
        o000000O fieldDescriptorBuilder21 = new o000000O();
        fieldDescriptorBuilder21.OooO00o(45);
        builder21.OooO0O0(fieldDescriptorBuilder21.OooO0O0());
        OooOo0O = builder21.OooO00o();
        OooO0o_2.OooO0O0 builder22 = OooO0o_2.OooO00o("onDeviceSmartReplyLogEvent");
        o000000O fieldDescriptorBuilder22 = new o000000O();
        fieldDescriptorBuilder22.OooO00o(19);
        builder22.OooO0O0(fieldDescriptorBuilder22.OooO0O0());
        OooOo0o = builder22.OooO00o();
        OooO0o_2.OooO0O0 builder23 = OooO0o_2.OooO00o("onDeviceLanguageIdentificationLogEvent");
        o000000O fieldDescriptorBuilder23 = new o000000O();
        fieldDescriptorBuilder23.OooO00o(21);
        builder23.OooO0O0(fieldDescriptorBuilder23.OooO0O0());
        OooOo = builder23.OooO00o();
        OooO0o_2.OooO0O0 builder24 = OooO0o_2.OooO00o("onDeviceTranslationLogEvent");
        o000000O fieldDescriptorBuilder24 = new o000000O();
        fieldDescriptorBuilder24.OooO00o(22);
        builder24.OooO0O0(fieldDescriptorBuilder24.OooO0O0());
        OooOoO0 = builder24.OooO00o();
        // Numbers 8 to 17 run in step with position here, one per cloud detection event.
        OooO0o_2.OooO0O0 builder25 = OooO0o_2.OooO00o("cloudFaceDetectionLogEvent");
        o000000O fieldDescriptorBuilder25 = new o000000O();
        fieldDescriptorBuilder25.OooO00o(8);
        builder25.OooO0O0(fieldDescriptorBuilder25.OooO0O0());
        OooOoO = builder25.OooO00o();
        OooO0o_2.OooO0O0 builder26 = OooO0o_2.OooO00o("cloudCropHintDetectionLogEvent");
        o000000O fieldDescriptorBuilder26 = new o000000O();
        fieldDescriptorBuilder26.OooO00o(9);
        builder26.OooO0O0(fieldDescriptorBuilder26.OooO0O0());
        OooOoOO = builder26.OooO00o();
        OooO0o_2.OooO0O0 builder27 = OooO0o_2.OooO00o("cloudDocumentTextDetectionLogEvent");
        o000000O fieldDescriptorBuilder27 = new o000000O();
        fieldDescriptorBuilder27.OooO00o(10);
        builder27.OooO0O0(fieldDescriptorBuilder27.OooO0O0());
        OooOoo0 = builder27.OooO00o();
        OooO0o_2.OooO0O0 builder28 = OooO0o_2.OooO00o("cloudImagePropertiesDetectionLogEvent");
        o000000O fieldDescriptorBuilder28 = new o000000O();
        fieldDescriptorBuilder28.OooO00o(11);
        builder28.OooO0O0(fieldDescriptorBuilder28.OooO0O0());
        OooOoo = builder28.OooO00o();
        OooO0o_2.OooO0O0 builder29 = OooO0o_2.OooO00o("cloudImageLabelDetectionLogEvent");
        o000000O fieldDescriptorBuilder29 = new o000000O();
        fieldDescriptorBuilder29.OooO00o(12);
        builder29.OooO0O0(fieldDescriptorBuilder29.OooO0O0());
        OooOooO = builder29.OooO00o();
        OooO0o_2.OooO0O0 builder30 = OooO0o_2.OooO00o("cloudLandmarkDetectionLogEvent");
        o000000O fieldDescriptorBuilder30 = new o000000O();
        fieldDescriptorBuilder30.OooO00o(13);
        builder30.OooO0O0(fieldDescriptorBuilder30.OooO0O0());
        OooOooo = builder30.OooO00o();
        OooO0o_2.OooO0O0 builder31 = OooO0o_2.OooO00o("cloudLogoDetectionLogEvent");
        o000000O fieldDescriptorBuilder31 = new o000000O();
        fieldDescriptorBuilder31.OooO00o(14);
        builder31.OooO0O0(fieldDescriptorBuilder31.OooO0O0());
        Oooo000 = builder31.OooO00o();
        OooO0o_2.OooO0O0 builder32 = OooO0o_2.OooO00o("cloudSafeSearchDetectionLogEvent");
        o000000O fieldDescriptorBuilder32 = new o000000O();
        fieldDescriptorBuilder32.OooO00o(15);
        builder32.OooO0O0(fieldDescriptorBuilder32.OooO0O0());
        Oooo00O = builder32.OooO00o();
        OooO0o_2.OooO0O0 builder33 = OooO0o_2.OooO00o("cloudTextDetectionLogEvent");
        o000000O fieldDescriptorBuilder33 = new o000000O();
        fieldDescriptorBuilder33.OooO00o(16);
        builder33.OooO0O0(fieldDescriptorBuilder33.OooO0O0());
        Oooo00o = builder33.OooO00o();
        OooO0o_2.OooO0O0 builder34 = OooO0o_2.OooO00o("cloudWebSearchDetectionLogEvent");
        o000000O fieldDescriptorBuilder34 = new o000000O();
        fieldDescriptorBuilder34.OooO00o(17);
        builder34.OooO0O0(fieldDescriptorBuilder34.OooO0O0());
        Oooo0 = builder34.OooO00o();
        // The three automl image labeling events take 23, 24 and 25 in a row.
        OooO0o_2.OooO0O0 builder35 = OooO0o_2.OooO00o("automlImageLabelingCreateLogEvent");
        o000000O fieldDescriptorBuilder35 = new o000000O();
        fieldDescriptorBuilder35.OooO00o(23);
        builder35.OooO0O0(fieldDescriptorBuilder35.OooO0O0());
        Oooo0O0 = builder35.OooO00o();
        OooO0o_2.OooO0O0 builder36 = OooO0o_2.OooO00o("automlImageLabelingLoadLogEvent");
        o000000O fieldDescriptorBuilder36 = new o000000O();
        fieldDescriptorBuilder36.OooO00o(24);
        builder36.OooO0O0(fieldDescriptorBuilder36.OooO0O0());
        Oooo0OO = builder36.OooO00o();
        OooO0o_2.OooO0O0 builder37 = OooO0o_2.OooO00o("automlImageLabelingInferenceLogEvent");
        o000000O fieldDescriptorBuilder37 = new o000000O();
        fieldDescriptorBuilder37.OooO00o(25);
        builder37.OooO0O0(fieldDescriptorBuilder37.OooO0O0());
        Oooo0o0 = builder37.OooO00o();
        OooO0o_2.OooO0O0 builder38 = OooO0o_2.OooO00o("isModelDownloadedLogEvent");
        o000000O fieldDescriptorBuilder38 = new o000000O();
        fieldDescriptorBuilder38.OooO00o(39);
        builder38.OooO0O0(fieldDescriptorBuilder38.OooO0O0());
        Oooo0o = builder38.OooO00o();
        OooO0o_2.OooO0O0 builder39 = OooO0o_2.OooO00o("deleteModelLogEvent");
        o000000O fieldDescriptorBuilder39 = new o000000O();
        fieldDescriptorBuilder39.OooO00o(40);
        builder39.OooO0O0(fieldDescriptorBuilder39.OooO0O0());
        Oooo0oO = builder39.OooO00o();
        // The aggregated inference events take 30 to 36. The aggregated pose and segmentation
        // events below jump to 46 and 47.
        OooO0o_2.OooO0O0 builder40 = OooO0o_2.OooO00o("aggregatedAutomlImageLabelingInferenceLogEvent");
        o000000O fieldDescriptorBuilder40 = new o000000O();
        fieldDescriptorBuilder40.OooO00o(30);
        builder40.OooO0O0(fieldDescriptorBuilder40.OooO0O0());
        Oooo0oo = builder40.OooO00o();
        OooO0o_2.OooO0O0 builder41 = OooO0o_2.OooO00o("aggregatedCustomModelInferenceLogEvent");
        o000000O fieldDescriptorBuilder41 = new o000000O();
        fieldDescriptorBuilder41.OooO00o(31);
        builder41.OooO0O0(fieldDescriptorBuilder41.OooO0O0());
        Oooo = builder41.OooO00o();
        OooO0o_2.OooO0O0 builder42 = OooO0o_2.OooO00o("aggregatedOnDeviceFaceDetectionLogEvent");
        o000000O fieldDescriptorBuilder42 = new o000000O();
        fieldDescriptorBuilder42.OooO00o(32);
        builder42.OooO0O0(fieldDescriptorBuilder42.OooO0O0());
        OoooO00 = builder42.OooO00o();
        OooO0o_2.OooO0O0 builder43 = OooO0o_2.OooO00o("aggregatedOnDeviceBarcodeDetectionLogEvent");
        o000000O fieldDescriptorBuilder43 = new o000000O();
        fieldDescriptorBuilder43.OooO00o(33);
        builder43.OooO0O0(fieldDescriptorBuilder43.OooO0O0());
        OoooO0 = builder43.OooO00o();
        OooO0o_2.OooO0O0 builder44 = OooO0o_2.OooO00o("aggregatedOnDeviceImageLabelDetectionLogEvent");
        o000000O fieldDescriptorBuilder44 = new o000000O();
        fieldDescriptorBuilder44.OooO00o(34);
        builder44.OooO0O0(fieldDescriptorBuilder44.OooO0O0());
        OoooO0O = builder44.OooO00o();
        OooO0o_2.OooO0O0 builder45 = OooO0o_2.OooO00o("aggregatedOnDeviceObjectInferenceLogEvent");
        o000000O fieldDescriptorBuilder45 = new o000000O();
        fieldDescriptorBuilder45.OooO00o(35);
        builder45.OooO0O0(fieldDescriptorBuilder45.OooO0O0());
        OoooO = builder45.OooO00o();
        OooO0o_2.OooO0O0 builder46 = OooO0o_2.OooO00o("aggregatedOnDeviceTextDetectionLogEvent");
        o000000O fieldDescriptorBuilder46 = new o000000O();
        fieldDescriptorBuilder46.OooO00o(36);
        builder46.OooO0O0(fieldDescriptorBuilder46.OooO0O0());
        OoooOO0 = builder46.OooO00o();
        OooO0o_2.OooO0O0 builder47 = OooO0o_2.OooO00o("aggregatedOnDevicePoseDetectionLogEvent");
        o000000O fieldDescriptorBuilder47 = new o000000O();
        fieldDescriptorBuilder47.OooO00o(46);
        builder47.OooO0O0(fieldDescriptorBuilder47.OooO0O0());
        o000oOoO = builder47.OooO00o();
        OooO0o_2.OooO0O0 builder48 = OooO0o_2.OooO00o("aggregatedOnDeviceSegmentationLogEvent");
        o000000O fieldDescriptorBuilder48 = new o000000O();
        fieldDescriptorBuilder48.OooO00o(47);
        builder48.OooO0O0(fieldDescriptorBuilder48.OooO0O0());
        OoooOOO = builder48.OooO00o();
        // "remoteConfigLogEvent" uses 42, between the unused 41 and 43.
        OooO0o_2.OooO0O0 builder49 = OooO0o_2.OooO00o("remoteConfigLogEvent");
        o000000O fieldDescriptorBuilder49 = new o000000O();
        fieldDescriptorBuilder49.OooO00o(42);
        builder49.OooO0O0(fieldDescriptorBuilder49.OooO0O0());
        OoooOOo = builder49.OooO00o();
        OooO0o_2.OooO0O0 builder50 = OooO0o_2.OooO00o("inputImageConstructionLogEvent");
        o000000O fieldDescriptorBuilder50 = new o000000O();
        fieldDescriptorBuilder50.OooO00o(50);
        builder50.OooO0O0(fieldDescriptorBuilder50.OooO0O0());
        OoooOo0 = builder50.OooO00o();
        OooO0o_2.OooO0O0 builder51 = OooO0o_2.OooO00o("leakedHandleEvent");
        o000000O fieldDescriptorBuilder51 = new o000000O();
        fieldDescriptorBuilder51.OooO00o(51);
        builder51.OooO0O0(fieldDescriptorBuilder51.OooO0O0());
        OoooOoO = builder51.OooO00o();
        OooO0o_2.OooO0O0 builder52 = OooO0o_2.OooO00o("cameraSourceLogEvent");
        o000000O fieldDescriptorBuilder52 = new o000000O();
        fieldDescriptorBuilder52.OooO00o(52);
        builder52.OooO0O0(fieldDescriptorBuilder52.OooO0O0());
        OoooOoo = builder52.OooO00o();
        OooO0o_2.OooO0O0 builder53 = OooO0o_2.OooO00o("imageLabelOptionalModuleLogEvent");
        o000000O fieldDescriptorBuilder53 = new o000000O();
        fieldDescriptorBuilder53.OooO00o(53);
        builder53.OooO0O0(fieldDescriptorBuilder53.OooO0O0());
        Ooooo00 = builder53.OooO00o();
        OooO0o_2.OooO0O0 builder54 = OooO0o_2.OooO00o("languageIdentificationOptionalModuleLogEvent");
        o000000O fieldDescriptorBuilder54 = new o000000O();
        fieldDescriptorBuilder54.OooO00o(54);
        builder54.OooO0O0(fieldDescriptorBuilder54.OooO0O0());
        Ooooo0o = builder54.OooO00o();
        // "faceDetectionOptionalModuleLogEvent" is 60, although it sits between 54 and 55.
        OooO0o_2.OooO0O0 builder55 = OooO0o_2.OooO00o("faceDetectionOptionalModuleLogEvent");
        o000000O fieldDescriptorBuilder55 = new o000000O();
        fieldDescriptorBuilder55.OooO00o(60);
        builder55.OooO0O0(fieldDescriptorBuilder55.OooO0O0());
        OooooO0 = builder55.OooO00o();
        OooO0o_2.OooO0O0 builder56 = OooO0o_2.OooO00o("nlClassifierOptionalModuleLogEvent");
        o000000O fieldDescriptorBuilder56 = new o000000O();
        fieldDescriptorBuilder56.OooO00o(55);
        builder56.OooO0O0(fieldDescriptorBuilder56.OooO0O0());
        OooooOO = builder56.OooO00o();
        OooO0o_2.OooO0O0 builder57 = OooO0o_2.OooO00o("nlClassifierClientLibraryLogEvent");
        o000000O fieldDescriptorBuilder57 = new o000000O();
        fieldDescriptorBuilder57.OooO00o(56);
        builder57.OooO0O0(fieldDescriptorBuilder57.OooO0O0());
        OooooOo = builder57.OooO00o();
        // This is the last descriptor created and the last one written by the method.
        OooO0o_2.OooO0O0 builder58 = OooO0o_2.OooO00o("accelerationAllowlistLogEvent");
        o000000O fieldDescriptorBuilder58 = new o000000O();
        fieldDescriptorBuilder58.OooO00o(57);
        builder58.OooO0O0(fieldDescriptorBuilder58.OooO0O0());
        Oooooo0 = builder58.OooO00o();
    }
}
