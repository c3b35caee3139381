/*
 * Builds the error for a site where the Metadata API is off, putting the given site id in the
 * message with ERROR severity and code SITE_DISABLED.
 */
package com.vallalor.datacat.commons.availability;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;

class SiteDisabledGraphQLError extends TableauGraphQLError {
    static final String CODE = "SITE_DISABLED";

    /**
     * Constructor for {@link SiteDisabledGraphQLError}.
     */
    SiteDisabledGraphQLError(String siteId) {
        super("The Metadata API is not enabled for the site: " + siteId, TableauGraphQLError.Severity.ERROR, CODE, Collections.emptyMap());
    }
}
