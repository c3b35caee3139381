/*
 * Numeric codes for authorization failures, exposed through IErrorCode.
 */
package com.elverel.domain.authorization.exceptions.errorcodes;

import com.elverel.domain.exceptions.IErrorCode;

public enum AuthorizationErrorCode implements IErrorCode {

    /**
     * Codes run from 130000 to 130004 in declaration order. Callers get the number from
     * getErrorCode, not from the ordinal, so reordering the constants leaves the codes unchanged.
     */
    AUTHORIZATION_CAPABILITY_NOT_ALLOWED_FOR_CONTENT(130000),
    PERMISSIONS_ARE_NOT_EDITABLE_PROJECT_LOCKED(130001),
    PERMISSIONS_ARE_NOT_EDITABLE_TABS_ENABLED(130002),
    PERMISSIONS_SET_PERMISSIONS_FOR_RESOURCE_FAILED(130003),
    PERMISSIONS_SET_PERMISSION_TEMPLATES_FAILED(130004);

    private int m_errorCode;

    AuthorizationErrorCode(int errorCode) {
        this.m_errorCode = errorCode;
    }

    public int getErrorCode() {
        return m_errorCode;
    }
}
