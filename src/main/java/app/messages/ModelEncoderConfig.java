package app.messages;

public final class ModelEncoderConfig implements OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2 {
    public static final ModelEncoderConfig INSTANCE = new ModelEncoderConfig();

    static {
        OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO0O0 modelTypeField = OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO00o("modelType");
        PropertyBuilder modelType = new PropertyBuilder();
        modelType.setTag(1);
        modelTypeField.OooO0O0(modelType.build());
        modelTypeField.OooO00o();

        OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO0O0 isSuccessfulField = OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO00o("isSuccessful");
        PropertyBuilder isSuccessful = new PropertyBuilder();
        isSuccessful.setTag(2);
        isSuccessfulField.OooO0O0(isSuccessful.build());
        isSuccessfulField.OooO00o();

        OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO0O0 modelNameField = OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2.OooO00o("modelName");
        PropertyBuilder modelName = new PropertyBuilder();
        modelName.setTag(3);
        modelNameField.OooO0O0(modelName.build());
        modelNameField.OooO00o();
    }

    @Override
    public final void OooO00o(Object obj, Object obj2) {
        ModelInfo info = (ModelInfo) obj;
        OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2 context = (OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2) obj2;
        throw null;
    }
}
