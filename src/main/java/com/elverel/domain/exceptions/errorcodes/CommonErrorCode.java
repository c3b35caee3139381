/*
 * Gives each shared error a fixed number: NONE is 0, and the rest run upward from 100000 in
 * declaration order.
 */
package com.elverel.domain.exceptions.errorcodes;

import com.elverel.domain.exceptions.IErrorCode;

/**
 * Error codes shared by every part of the domain layer.
 */
public enum CommonErrorCode implements IErrorCode {
    NONE(0),
    UNEXPECTED_ERROR_OCCURRED(100000),
    UNEXPECTED_PARAMETER_VALUE(100001),
    UNEXPECTED_NULL_OR_EMPTY_PARAMETER(100002),
    CALLING_USER_INSUFFICIENT_PERMISSIONS(100003),
    SITE_NOT_FOUND(100004),
    SITE_USER_NOT_FOUND(100005),
    PROJECT_NOT_FOUND(100006),
    CONTAINER_NOT_FOUND(100007),
    CONTENT_NOT_FOUND(100008),
    LENS_NOT_FOUND(100009),
    SEARCH_SERVICE_ERROR(100010);

    private final int m_errorCode;

    CommonErrorCode(int errorCode) {
        m_errorCode = errorCode;
    }

    /**
     * Returns the number, not the ordinal; SITE_NOT_FOUND gives 100004 while its ordinal is 5.
     */
    @Override
    public int getErrorCode() {
        return m_errorCode;
    }
}
