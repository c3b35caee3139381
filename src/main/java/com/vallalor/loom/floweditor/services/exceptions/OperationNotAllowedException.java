package com.vallalor.loom.floweditor.services.exceptions;

/** The user may not do this (HTTP 403). */
public class OperationNotAllowedException extends ServiceException {
    public OperationNotAllowedException(String errorCode, Object... params) {
        super(errorCode, params);
    }
}
