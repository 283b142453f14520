package com.example.logomaker.helpers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtills {

    // Part of the window height that must be covered for the keyboard to count as open
    private static final float OPEN_RATIO = 0.25f;

    /**
     * Reports each show and hide of the soft keyboard, judged on every layout of the content root
     * by how much of the window lies below the visible display frame.
     */
    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(frame);
                int height = root.getRootView().getHeight();
                // E.g. window height 2000, frame bottom 1200: 800 px covered exceeds 500, so open;
                // bars under a quarter never count.
                boolean visible = height - frame.bottom > height * OPEN_RATIO;
                // Only changes are reported; lastVisible starts false, so the first call made is
                // always a show.
                if (visible != lastVisible) {
                    lastVisible = visible;
                    listener.onToggleSoftKeyboard(visible);
                }
            }
        });
    }

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }
}
