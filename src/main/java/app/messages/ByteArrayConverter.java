package app.messages;

import app.sdk.core.functions.ResultMapper;

public final class ByteArrayConverter implements ResultMapper {
    public static final ResultMapper INSTANCE = new ByteArrayConverter();

    @Override
    public final Object apply(Object i) {
        return (byte[]) i;
    }
}
