package app.data.model2;

/**
 * The match fee in diamonds by the sex filter: both, men or women.
 */
public class MatchFeeVo {
    private int both;
    private int man;
    private int woman;

    public int getBoth() {
        return both;
    }

    public int getMan() {
        return man;
    }

    public int getWoman() {
        return woman;
    }
}
