/*
 * Rejects a URL whose host matches the configured pattern.
 */
package com.vallalor.extensibility.webhooks.domain.model.validators;

import java.net.MalformedURLException;
import java.net.URL;

public class RejectHostUrlValidator implements IUrlValidator {

    /**
     * Used as a regular expression that must match the whole host, not as a plain hostname.
     */
    private final String m_hostToReject;

    public RejectHostUrlValidator(String hostToReject) {
        m_hostToReject = hostToReject;
    }

    @Override
    public void validate(URL url) throws MalformedURLException {
        if (!check(url)) {
            throw new MalformedURLException("The provided url matches invalid hostname `" + m_hostToReject + "`.");
        }
    }

    @Override
    public boolean check(URL url) {
        // Both sides are lower-cased first, so "localhost" rejects "LOCALHOST", and a pattern such
        // as ".*\\.internal" rejects any host that ends in ".internal".
        return !url.getHost().toLowerCase().matches(m_hostToReject.toLowerCase());
    }
}
