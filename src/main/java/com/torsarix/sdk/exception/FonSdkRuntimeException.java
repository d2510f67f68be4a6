/*
 * Unchecked SDK exception; the Exception constructor copies that exception's message and cause
 * instead of wrapping it.
 */
package com.torsarix.sdk.exception;

/**
 * Fon Sdk Runtime Exception class
 */
public class FonSdkRuntimeException extends  RuntimeException{
    public FonSdkRuntimeException(Exception cause){
        super(cause.getMessage(),cause.getCause());
    }

    public FonSdkRuntimeException(String message){
        super(message);
    }

}
