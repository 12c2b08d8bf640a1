/*
 * The result of sending a gift: the returned send-gift id string and an int status, both readable
 * and writable. This class gives the status values no meaning.
 */
package app.data.model2;

public class GiftSendResult {
    private String send_gift_id;
    private int status;

    public String getSend_gift_id() {
        return send_gift_id;
    }

    public int getStatus() {
        return status;
    }

    public void setSend_gift_id(String send_gift_id) {
        this.send_gift_id = send_gift_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
