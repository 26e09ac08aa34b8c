/*
 * Detects the soft keyboard opening and closing by checking the window's visible frame on every
 * global layout pass. The first pass stores the frame bottom as the full height. Later passes take
 * the keyboard height as how far the frame has shrunk from that height. Each change after the
 * first pass sets keyboardShowing and notifies every registered listener that the keyboard was
 * shown or hidden.
 */
package com.calsabex.driver.util.keyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class KeyboardAwareLayout extends RelativeLayout {
    private List<KeyboardStateListener> keyboardListeners;
    private int                         previousKeyboardHeight = -1;
    private int                         keyboardHeight         = -1;
    protected int                       fullHeight             = 0;
    protected boolean                   keyboardShowing        = false;
    private Context                     mContext;

    public KeyboardAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The listener casts the constructor's context to Activity, so the layout must be inflated
        // with an Activity context.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                ((Activity) mContext).getWindow().
                        getDecorView().getWindowVisibleDisplayFrame(r);
                if (fullHeight == 0) {
                    fullHeight = r.bottom;
                }
                // For a full height of 1920 and a visible bottom of 1100, keyboardHeight is 820
                // and counts as shown; a value of 0 or less counts as hidden.
                keyboardHeight = fullHeight - r.bottom;
                // the first layout pass only records the initial height
                if (previousKeyboardHeight != -1 && keyboardHeight != previousKeyboardHeight) {
                    if (keyboardHeight > 0) {
                        keyboardShowing = true;
                        if (keyboardListeners != null) {
                            for (KeyboardStateListener listener : keyboardListeners) {
                                listener.onKeyboardShown(keyboardHeight);
                            }
                        }
                    } else {
                        keyboardShowing = false;
                        if (keyboardListeners != null) {
                            for (KeyboardStateListener listener : keyboardListeners) {
                                listener.onKeyboardHidden();
                            }
                        }
                    }
                }
                // Stored so that the next pass notifies listeners only when the height has
                // changed.
                previousKeyboardHeight = keyboardHeight;
            }
        });
    }

    /**
     * The list is created on the first add; adding a listener twice stores it twice, so it is then
     * notified once per entry.
     */
    public void addKeyboardListener(KeyboardStateListener listener) {
        if (keyboardListeners == null) {
            keyboardListeners = new ArrayList<>();
        }
        keyboardListeners.add(listener);
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public interface KeyboardStateListener {
        void onKeyboardHidden();

        void onKeyboardShown(int keyboardHeight);
    }
}
