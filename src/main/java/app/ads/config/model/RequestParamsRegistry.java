package app.ads.config.model;

import app.language.model.FieldSpecBuilder;
import app.ads.encoding.MediaEngine;
import app.ads.encoding.SchemaBuilder;
import app.ads.encoding.UserSession;

/**
 * Shared through INSTANCE. handle expects an ErrorReport as the event and a UserSession as the
 * session.
 */
public final class RequestParamsRegistry implements MediaEngine {

    public static final RequestParamsRegistry INSTANCE = new RequestParamsRegistry();

    // Field descriptors of the encoded report, each with its key number.
    static {
        SchemaBuilder.FieldBuilder errorCode = SchemaBuilder.field("errorCode");
        FieldSpecBuilder errorCodeKey = new FieldSpecBuilder();
        // Keys run from 1 to 4 in declaration order, and each field needs a key number of its own.
        errorCodeKey.setOrder(1);
        errorCode.add(errorCodeKey.build());
        errorCode.build();
        SchemaBuilder.FieldBuilder isColdCall = SchemaBuilder.field("isColdCall");
        FieldSpecBuilder isColdCallKey = new FieldSpecBuilder();
        isColdCallKey.setOrder(2);
        isColdCall.add(isColdCallKey.build());
        isColdCall.build();
        SchemaBuilder.FieldBuilder imageInfo = SchemaBuilder.field("imageInfo");
        FieldSpecBuilder imageInfoKey = new FieldSpecBuilder();
        imageInfoKey.setOrder(3);
        imageInfo.add(imageInfoKey.build());
        imageInfo.build();
        SchemaBuilder.FieldBuilder options = SchemaBuilder.field("options");
        FieldSpecBuilder optionsKey = new FieldSpecBuilder();
        optionsKey.setOrder(4);
        options.add(optionsKey.build());
        options.build();
    }

    @Override
    public void handle(Object event, Object session) {
        // Any other event or session type fails here with ClassCastException.
        ErrorReport data = (ErrorReport) event;
        UserSession s = (UserSession) session;
        throw null;
    }
}
