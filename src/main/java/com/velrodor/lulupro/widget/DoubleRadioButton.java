/*
 * A radio button that passes each touch event to a GestureDetector and then to the normal radio
 * button handling, so clicking and checking still work. Single taps and double taps are reported
 * to the listener only while the button is already checked.
 */
package com.velrodor.lulupro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

public class DoubleRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
    public GestureDetector gestureDetector;
    public GestureDetector.SimpleOnGestureListener gestureListener;
    public DoubleClickListener doubleClickListener;

    public DoubleRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.radioButtonStyle);
    }

    public DoubleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initGestures(context);
    }

    public final void initGestures(Context context) {
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // The tap that checks an unchecked button reports nothing, because the detector
                // sees the event before the normal handling changes the checked state.
                if(doubleClickListener!=null && isChecked())
                    doubleClickListener.onDoubleClick(DoubleRadioButton.this);

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // Fires on the first tap's release, so a double tap on a checked button reports
                // onSingleClick first and then onDoubleClick.
                if(doubleClickListener!=null && isChecked())
                    doubleClickListener.onSingleClick(DoubleRadioButton.this);

                return super.onSingleTapUp(e);
            }
        };
        // Created in the constructor, so onTouchEvent always has a detector to use.
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, and the normal touch handling always runs after it.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setDoubleClickListener(DoubleClickListener listener){
        // Passing null stops all callbacks.
        this.doubleClickListener = listener;
    }

    public interface DoubleClickListener {
        void onDoubleClick(View view);
        void onSingleClick(View view);
    }

}
