/*
 * Encoder for error log entries, which it receives typed as KeyHolder. The static block declares
 * four fields in ascending order: errorCode as 1, isColdCall as 2, imageInfo as 3 and options as
 * 4. Every field is set up the same way: a named builder gets a spec carrying its order through
 * withProperty, and then build is called.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/*
 * Describes the encoded fields of an error log entry.
 */
public final class ErrorLogEncoder implements ObjectEncoder {
	
    public static final ErrorLogEncoder INSTANCE = new ErrorLogEncoder();

    static {
        // Order numbers follow declaration order here, so errorCode is 1 and options, declared
        // last, is 4.
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder errorCodeSpec = new FieldSpecBuilder();
        errorCodeSpec.setOrder(1);
        errorCode.withProperty(errorCodeSpec.build());
        errorCode.build();
        FieldDescriptor.Builder isColdCall = FieldDescriptor.builder("isColdCall");
        FieldSpecBuilder isColdCallSpec = new FieldSpecBuilder();
        isColdCallSpec.setOrder(2);
        isColdCall.withProperty(isColdCallSpec.build());
        isColdCall.build();
        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder imageInfoSpec = new FieldSpecBuilder();
        imageInfoSpec.setOrder(3);
        imageInfo.withProperty(imageInfoSpec.build());
        imageInfo.build();
        FieldDescriptor.Builder options = FieldDescriptor.builder("options");
        FieldSpecBuilder optionsSpec = new FieldSpecBuilder();
        optionsSpec.setOrder(4);
        options.withProperty(optionsSpec.build());
        options.build();
    }

	@Override
	public final void encode(Object value, Object context) {
		// The entry is cast to KeyHolder, so passing any other type throws ClassCastException
		// before encoding starts.
		KeyHolder errorLog = (KeyHolder)value;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
    	throw null;
	}
}
