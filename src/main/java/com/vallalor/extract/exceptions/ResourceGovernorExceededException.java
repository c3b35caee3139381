/*
 * Signals that a resource-governor limit was exceeded, optionally for one site. toStatusException
 * reports resource exhaustion attributed to configuration.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.entity.Site;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceExhaustedException;
import com.vallalor.microservices.status.service.StatusException;

public class ResourceGovernorExceededException extends ExtractException {
    private Site site;
    public ResourceGovernorExceededException(Site site, String message) {
        // With a site, the message reads "Site <luid>: " followed by the given text; a null site
        // leaves the text unchanged.
        super((site != null? "Site <" + site.getLuid().toString() + ">: ": "") + message);
        this.site = site;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceExhaustedException.Builder().withCause(this).withMessage(getMessage())
                .withErrorSource(ErrorSource.Configuration).build();
    }
}
