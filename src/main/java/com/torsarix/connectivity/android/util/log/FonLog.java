/*
 * Routes log calls to one process-wide Listener held in a static field; while that field is null,
 * every print method does nothing. setListener replaces any earlier listener, and passing null
 * turns logging off again. Each level (inform, debug, error) forwards to the matching listener
 * method i, d or e, passing either the throwable or null. The five-argument overloads pass the
 * throwable when logTraceException is false and drop it when true.
 */
package com.torsarix.connectivity.android.util.log;

public class FonLog {

  private static Listener listener;

  public static boolean hasListener() {
    return listener != null;
  }

  public static void setListener(Listener _listener) {
    listener = _listener;
  }

  public static void printInform(Class logClass, String logTag, String msg) {
    if (listener != null) {
      listener.i(logClass, logTag, msg, null);
    }
  }

  public static void printInform(Class logClass, String logTag, String msg, Throwable t) {
    if (listener != null) {
      listener.i(logClass, logTag, msg, t);
    }
  }

  /**
   * With logTraceException true the listener gets null instead of t, so printInform(c, tag, msg,
   * ex, true) reaches it without the exception.
   */
  public static void printInform(Class logClass, String logTag, String msg, Throwable t, boolean logTraceException) {
    if (listener != null) {
      if (!logTraceException) {
        listener.i(logClass, logTag, msg, t);
      } else {
        listener.i(logClass, logTag, msg, null);
      }
    }
  }

  public static void printDebug(Class logClass, String logTag, String msg) {
    if (listener != null) {
      listener.d(logClass, logTag, msg, null);
    }
  }

  public static void printDebug(Class logClass, String logTag, String msg, Throwable t) {
    if (listener != null) {
      listener.d(logClass, logTag, msg, t);
    }
  }

  public static void printDebug(Class logClass, String logTag, String msg, Throwable t, boolean logTraceException) {
    if (listener != null) {
      if (!logTraceException) {
        listener.d(logClass, logTag, msg, t);
      } else {
        listener.d(logClass, logTag, msg, null);
      }
    }
  }

  public static void printError(Class logClass, String logTag, String msg) {
    if (listener != null) {
      listener.e(logClass, logTag, msg, null);
    }
  }

  public static void printError(Class logClass, String logTag, String msg, Throwable t) {
    if (listener != null) {
      listener.e(logClass, logTag, msg, t);
    }
  }

  public static void printError(Class logClass, String logTag, String msg, Throwable t, boolean logTraceException) {
    if (listener != null) {
      if (!logTraceException) {
        listener.e(logClass, logTag, msg, t);
      } else {
        listener.e(logClass, logTag, msg, null);
      }
    }
  }

  /**
   * Implementations receive the calling class, tag, message and optional throwable for each level.
   */
  public interface Listener {

    // Errors
    void e(Class logClass, String logTag, String msg, Throwable t);

    // Information
    void i(Class logClass, String logTag, String msg, Throwable t);

    // Debug
    void d(Class logClass, String logTag, String msg, Throwable t);

    /**
     * This class never calls printLog; what it returns is left to the Listener implementation.
     */
    String printLog();
  }

}
