/*
 * Billing state made of six ints: action, status, status_detail, diamond, left_sec and
 * fee_sequence, each 0 until set. The class has only accessors, and no check ties one field to
 * another.
 */
package app.data.model2;

public class ChargeState {

    private int action;
    private int status;
    private int status_detail;
    private int diamond;
    private int left_sec;
    /**
     * Only the number is stored; nothing in this class compares or orders sequence numbers.
     */
    private int fee_sequence;//消费序号


    public int getAction() {
        return action;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getFee_sequence() {
        return fee_sequence;
    }

    public int getLeft_sec() {
        return left_sec;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_detail() {
        return status_detail;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setFee_sequence(int fee_sequence) {
        this.fee_sequence = fee_sequence;
    }

    public void setLeft_sec(int left_sec) {
        this.left_sec = left_sec;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_detail(int status_detail) {
        this.status_detail = status_detail;
    }
}
