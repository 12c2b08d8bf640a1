/*
 * Holds one task with getters only: the action key, three title strings, progress as a double and
 * aware, the reward text.
 */
package app.data.model2;

/**
 * A task: its action key, titles, progress 0..1 and reward text.
 */
public class TaskItem {
    private String action;
    private String title1;
    private String title2;
    private String title3;
    private double progress;
    private String aware;

    public String getAction() {
        return action;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public double getProgress() {
        return progress;
    }

    public String getAware() {
        return aware;
    }
}
