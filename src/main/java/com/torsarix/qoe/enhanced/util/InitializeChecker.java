/*
 * Guards a required value: null, or an empty String, throws NotInitializedException; any other
 * value is returned unchanged, so the check can wrap an assignment.
 */
package com.torsarix.qoe.enhanced.util;

import com.torsarix.apkb.qoe_api.exception.NotInitializedException;

public class InitializeChecker {
    private InitializeChecker(){}

    public static <T> T requireNotNullOrEmpty(T obj, String objName) throws NotInitializedException {
        if(obj == null){
            throw new NotInitializedException(objName + " cannot be null");
        }
        // Only Strings are tested for emptiness; an empty list passes.
        if(obj instanceof String && ((String) obj).isEmpty()){
            throw new NotInitializedException(objName + " cannot be empty");
        }
        return obj;
    }
}
