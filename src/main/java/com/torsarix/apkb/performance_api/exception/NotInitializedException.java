/*
 * Checked exception whose no-argument constructor is protected, so outside code must pass a
 * message.
 */
package com.torsarix.apkb.performance_api.exception;

public class NotInitializedException extends Exception{
    protected NotInitializedException(){
        super();
    }

    public NotInitializedException(String message){
        super(message);
    }
}
