/*
 * Declares a message that holds a PageSummary, a version number and a TimingInfoMessage. Its
 * default instance is registered at class load, and dynamicMethod hands out builders, new
 * instances, that default or its message info by operation code.
 */
package app.messages;

public final class Document extends GeneratedMessage<Document, DocumentBuilder> implements MessageOrBuilder {
    private static final Document DEFAULT_INSTANCE = new Document();
    private int bitField0;
    private PageSummary page;
    private int version;
    private TimingInfoMessage meta;

    static {
        GeneratedMessage.registerDefaultInstance(Document.class, DEFAULT_INSTANCE);
    }

    public static Document getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation code passed in by GeneratedMessage.
    @Override
    public final Object dynamicMethod(int op, Object a, Object b) {
        // A worked case: op 4 gives a fresh Document, op 5 a DocumentBuilder and op 6 the shared
        // default; op 2 returns null.
        switch (op - 1) {
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new DocumentBuilder(null);
            }
            case 3: {
                // This is a new object each time, unlike op 6.
                return new Document();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                    "", "", "", "",
                });
            }
            default: {
                return null;
            }
        }
    }

}
