package app.ranking.ui;

/**
 * Holds one string with no setter. It may be null if passed null.
 */
public class TextItem {

    private String text;

    public TextItem(String text) {

        this.text = text;
    }


    public String getText() {
        return text;
    }
}
