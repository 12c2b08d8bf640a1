/*
 * An immutable wrapper for a single int progress value that is fixed at construction.
 */
package app.data.model2;

public class ProgressData {
    
    private int progress;

    public ProgressData(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
