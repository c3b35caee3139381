/*
 * Reports a site id that does not resolve to a site, and maps it to a not-found status keyed by
 * that id.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.ResourceNotFoundException;

public class InvalidSiteIdException extends WebhooksException {

    private String m_siteId;


    public InvalidSiteIdException(String siteId) {
        m_siteId = siteId;
    }

    /**
     * The site id becomes the resource id, and the formatted message below is reused as the status
     * message.
     */
    @Override
    public ResourceNotFoundException getGrpcException() {
        return new ResourceNotFoundException.Builder()
                .withResourceId(m_siteId)
                .withMessage(getMessage())
                .build();
    }

    /**
     * For example, "s1" gives "Invalid site id s1.".
     */
    @Override
    public String getMessage() {
        return String.format("Invalid site id %s.", m_siteId);
    }
}
