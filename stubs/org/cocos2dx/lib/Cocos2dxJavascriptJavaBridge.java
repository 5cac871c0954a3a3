package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x script bridge (the engine and its script are not rebuilt here): it
 * records and prints each script statement the Java side sends, instead of running it.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> sent = new ArrayList<>();

    public static int evalString(String value) {
        synchronized (sent) {
            sent.add(value);
        }
        System.out.println("[evalString] " + value);
        return 1;
    }

    /** Everything sent so far, in order. */
    public static List<String> sent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    public static void clear() {
        synchronized (sent) {
            sent.clear();
        }
    }
}
