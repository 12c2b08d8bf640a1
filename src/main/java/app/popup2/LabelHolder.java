/*
 * Holds a single string, readable through the public field or getValue.
 */
package app.popup2;

public class LabelHolder {

    public String value;

    public LabelHolder(String value) {
        this.value = value;
    }



    public String getValue() {
        return value;
    }


}
