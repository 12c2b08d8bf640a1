/*
 * Carries one income level record: a level number, money amounts kept as strings, two integer time
 * counts, and two lists of untyped elements. Each field has a getter and setter that assign and
 * return it directly, so a caller gets back the same list reference it set, not a copy.
 */
package app.data.model2;

import java.util.List;

public class IncomeLevelInfo {
    private int level;
    /**
     * The amounts here and in the other String fields are strings, so any arithmetic needs parsing
     * by the caller, and a null or non-numeric value passes through unchanged.
     */
    private String base_income;
    private String task_subsidy;
    private int total_time;
    private String active_bonus;
    /**
     * The element type is Object, so callers must cast or inspect each entry themselves.
     */
    private List<Object> mission;
    private List<Object> levels;
    private int online_time;

    public String getActive_bonus() {
        return active_bonus;
    }

    public String getBase_income() {
        return base_income;
    }

    public int getLevel() {
        return level;
    }

    public List<Object> getLevels() {
        return levels;
    }

    public List<Object> getMission() {
        return mission;
    }

    public int getOnline_time() {
        return online_time;
    }

    public String getTask_subsidy() {
        return task_subsidy;
    }

    public int getTotal_time() {
        return total_time;
    }

    public void setActive_bonus(String active_bonus) {
        this.active_bonus = active_bonus;
    }

    public void setBase_income(String base_income) {
        this.base_income = base_income;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevels(List<Object> levels) {
        this.levels = levels;
    }

    public void setMission(List<Object> mission) {
        this.mission = mission;
    }

    public void setOnline_time(int online_time) {
        this.online_time = online_time;
    }

    public void setTask_subsidy(String task_subsidy) {
        this.task_subsidy = task_subsidy;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }
}
