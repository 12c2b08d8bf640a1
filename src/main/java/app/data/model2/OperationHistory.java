/*
 * Stores one history entry whose operation type is kept as a raw int and turned into the
 * HistoryType enum only when read. The getter indexes a lookup array by the raw value, and the
 * enum setter writes the matching index back. The array order, the switch values and the enum
 * order must therefore stay in step, or a value written would read back as a different type.
 */
package app.data.model2;

public class OperationHistory {
    // 下标即 hyoptype 的原始值
    private static final HistoryType[] sOPHistoryTypeArray = {HistoryType.none, HistoryType.view, HistoryType.video, HistoryType.follow, HistoryType.message,};
    public String avartar = "";
    public String name = "";
    public String recordtime;
    private int hyoptype;
    private int opid;
    private int peerid;

    public String getAvartar() {
        return avartar;
    }

    /**
     * Any raw value outside 0 to 4, negatives included, throws an index exception that is caught
     * and mapped to none; for example 3 gives follow, while 7 or -1 gives none.
     */
    public HistoryType getHyoptype() {
        try {
            return sOPHistoryTypeArray[hyoptype];
        } catch (Exception e) {
            return HistoryType.none;
        }
    }

    public int getHyoptypeRawValue() {
        return hyoptype;
    }

    public String getName() {
        return name;
    }

    public int getOpid() {
        return opid;
    }

    public int getPeerid() {
        return peerid;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setAvartar(String avartar) {
        this.avartar = avartar;
    }

    public void setHyoptype(HistoryType hyoptype) {
        // A null argument leaves the stored raw value untouched instead of resetting it to 0.
        if (hyoptype == null) {
            return;
        }
        switch (hyoptype) {
            case view:
                this.hyoptype = 1;
                break;

            case video:
                this.hyoptype = 2;
                break;
            case follow:
                this.hyoptype = 3;
                break;
            case message:
                this.hyoptype = 4;
                break;
            case none:
            default:
                this.hyoptype = 0;
        }
    }

    /**
     * Stores the value with no range check; out-of-range values are only handled when read back
     * through getHyoptype.
     */
    public void setHyoptypeRawValue(int hyoptypeRawValue) {
        hyoptype = hyoptypeRawValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpid(int opid) {
        this.opid = opid;
    }

    public void setPeerid(int peerid) {
        this.peerid = peerid;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public enum HistoryType {
        none, view, video, follow, message,
    }
}
