/*
 * Routes the library's log messages either to a listener installed by the app or to
 * android.util.Log, choosing on each call. The listener is one static field shared by the whole
 * process. dO appends a JSON dump of an object to the message, using a Gson that drops annotated
 * fields.
 */
package com.torsarix.performance.utils;

import android.util.Log;

import com.torsarix.performance.gson.ExcludeGson;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Performance library logger. Logs go to the listener when one is set, otherwise to logcat.
 */
public class FonLog {

    public interface Listener {
        void d(String tag, String msg, Throwable throwable);

        void i(String tag, String msg, Throwable throwable);

        void e(String tag, String msg, Throwable throwable);
    }

    /**
     * Null means logcat; setListener(null) switches back to it.
     */
    private static Listener listener;

    /**
     * Built once and reused by dO; a Gson instance can be shared across threads.
     */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(ExcludeGson.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Classes are never excluded as a whole, only single annotated fields.
            return false;
        }
    }).create();

    private FonLog() {
    }

    public static void setListener(Listener fonLogListener) {
        listener = fonLogListener;
    }

    public static void d(String tag, String msg) {
        // The listener or Log.d receives a null throwable here.
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (listener != null) {
            listener.d(tag, msg, throwable);
        } else {
            Log.d(tag, msg, throwable);
        }
    }

    /**
     * Logs the object as JSON, without its @ExcludeGson fields.
     */
    public static void dO(String tag, String msg, Object object) {
        // The JSON follows msg with no separator, so "state: " plus an object logs "state: {...}",
        // and a null object logs "state: null".
        d(tag, msg + GSON.toJson(object));
    }

    public static void i(String tag, String msg) {
        if (listener != null) {
            listener.i(tag, msg, null);
        } else {
            // There is no throwable overload for info, so the listener always gets null for it.
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (listener != null) {
            listener.e(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }
}
