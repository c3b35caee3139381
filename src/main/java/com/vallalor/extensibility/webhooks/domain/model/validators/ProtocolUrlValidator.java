/*
 * Accepts a URL only when its protocol equals the configured one, ignoring case.
 */
package com.vallalor.extensibility.webhooks.domain.model.validators;

import java.net.MalformedURLException;
import java.net.URL;

public class ProtocolUrlValidator implements IUrlValidator {

    private final String m_protocol;

    public ProtocolUrlValidator(String protocol) {
        m_protocol = protocol;
    }

    @Override
    public void validate(URL url) throws MalformedURLException {
        if (!check(url)) {
            throw new MalformedURLException("url protocol did not match " + m_protocol);
        }
    }

    @Override
    public boolean check(URL url) {
        // Case is ignored, so a configured "HTTPS" matches a URL whose protocol is "https".
        return url.getProtocol().equalsIgnoreCase(m_protocol);
    }
}
