// Helper shared by the ad SDK stand-ins in stubs/ (Baidu com.baidu.mobads, GDT com.qq.e, Kuaishou com.kwad,
// Pangle com.bytedance.sdk): it belongs to no SDK. It posts an SDK's callbacks to the main thread, makes an ad's view
// and shows a full-screen ad over the activity it is given.
package adsdkstub;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStage {
    /** Tags of the views a stand-in ad shows: the ad's body (a tap is a click) and its close control. */
    public static final String AD = "ad", CLOSE = "ad_close";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStage() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** An empty code id is a placement the network has no ad for. */
    public static boolean noFill(String codeId) {
        return codeId == null || codeId.trim().isEmpty();
    }

    /** The activity a full-screen ad started from a context shows over: the context itself, else the top one. */
    public static Activity activityOf(Context c) {
        return c instanceof Activity ? (Activity) c : com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static boolean canShow(Activity a) {
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }

    /** The ad's own view: its text, tapped for a click; onShown runs once when it is first attached to a window. */
    public static View adView(Context c, String text, Runnable onClick, Runnable onShown) {
        TextView v = new TextView(c);
        v.setText(text);
        v.setTag(AD);
        v.setOnClickListener(x -> onClick.run());
        if (onShown != null) whenShown(v, onShown);
        return v;
    }

    /** Runs onShown once v is in a window: at once (posted) if it is already, or when it is attached. */
    public static void whenShown(View v, Runnable onShown) {
        if (v == null || v.isAttachedToWindow()) {
            post(onShown);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View x) {
                x.removeOnAttachStateChangeListener(this);
                onShown.run();
            }
            @Override public void onViewDetachedFromWindow(View x) {}
        });
    }

    /** Sets a tap on each view to run onClick. */
    public static void clicks(java.util.List<View> views, Runnable onClick) {
        if (views != null) for (View v : views) if (v != null) v.setOnClickListener(x -> onClick.run());
    }

    /** A close control added to parent: it removes the parent from its own parent and runs onClose. */
    public static void addClose(ViewGroup parent, Runnable onClose) {
        Button b = new Button(parent.getContext());
        b.setText("Close");
        b.setTag(CLOSE);
        b.setOnClickListener(x -> {
            if (parent.getParent() instanceof ViewGroup) ((ViewGroup) parent.getParent()).removeView(parent);
            onClose.run();
        });
        parent.addView(b);
    }

    /** Shows a full-screen ad over the activity's content; false when the activity can't show one. */
    public static boolean showOver(Activity a, String text, Runnable onClick, Runnable onClose) {
        if (!canShow(a)) return false;
        FrameLayout layer = new FrameLayout(a);
        layer.addView(adView(a, text, onClick, null));
        addClose(layer, onClose);
        ((ViewGroup) a.getWindow().getDecorView().findViewById(android.R.id.content)).addView(layer);
        return true;
    }
}
