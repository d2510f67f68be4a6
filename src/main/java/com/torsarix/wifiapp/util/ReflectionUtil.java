package com.torsarix.wifiapp.util;

import java.lang.reflect.Method;

/**
 * Calls methods a class does not make visible.
 */
public class ReflectionUtil {

    private static final String TAG = "REFLECTION_UTIL";

    /**
     * Invokes the method of that name and number of parameters, declared by the target's class or
     * a superclass, whatever its visibility. Returns its result, or null when there is no such
     * method or the call fails.
     */
    public static Object invokMethod(Object target, String methodName, Object... args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    } catch (Exception e) {
                        FonLogger.e(TAG, "invokMethod " + methodName, e);
                        return null;
                    }
                }
            }
        }
        FonLogger.e(TAG, "invokMethod: no method " + methodName);
        return null;
    }
}
