/*
 * Defines a message with a count field and one shared default instance, registered with
 * GeneratedMessage when the class loads. dynamicMethod maps each operation code to a value: a
 * constant byte, a builder seeded from the default, a fresh instance, the default itself, or
 * message info.
 */
package app.messages;

public final class Counter extends GeneratedMessage<Counter, CounterBuilder> implements MessageOrBuilder {
    private static final Counter DEFAULT_INSTANCE = new Counter();
    private int bitField0;
    private int count;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already set here.
        GeneratedMessage.registerDefaultInstance(Counter.class, DEFAULT_INSTANCE);
    }

    public static Counter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation code passed in by GeneratedMessage.
    @Override
    public final Object dynamicMethod(int op, Object a, Object b) {
        // The code is shifted by one, so op 1 reaches case 0; op 2 and any code outside 1 to 6
        // return null.
        switch (op - 1) {
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new CounterBuilder(null);
            }
            case 3: {
                return new Counter();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                // Its object array carries LabelMessage's type info.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                    "", "", LabelMessage.getTypeInfo()
                });
            }
            default: {
                return null;
            }
        }
    }

}
