/*
 * Streams JSON text to a Writer, tracking nesting on an int stack of scope codes. Each value call
 * first runs beforeName, which writes any pending name, and then beforeValue, which writes the
 * comma or separator and advances the top scope. beginArray and beginObject push a scope, and
 * endArray and endObject pop it after checking for a matching scope and no dangling name. close
 * then demands exactly one completed top-level value.
 */
package app.messages;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Objects;

public final class JsonWriter implements Closeable, Flushable {
    /**
     * The table is indexed by char code below 128. A null entry means that character is copied
     * unchanged.
     */
    public static final String[] ESCAPES = new String[128];
    public static final String[] HTML_SAFE_ESCAPES;

    public final String separator;
    public String deferredName;
    public final Writer out;

    // Scope codes: 1 empty array, 2 nonempty array, 3 empty object, 4 dangling name,
    // 5 nonempty object, 6 empty document, 7 nonempty document.
    public int[] stack = new int[32];
    /**
     * stackSize is the count of live entries, and stack[stackSize - 1] is the current scope.
     */
    public int stackSize = 0;
    public boolean lenient;

    static {
        for (int i = 0; i <= 0x1F; i++) {
            ESCAPES[i] = String.format("", i);
        }
        ESCAPES['"'] = "\\\"";
        ESCAPES['\\'] = "\\\\";
        ESCAPES['\t'] = "";
        ESCAPES['\b'] = "";
        ESCAPES['\n'] = "";
        ESCAPES['\r'] = "";
        ESCAPES['\f'] = "";
        // The HTML-safe table starts as a copy of the base table and then overrides five more
        // characters, leaving the base table untouched.
        HTML_SAFE_ESCAPES = ESCAPES.clone();
        HTML_SAFE_ESCAPES['<'] = "";
        HTML_SAFE_ESCAPES['>'] = "";
        HTML_SAFE_ESCAPES['&'] = "";
        HTML_SAFE_ESCAPES['='] = "";
        HTML_SAFE_ESCAPES['\''] = "";
    }

    public JsonWriter(Writer out) {
        separator = ":";
        // The writer starts with scope 6, an empty document.
        push(6);
        this.out = out;
    }

    public final void setLenient(boolean lenient) {
        this.lenient = true;
    }

    public final JsonWriter beginArray() throws IOException {
        beforeName();
        open(1, '[');
        return this;
    }

    public final JsonWriter endArray() {
        closeScope(1, 2, ']');
        return this;
    }

    public final JsonWriter beginObject() throws IOException {
        beforeName();
        open(3, '{');
        return this;
    }

    public final JsonWriter endObject() {
        closeScope(3, 5, '}');
        return this;
    }

