/*
 * Builds debug text from every public field a message class exposes, with each field on its own
 * line.
 */
package app.config.flags;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Prints the public fields of a nano message as "name: value" lines. */
public final class MessageFormatter {
    public static String format(SerializableMessage message) {
        StringBuilder text = new StringBuilder();
        // getFields returns public fields only, including inherited ones, in no guaranteed order.
        // Line order can therefore vary.
        for (Field field : message.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("cachedSize")) {
                continue;
            }
            try {
                text.append(field.getName()).append(": ").append(field.get(message)).append('\n');
            } catch (IllegalAccessException e) {
                // One failed read discards any text built so far and returns only the error
                // message.
                return "Error printing proto: " + e.getMessage();
            }
        }
        return text.toString();
    }
}
