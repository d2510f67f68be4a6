/*
 * Gated logging helper: nothing is logged or toasted until initialize(true) sets the shared static
 * enabled flag. Each log line takes the calling class and line number as its tag, cut or padded to
 * 40 characters. The message is prefixed with the bracketed tag, cut or padded to 20. Padding uses
 * the SEPARATOR character rather than spaces.
 */
package com.torsarix.wifiapp.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class FonLogger {

    private static final int CLASS_LENGTH = 40;
    private static final int TAG_LENGTH = 20;
    private static final char SEPARATOR = '´';

    /**
     * Defaults to false, so any call made before initialize() is silently dropped.
     */
    private static boolean enabled = false;

    public static void initialize(boolean initEnabled) {
        FonLogger.enabled = initEnabled;
    }

    /**
     * Note: Use only for viewing information
     */
    public static boolean isEnabled(){
        return enabled;
    }

    public static void i(String pTag, String pMsg) {
        i(pTag, pMsg, null);
    }

    public static void i(String pTag, String pMsg, Throwable tr) {
        if (isEnabled()) {
            Log.i(writeAtFixedLength(getSimpleClassName(), CLASS_LENGTH), writeAtFixedLength("[" + pTag + "]", TAG_LENGTH) + " " + pMsg, tr);
        }
    }

    public static void e(String pTag, String pMsg) {
        e(pTag, pMsg, null);
    }

    public static void e(String pTag, String pMsg, Throwable e) {
        if (isEnabled()) {
            Log.e(writeAtFixedLength(getSimpleClassName(), CLASS_LENGTH), writeAtFixedLength("[" + pTag + "]", TAG_LENGTH) + " " + pMsg, e);
        }
    }

    /**
     * Example: "[Net]" at length 20 becomes "[Net]" plus 15 separators. A tag longer than 18
     * characters is cut and loses its closing bracket. Null or empty gives 20 separators.
     */
    private static String writeAtFixedLength(String pString, int pLength) {
        String result;
        if ((pString == null) || (pString.isEmpty())) {
            result = completeWithWhiteSpaces("", pLength);
        } else if (pLength < pString.length()) {
            result = pString.substring(0, pLength);
        } else {
            result = completeWithWhiteSpaces(pString, pLength - pString.length());
        }
        return result;
    }

    private static String completeWithWhiteSpaces(String pString, int pLenght) {
        String result = pString;
        for (int i = 0; i < pLenght; i++) {
            result += SEPARATOR;
        }
        return result;
    }

    private static String getSimpleClassName() {
        String result = "";
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().contains("FonLog")) {
                String[] split = element.getClassName().split("\\.");
                result = split[split.length - 1] + ":" + element.getLineNumber();
                break;
            }
        }
        return result;
    }

    public static void toastL(Context context, String message){
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void toastS(Context context, String message){
        toast(context, message, Toast.LENGTH_SHORT);
    }

    private static void toast(Context context, String message, int length){
        if (isEnabled()) {
            try{
                Toast.makeText(context, message, length).show();
            } catch(Exception exception) {
                // A failed toast is logged rather than rethrown; the enabled check has already
                // passed at this point.
                FonLogger.e("FON LOGGER", "ERROR shown toast!!! - Message: " + message, exception);
            }
        }
    }

}
