/*
 * Holds wallet limits read through getters: withdrawal bounds with two fee tip texts, recharge
 * bounds with a list of recommended amounts, and an experience string. Limits are kept as strings,
 * so any numeric comparison needs parsing first.
 */
package app.data.model2;

import java.util.List;

public class WalletInfo {

    private WithdrawLimit withdraw;
    private RechargeLimit recharge;
    private String experience;


    /**
     * WithdrawLimit and RechargeLimit are non-static inner classes, so each instance belongs to an
     * enclosing WalletInfo.
     */
    public class WithdrawLimit {

        private String min;
        private String max;
        private String tips_fee1;
        private String tips_fee2;


        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getTips_fee1() {
            return tips_fee1;
        }

        public String getTips_fee2() {
            return tips_fee2;
        }
    }

    public class RechargeLimit {

        private String min;
        private String max;
        private List<String> recommend;

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public List<String> getRecommend() {
            return recommend;
        }
    }

    public RechargeLimit getRecharge() {
        return recharge;
    }

    public WithdrawLimit getWithdraw() {
        return withdraw;
    }

    public String getExperience() {
        return experience;
    }

}
