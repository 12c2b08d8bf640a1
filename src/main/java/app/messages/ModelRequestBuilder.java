/*
 * Builds Record2 messages by setting name, title, kind and mode on the builder's instance. Each
 * setter first calls copyOnWrite if the instance was already built, so later edits land on a fresh
 * copy. Each setter returns this so calls can be chained.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelRequestBuilder extends MessageBuilder<Record2, ModelRequestBuilder> implements MessageOrBuilder {
    public ModelRequestBuilder() {
        super(Record2.getDefaultInstance());
    }

    /**
     * The marker argument is ignored; this works like the no-argument constructor.
     */
    public ModelRequestBuilder(ConstructorMarker access) {
        super(Record2.getDefaultInstance());
    }

    public final ModelRequestBuilder setModelName(String modelName) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Record2.setName(this.instance, modelName);
        return this;
    }

    public final ModelRequestBuilder setModelHash(String modelHash) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // The hash is stored in the record's title field.
        Record2.setTitle(this.instance, modelHash);
        return this;
    }

    public final ModelRequestBuilder setDevice(DeviceKind device) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Record2.setKind(this.instance, device);
        return this;
    }

    public final ModelRequestBuilder setOptions(ModelKind options) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // The options value is stored in the record's mode field.
        Record2.setMode(this.instance, options);
        return this;
    }
}
