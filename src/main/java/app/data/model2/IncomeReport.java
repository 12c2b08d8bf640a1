/*
 * Pairs a list of income records with a summary of today's figures. The nested classes have only
 * getters, no setters and no constructors, so their private fields can be filled only by code
 * inside the class or by reflection.
 */
package app.data.model2;

import java.util.List;

public class IncomeReport {
    /**
     * Both outer fields are public as well as exposed by getters, so they can be replaced directly
     * and may be null.
     */
    public List<IncomeRecord> list;
    public DailyIncome today;

    public List<IncomeRecord> getList() {
        return list;
    }

    public DailyIncome getToday() {
        return today;
    }

    public static class DailyIncome {
        private String income;
        private String invite;

        public String getIncome() {
            return income;
        }

        public String getInvite() {
            return invite;
        }
    }

    public static class IncomeRecord {
        private String date;
        private String from_user_id;
        private String income;
        /**
         * Each record holds two income strings side by side; no conversion between them happens
         * here.
         */
        private String income_usd;

        public String getDate() {
            return date;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

        public String getIncome() {
            return income;
        }

        public String getIncome_usd() {
            return income_usd;
        }
    }
}
