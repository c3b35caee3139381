/*
 * Extract error for an extract missing from a site, and it keeps both the site and the luid. Its
 * status form is resource-not-found with the luid as the resource id. Unlike most sibling errors,
 * it sets no message on the builder.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.entity.Site;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.StatusException;

import java.util.UUID;

public class ExtractNotFoundException extends ExtractException {
    private final Site site;
    private final UUID luid;

    public ExtractNotFoundException(Site site, UUID luid) {
        super("Cannot find extract for site " + site + ", luid: " + luid);
        this.site = site;
        this.luid = luid;
    }

    public Site getSite() {
        return site;
    }

    public UUID getLuid() {
        return luid;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceNotFoundException.Builder()
                .withCause(this)
                .withResourceId(luid.toString())
                .build();
    }
}
