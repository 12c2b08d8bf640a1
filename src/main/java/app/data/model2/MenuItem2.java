/*
 * One menu entry: an int drawable, a name and an Android View.OnClickListener. The constructor
 * sets all three, and the setters can replace each of them later.
 */
package app.data.model2;

import android.view.View;

public class MenuItem2 {
    private int drawable;
    private String name;
    private View.OnClickListener clickListener;

    /**
     * No argument is checked, so a null name or listener is stored as given.
     */
    public MenuItem2(int drawable, String name, View.OnClickListener clickListener) {
        this.drawable = drawable;
        this.name = name;
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
