/*
 * Tells whether a throwable or any of its causes is a TableNotFoundRematerializeException.
 */
package com.vallalor.loom.utils;

import com.vallalor.loom.nativeapi.exceptions.TableNotFoundRematerializeException;

public class ExceptionPredicates {
    // Walks the cause chain looking for a TableNotFoundRematerializeException.
    public static boolean isTableNotFoundException(Throwable t) {

        // Checks t itself first, then each cause in turn until getCause returns null; a null t
        // yields false.
        for (Throwable throwable = t; throwable != null; throwable = throwable.getCause()) {
            if (throwable instanceof TableNotFoundRematerializeException) {
                return true;
            }
        }
        return false;
    }
}
