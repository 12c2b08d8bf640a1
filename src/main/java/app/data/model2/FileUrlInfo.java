/*
 * A mutable holder for a file's base URL, an int file type and an origin string, each with a
 * getter and setter. No URL joining happens here.
 */
package app.data.model2;

public class FileUrlInfo {
    private String base_url;
    private int file_type;
    private String origin;

    public String getBase_url() {
        return base_url;
    }

    public int getFile_type() {
        return file_type;
    }

    public String getOrigin() {
        return origin;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
