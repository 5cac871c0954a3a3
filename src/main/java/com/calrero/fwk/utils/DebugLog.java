/*
 * Gives callers one place to ask LogUtils whether debug mode is on, beside log overloads that
 * discard their arguments.
 */
package com.calrero.fwk.utils;

// All logging calls are no-ops.
public final class DebugLog {

    public static boolean isDebug() {
        return LogUtils.isDebug();
    }

    public static void log(){
    }

    public static void log(String msg){
    }

    public static void log(String tag,Object value){
    }

    public static void log(String tag,Object v1,Object v2,Object v3){
    }

}
