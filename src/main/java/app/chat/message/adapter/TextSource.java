/*
 * Holds a getText method that throws NullPointerException whenever it is called.
 */
package app.chat.message.adapter;

public class TextSource {

    public String getText() {
        throw null;
    }
}
