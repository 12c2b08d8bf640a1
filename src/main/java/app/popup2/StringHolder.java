/*
 * Holds a single string, readable through the public field or getValue.
 */
package app.popup2;

public class StringHolder {

    public String value;

    public StringHolder(String value) {
        this.value = value;
    }



    public String getValue() {
        return value;
    }


}
