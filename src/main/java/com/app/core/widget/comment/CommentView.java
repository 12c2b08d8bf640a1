/*
 * Builds a bottom input bar over a dimmed backdrop and tracks whether it is open. showInput fills
 * the box, shows the view and asks for the soft keyboard; hide closes both, reapplies the system
 * UI flags when hideNav is set and tells the listener. attach adds the view to a root and watches
 * a window for the keyboard closing, which also closes the input, unless notView is set.
 */
package com.app.core.widget.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One-line text input laid over a screen: a dimmed backdrop with an edit box and a send button at
 * the bottom. The screen attaches it to its root, opens it with a hint and a start text, and gets
 * the sent text and the close back through {@link CommentListener}.
 */
public class CommentView extends FrameLayout {

    public interface CommentListener {
        void onSendComment(String content);

        void onCommentHide();
    }

    private final EditText input;
    private CommentListener listener;
    /**
     * When true, showInput returns early and the keyboard watcher does not close the view.
     */
    private boolean notView;
    private boolean hideNav;
    /**
     * Keyboard state seen at the last layout pass, so the watcher reacts only to an open-to-closed
     * change.
     */
    private boolean keyboardOpen;

    public CommentView(Context context) {
        super(context);
        // Alpha 0x66 of 0xFF, about 40% black, dims the screen behind the bar; tapping that
        // backdrop closes the input.
        setBackgroundColor(0x66000000);
        setVisibility(GONE);
        setOnClickListener(v -> hide());

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        // Makes the bar consume its own taps so they do not reach the backdrop's click listener
        // and close the input.
        bar.setClickable(true);
        // 8 dp in pixels, e.g. 16 px at density 2.0.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);

        input = new EditText(context);
        input.setSingleLine(true);
        input.setTextColor(Color.BLACK);
        // Zero width with weight 1 gives the box all width the send button leaves free.
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView send = new TextView(context);
        send.setText("Send");
        send.setTextColor(Color.BLACK);
        send.setGravity(Gravity.CENTER);
        send.setPadding(pad, pad, pad, pad);
        // The listener gets the text before hide runs, so a send yields onSendComment then
        // onCommentHide; empty text is sent too.
        send.setOnClickListener(v -> {
            String content = input.getText().toString();
            if (listener != null) {
                listener.onSendComment(content);
            }
            hide();
        });
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Adds this view over root. When the soft keyboard of keyboardRoot's window closes while the
     * input is open, the input closes too.
     */
    public void attach(ViewGroup root, ViewGroup keyboardRoot) {
        // A View can have only one parent, so a second attach call throws IllegalStateException.
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        keyboardRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                keyboardRoot.getWindowVisibleDisplayFrame(frame);
                // Height of the root view below the visible frame, which the soft keyboard covers
                // when open.
                int hidden = keyboardRoot.getRootView().getHeight() - frame.bottom;
                // More than a quarter of the height counts as open; e.g. root 2000 px with frame
                // bottom 1200 gives 800 > 500, open, while bottom 2000 gives 0, closed.
                boolean open = hidden > keyboardRoot.getRootView().getHeight() / 4;
                if (keyboardOpen && !open && getVisibility() == VISIBLE && !notView) {
                    hide();
                }
                keyboardOpen = open;
            }
        });
    }

    public void setUpCommentViewListener(CommentListener listener) {
        this.listener = listener;
    }

    public void showInput(String hint, CharSequence text) {
        if (notView) {
            return;
        }
        input.setHint(hint);
        input.setText(text == null ? "" : text);
        input.setSelection(input.getText().length());
        setVisibility(VISIBLE);
        // Raises the view above siblings added to root after it.
        bringToFront();
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        setVisibility(GONE);
        if (hideNav && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(5890);
        }
        // Fires on every call, also when the view was already hidden.
        if (listener != null) {
            listener.onCommentHide();
        }
    }

    /** While true (the screen is paused) the input stays closed. */
    public void setNotView(boolean notView) {
        this.notView = notView;
        // Closing only when visible keeps a pause from firing onCommentHide for an input that was
        // never open.
        if (notView && getVisibility() == VISIBLE) {
            hide();
        }
    }

    /** When true, closing the input hides the system bars again. */
    public void setHideNav(boolean hideNav) {
        this.hideNav = hideNav;
    }
}
