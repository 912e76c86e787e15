/*
 * Resizes the first child of an activity's content FrameLayout when the window's visible area
 * shrinks, as when a soft keyboard appears. A global-layout listener on that child calls
 * adjustForKeyboard on each layout pass; it compares the visible frame height with the last one
 * seen and, only on a change, sets the child's layout height and requests layout. The constructor
 * reads child 0 and casts its params, so it needs the content view already set. detach removes the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardAdjuster {
    private View childView;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams childLayoutParams;
    private final FrameLayout contentView;

    public KeyboardAdjuster(Activity activity) {
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        childView = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long time = System.currentTimeMillis();
                {
                    adjustForKeyboard();
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1679038284860L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The same params object is changed in place later; requestLayout makes the new height
        // take effect.
        childLayoutParams = (FrameLayout.LayoutParams) childView
                .getLayoutParams();
    }

    private void adjustForKeyboard() {
        long time = System.currentTimeMillis();
        {
            int visibleHeight = getVisibleHeight();
            if (visibleHeight != lastVisibleHeight) {
                int totalHeight = contentView.getMeasuredHeight();
                int hiddenHeight = totalHeight - visibleHeight;
                // Example: content 2000 px, visible 1400 gives hidden 600, above 500, so the child
                // shrinks to 1400; visible 1700 gives hidden 300, so it is set back to the full
                // 2000.
                if (hiddenHeight > totalHeight / 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // On KitKat and later the height from StatusBarUtils3.getStatusBarHeight
                        // is added to the visible height.
                        childLayoutParams.height = totalHeight - hiddenHeight + StatusBarUtils3.getStatusBarHeight(contentView.getResources());
                    } else {
                        childLayoutParams.height = totalHeight - hiddenHeight;
                    }
                } else {
                    childLayoutParams.height = totalHeight;
                }
                childView.requestLayout();
                // Stored only after applying, so a pass with an unchanged height does not call
                // requestLayout again and trigger yet another layout pass.
                lastVisibleHeight = visibleHeight;
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long time = System.currentTimeMillis();
        Rect visibleFrame = new Rect();
        childView.getWindowVisibleDisplayFrame(visibleFrame);
        // Height of the window's visible display frame, which shrinks by the area the system
        // covers, such as the soft keyboard.
        int visibleHeight = visibleFrame.bottom - visibleFrame.top;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return visibleHeight;
    }

    public void detach() {
        long time = System.currentTimeMillis();
        {
            // layoutListener is nulled after removal, so a second call does nothing.
            if (layoutListener != null && childView != null) {
                childView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
