/*
 * Lets Cocos script call Java methods by name. `call` takes a method name, a JSON argument string
 * and an optional callback id. It finds a matching method on the object stored by `bindBridge`,
 * invokes it and returns the result as a string. When a callback id is given, replies are
 * URL-encoded, formatted into a script with that id, queued onto the bound `GLSurfaceView`'s
 * render thread and evaluated through the cocos service. `bindBridge` must run before `call` does
 * anything, and `recycle` clears both references so later calls return an empty string.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.RouterManager;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 用于调用cocos api 时传递的桥梁对象
     */
    private static Object sCocosBridgeObj;

    /**
     * 用于关联 GLSurfaceView ，以便主动交给Cocos 执行方法调用
     */
    private static GLSurfaceView sCocos2dxGLSurfaceView;


    /**
     * 设置调用网络段接口 时候所需要的 回调对象 和 绑定渲染类
     *
     * @param bridgeObj     承载 cocos api 的桥梁类
     * @param cocos2dxGLSurfaceView 执行脚本回调所用的渲染视图
     */
    public static void bindBridge(Object bridgeObj, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = bridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }


    /**
     * 作为普通 API 被cocos 通过Java 反射调用的入口方法
     *
     * @param method 方法名
     * @param argStr json 参数
     * @param callId callback id
     * @return 方法返回值的字符串形式，失败时为空串
     */
    public static String call(String method, String argStr, String callId) {

        // Without a bound bridge object or a method name there is nothing to dispatch, so the
        // caller gets "" rather than an exception.
        if (sCocosBridgeObj == null || TextUtils.isEmpty(method)) {
            return "";
        }
        Class<?> intance = sCocosBridgeObj.getClass();

        try {
            // A callback is wanted only when the caller passes a non-empty callId.
            boolean hasCallback = !TextUtils.isEmpty(callId);
            // A null or malformed argStr throws JSONException here, which the outer catch turns
            // into an empty-string result.
            JSONObject jsonObj = new JSONObject(argStr);
            Method javaMethod = null;
            if (hasCallback) {
                try {
                    // getDeclaredMethod only sees methods declared on the bridge object's own
                    // class, not inherited ones, so bridge methods must be declared there with
                    // exactly these parameter types.
                    javaMethod = intance.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If no (JSONObject, CompletionHandler) overload exists, the single-argument
                    // form is used and the callback is dropped. If that is missing too,
                    // NoSuchMethodException reaches the outer catch and "" is returned.
                    javaMethod = intance.getDeclaredMethod(method, JSONObject.class);
                    hasCallback = false;
                }

            } else {
                javaMethod = intance.getDeclaredMethod(method, JSONObject.class);
            }

            // Allows non-public bridge methods to be invoked.
            javaMethod.setAccessible(true);
            Object result;
            if (hasCallback) {

                result = javaMethod.invoke(sCocosBridgeObj, jsonObj, new CompletionHandler() {
                    @Override
                    public void complete(String data) {
                        // Both complete variants and setProgressData go through sendResponse, so
                        // final and progress replies reach the script the same way.
                        sendResponse(data, true);
                    }

                    @Override
                    public void complete() {
                        sendResponse("", true);
                    }

                    @Override
                    public void setProgressData(String data) {
                        sendResponse(data, false);
                    }


                    private void sendResponse(String responseData, boolean finished) {

                        try {
                            // A null reply is sent as an empty value. The URL-encoded text then
                            // has one fixed pattern replaced before it is placed in the script.
                            String value = URLEncoder.encode(responseData == null ? "" : responseData, java.nio.charset.Charset.defaultCharset()).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final String js = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callId, value);
                            // Once recycle has run there is no view to queue on, so the reply is
                            // silently dropped.
                            if(sCocos2dxGLSurfaceView != null) {
                                // queueEvent runs the runnable on the GL rendering thread, so the
                                // script is evaluated on the thread that renders the Cocos view.
                                sCocos2dxGLSurfaceView.queueEvent(() -> runScript(js));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void runScript(final String js) {
                        RouterManager.getInstance().getCocosService().evalScript(js);
                    }
                });
            } else {


                result = javaMethod.invoke(sCocosBridgeObj, jsonObj);
            }


            // A void or null return becomes "", so the caller always receives a non-null string.
            return (result == null ? "" : result).toString();


        } catch (Exception e) {
            e.printStackTrace();

            // just ignore
        }
        return "";
    }


    /**
     * 当cocos activity onDestroy 时回收
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }

}
