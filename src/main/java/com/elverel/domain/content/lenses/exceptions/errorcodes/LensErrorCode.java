/*
 * Lists the error codes of lens operations. Each constant holds a fixed int in the 180001 to
 * 180004 range, and getErrorCode returns it through IErrorCode.
 */
package com.elverel.domain.content.lenses.exceptions.errorcodes;

import com.elverel.domain.exceptions.IErrorCode;

/**
 * The error codes of the lens operations.
 */
public enum LensErrorCode implements IErrorCode {
    LENS_DESTINATION_PROJECT_NOT_FOUND(180001),
    LENS_MOVE_INSUFFICIENT_PERMISSIONS_ON_DESTINATION_PROJECT(180002),
    LENS_CHANGE_OWNER_DISABLED(180003),
    LENS_CHANGE_OWNER_TO_GUEST(180004);

    private final int m_errorCode;

    LensErrorCode(int errorCode) {
        m_errorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return m_errorCode;
    }
}