    /**
     * Only one name may be pending. The name is not written until the next value or container,
     * which lets beforeName decide on a leading comma.
     */
    public final JsonWriter name(String name) {
        Objects.requireNonNull(name, "name == null");
        if (deferredName != null) {
            throw new IllegalStateException();
        }
        if (stackSize == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        deferredName = name;
        return this;
    }

    public final JsonWriter value(String value) throws IOException {
        // A null string is written as the literal null through nullValue.
        if (value == null) {
            return nullValue();
        }
        beforeName();
        beforeValue();
        string(value);
        return this;
    }

    public final JsonWriter value(boolean value) throws IOException {
        beforeName();
        beforeValue();
        out.write(value ? "true" : "false");
        return this;
    }

    public final JsonWriter nullValue() throws IOException {
        if (deferredName != null) {
            beforeName();
        }
        beforeValue();
        out.write("null");
        return this;
    }

    public final JsonWriter value(Number value) throws IOException {
        beforeName();
        String string = value.toString();
        if (lenient || (!string.equals("-Infinity") && !string.equals("Infinity") && !string.equals(""))) {
            beforeValue();
            out.append(string);
            return this;
        }
        String valueOf = String.valueOf(value);
        throw new IllegalArgumentException(new StringBuilder(String.valueOf(valueOf).length() + 39).append("Numeric values must be finite, but was ").append(valueOf).toString());
    }

    public final JsonWriter open(int empty, char openBracket) throws IOException {
        beforeValue();
        push(empty);
        out.write(openBracket);
        return this;
    }

    /**
     * Either scope code is accepted because an empty or filled container may close. Example:
     * beginObject, name("a"), value(true) and endObject move the top from 3 to 4 to 5 and then pop
     * it, writing {"a":true}.
     */
    public final JsonWriter closeScope(int empty, int nonempty, char closeBracket) {
        try {
            int peek = peek();
            if (peek != nonempty && peek != empty) {
                throw new IllegalStateException("Nesting problem.");
            } else if (deferredName == null) {
                stackSize--;
                out.write(closeBracket);
                return this;
            } else {
                String str = deferredName;
                throw new IllegalStateException(str.length() != 0 ? "Dangling name: ".concat(str) : new String("Dangling name: "));
            }
        } catch (Throwable thrown) {
            // Write failures here are IOExceptions, and sneakyThrow rethrows them although this
            // method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When full, the array doubles in size, for example from 32 to 64 entries. Nesting depth is
     * therefore limited only by memory.
     */
    public final void push(int newTop) {
        if (stackSize == stack.length) {
            stack = Arrays.copyOf(this.stack, stackSize + stackSize);
        }
        int[] iArr = stack;
        int i = stackSize;
        stackSize = i + 1;
        iArr[i] = newTop;
    }

    public final int peek() {
        if (stackSize != 0) {
            return stack[stackSize - 1];
        }
        throw new IllegalStateException("JsonWriter is closed.");
    }

    public final void replaceTop(int topOfStack) {
        stack[stackSize - 1] = topOfStack;
    }

    /**
     * Character 44 is a comma. It is written only when the object already has a member (scope 5),
     * and afterwards the top becomes 4 until a value follows.
     */
    public final void beforeName() throws IOException {
        if (deferredName != null) {
            int peek = peek();
            if (peek == 5) {
                out.write(44);
            } else if (peek != 3) {
                throw new IllegalStateException("Nesting problem.");
            }
            replaceTop(4);
            string(deferredName);
            deferredName = null;
        }
    }

    public final void string(String value) throws IOException {
        String[] strArr = ESCAPES;
        out.write(34);
        int i = 0;
        int length = value.length();
        // Runs of characters needing no escape are written in one call. For the text a"b, the
        // writer emits a, then the escape for the quote, then b, between quote marks (char 34).
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = value.charAt(i2);
            // Characters at or above 128 are copied as-is, except the line and paragraph
            // separators 8232 and 8233.
            String str = charAt < 128 ? strArr[charAt] : charAt == 8232 ? "" : charAt == 8233 ? "" : null;
            if (str != null) {
                if (i < i2) {
                    out.write(value, i, i2 - i);
                }
                out.write(str);
                i = i2 + 1;
            }
        }
        if (i < length) {
            out.write(value, i, length - i);
        }
        out.write(34);
    }

    public final void beforeValue() throws IOException {
        int peek = peek();
        // Transitions: 1 becomes 2, 2 writes a comma, 4 writes the separator and becomes 5, and 6
        // becomes 7. A second top-level value (7) is allowed only when lenient.
        switch (peek) {
            case 1:
                replaceTop(2);
                return;
            case 2:
                out.append(',');
                return;
            case 4:
                out.append(separator);
                replaceTop(5);
                return;
            case 6:
                break;
            case 7:
                if (!lenient) {
                    throw new IllegalStateException("JSON must have only one top-level value.");
                }
                break;
            default:
                throw new IllegalStateException("Nesting problem.");
        }
        replaceTop(7);
    }

    @Override
    public final void close() throws IOException {
        // The underlying writer is closed before the check, so it is closed even when the
        // incomplete-document exception follows. A document is complete when one entry remains and
        // it is 7, or when no entries remain.
        out.close();
        int i = stackSize;
        if (i > 1 || (i == 1 && stack[0] != 7)) {
            throw new IOException("Incomplete document");
        }
        stackSize = 0;
    }

    @Override
    public final void flush() throws IOException {
        // stackSize 0 marks a closed writer, so flushing after close throws.
        if (stackSize != 0) {
            out.flush();
            return;
        }
        throw new IllegalStateException("JsonWriter is closed.");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
