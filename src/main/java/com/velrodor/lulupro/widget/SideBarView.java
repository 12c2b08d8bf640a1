/*
 * Draws a vertical column of index letters and reports which letter a finger is on. onDraw splits
 * the view height into one equal row per entry in letters and draws each label centred in its row.
 * onTouchEvent maps the touch height onto the same rows, highlights the touched row and passes its
 * letter and an overlay visibility to the registered LetterTouchListener. The overlay is shown on
 * press and hidden on release or cancel.
 */
package com.velrodor.lulupro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velrodor.lulupro.R;

public class SideBarView extends View {
    /**
     * Twenty-seven labels, drawn top to bottom in array order.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};
    /**
     * -1 means no row is highlighted; otherwise it is an index into letters.
     */
    public int selectedIndex = -1;
    public boolean touching;
    /**
     * Cached by onDraw and read by onTouchEvent, so drawing and hit-testing use the same row
     * height.
     */
    public int viewHeight;
    public int viewWidth;
    public int touchedIndex;
    public Paint paint;
    public LetterTouchListener letterListener;
    /**
     * 11sp converted to pixels using the display density.
     */
    public int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);


    }


    @SuppressLint("UseCompatLoadingForColors")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Integer division, so leftover pixels stay empty at the bottom; for example, 540 / 27
        // gives 20.
        int itemHeight = viewHeight / letters.length;
        for (int i = 0; i < letters.length; i++) {
            float xPos = viewWidth / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom edge of row i, so with 20-pixel rows row 0
            // draws at y = 20.
            float yPos = itemHeight * i + itemHeight;
            if (selectedIndex == i) {
                paint.setColor(getResources().getColor(R.color.color_3));
            } else {
                paint.setColor(getResources().getColor(R.color.c_refresh_txt));
            }
            canvas.drawText(letters[i], xPos, yPos, paint);

        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Map the vertical touch position to a letter index
        touchedIndex = (int) (event.getY() / viewHeight * letters.length);
        // With viewHeight 540, a touch at y = 100 gives 100 / 540 * 27 = 5.0, which is index 5,
        // "F".
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returns before the shared update below, so the selection stays cleared.
                letterListener.setLetterVisibility(View.GONE);
                selectedIndex = -1;
                touching = false;
                return true;
            case MotionEvent.ACTION_DOWN:
                letterListener.setLetterVisibility(View.VISIBLE);
                letterListener.setLetter(letters[touchedIndex]);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag above or below the view yields an out-of-range index, which is ignored so
                // the last letter stays selected.
                if (touchedIndex > -1 && touchedIndex < letters.length) {
                    letterListener.setLetter(letters[touchedIndex]);

                } else {
                    return true;
                }
                break;
            default:
                // Other actions change neither the selection nor the overlay.
                return true;
        }
        selectedIndex = touchedIndex;
        touching = true;
        return true;

    }

    /**
     * Call this before any touch arrives, since onTouchEvent uses the listener without a null
     * check.
     */
    public void setLetterTouchListener(LetterTouchListener letterTouchListener) {
        letterListener = letterTouchListener;
    }

    public interface LetterTouchListener {
        void setLetter(String letter);

        /**
         * Receives View.VISIBLE on press and View.GONE on release or cancel.
         */
        void setLetterVisibility(int visibility);

    }


}
