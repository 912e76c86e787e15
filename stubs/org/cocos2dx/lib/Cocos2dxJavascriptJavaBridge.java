package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos engine's script bridge (the engine is a host, not rebuilt): it runs no script, it keeps a
 * record of each script handed to it with the thread it came on.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final List<String[]> evaluated = new ArrayList<>();

    public static synchronized int evalString(String script) {
        evaluated.add(new String[]{script, Thread.currentThread().getName()});
        return 1;
    }

    /** The scripts evaluated so far, each {script, thread name}. */
    public static synchronized List<String[]> evaluated() {
        return new ArrayList<>(evaluated);
    }
}
