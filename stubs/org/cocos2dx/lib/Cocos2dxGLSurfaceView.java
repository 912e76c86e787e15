package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Cocos engine's render view (the engine is a host, not rebuilt): no rendering, only its GL thread,
 * a queue that runs each posted event in order.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public static final String GL_THREAD = "GLThread";
    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, GL_THREAD));

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        // Works without setRenderer, which GLSurfaceView's own queueEvent needs first.
        glThread.execute(r);
    }
}
