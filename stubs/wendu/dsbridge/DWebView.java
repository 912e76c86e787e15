package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Stand-in for DSBridge-Android 2.x's DWebView (no registry serves 2.x), written from its callers.
 * The page calls Java through the object registered as "_dsbridge": call(method, argsJson) finds the method that
 * the object given to setJavascriptInterface declares, taking a JSONObject (and a CompletionHandler when the page
 * passed a callback name under "_dscbstub"), marked @JavascriptInterface. A sync call gets the return value as
 * text; an async call gets its answers through the page's callback function. callHandler calls a function the page
 * registered (window._dsf).
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object jsb;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String args) {
                return callJava(methodName, args);
            }
        }, BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        jsb = object;
    }

    private String callJava(String methodName, String argStr) {
        if (jsb == null || methodName == null) {
            return "";
        }
        try {
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            String callback = args.has(CALLBACK_KEY) ? args.getString(CALLBACK_KEY) : null;
            args.remove(CALLBACK_KEY);
            Method method = null;
            if (callback != null) {
                try {
                    method = jsb.getClass().getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                } catch (NoSuchMethodException e) {
                    callback = null;
                }
            }
            if (method == null) {
                method = jsb.getClass().getDeclaredMethod(methodName, JSONObject.class);
            }
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return "";
            }
            method.setAccessible(true);
            Object ret = callback == null ? method.invoke(jsb, args) : method.invoke(jsb, args, answerTo(callback));
            return ret == null ? "" : ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private CompletionHandler answerTo(final String callback) {
        return new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                answer(retValue, true);
            }

            @Override
            public void complete() {
                answer("", true);
            }

            @Override
            public void setProgressData(String value) {
                answer(value, false);
            }

            private void answer(String value, boolean last) {
                evaluateJavascript("try{" + callback + "(" + JSONObject.quote(value == null ? "" : value) + ");"
                        + (last ? "delete window." + callback + ";" : "") + "}catch(e){}");
            }
        };
    }

    public void callHandler(String method, Object[] args) {
        JSONArray array = new JSONArray(args == null ? Arrays.asList() : Arrays.asList(args));
        evaluateJavascript("window._dsf&&window._dsf." + method + "&&window._dsf." + method + ".apply(null," + array + ")");
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }
}
