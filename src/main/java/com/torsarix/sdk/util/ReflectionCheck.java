/*
 * Loads a class by name, then either instantiates it through its no-argument constructor or calls
 * a named public no-argument method, casting the result unchecked to the caller's type.
 */
package com.torsarix.sdk.util;

public class ReflectionCheck {

    private static final String LOG_TAG = "REFLECTION-CHECK";
    private static final Class LOG_CLASS = ReflectionCheck.class;

    @SuppressWarnings("unchecked")
    public static <T> T getClassForName(String name) throws Exception {
        return  (T) Class.forName(name).newInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getClassForName(String name, String methodName) throws Exception {
        Class clazz = Class.forName(name);
        // The Class object is passed as receiver, which invoke ignores when the method is static.
        return (T) clazz.getMethod(methodName).invoke(clazz);
    }
}
