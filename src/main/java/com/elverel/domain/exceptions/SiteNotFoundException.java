/*
 * A NotFoundException with the SITE_NOT_FOUND code and no resource id, so the message stays
 * unchanged.
 */
package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * No such site.
 */
public class SiteNotFoundException extends NotFoundException {
    public SiteNotFoundException(String message) {
        super(CommonErrorCode.SITE_NOT_FOUND, message);
    }
}
