/*
 * Wraps a single string set at construction and returned by getText.
 */
package app.chat.message.adapter;

public class TextItem {
    public String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
