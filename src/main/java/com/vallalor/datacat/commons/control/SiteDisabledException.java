/*
 * Unchecked error for a request on a disabled site; @ResponseStatus makes Spring MVC answer with
 * 503 when it escapes a handler.
 */
package com.vallalor.datacat.commons.control;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.SERVICE_UNAVAILABLE)
public class SiteDisabledException extends RuntimeException {
    public SiteDisabledException(String siteUri) {
        // For example, siteUri "abc" gives the message "The requested site abc is not enabled".
        super("The requested site " + siteUri + " is not enabled");
    }
}
