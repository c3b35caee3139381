/*
 * Service exception for optimistic lock conflicts, built from an error code and its parameters.
 */
package com.vallalor.loom.floweditor.services.exceptions;

public class OptimisticLockException extends ServiceException {
    public OptimisticLockException(String errorCode, Object...params) {
        super(errorCode, params);
    }
}
