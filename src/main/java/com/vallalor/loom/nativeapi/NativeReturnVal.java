/*
 * Extends NativeResult with a typed return value; the one-argument constructor records success
 * with an empty message.
 */
package com.vallalor.loom.nativeapi;

public class NativeReturnVal<T> extends NativeResult {
    public final T returnVal;

    public NativeReturnVal(T returnVal) {
        super(SUCCESS_CODE, "");
        this.returnVal = returnVal;
    }

    public NativeReturnVal(long code, String errorResult, T returnVal) {
        super(code, errorResult);
        this.returnVal = returnVal;
    }
}
