/*
 * Parses and formats URIs of the form sites/{siteLuid}/virtualConnections/{connectionLuid},
 * holding both LUIDs as UUIDs. toString writes the same form back, with UUIDs in lowercase.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.google.common.annotations.VisibleForTesting;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishedConnectionUri {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Used with matches(), so the whole string must fit. Trailing segments such as /tables/x are
     * rejected.
     */
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)/virtualConnections/([^/]+)");

    private final UUID m_publishedConnectionLuid;
    private final UUID m_siteLuid;

    /**
     * Fills both LUIDs with random UUIDs.
     */
    @VisibleForTesting
    public PublishedConnectionUri() {
        m_siteLuid = UUID.randomUUID();
        m_publishedConnectionLuid = UUID.randomUUID();
    }

    /**
     * A blank input is only logged here. A null input then fails at matcher() with a
     * NullPointerException.
     */
    public PublishedConnectionUri(String publishedConnectionUri) {
        if (StringUtils.isBlank(publishedConnectionUri)) {
            logger.warn("virtual connection URI must be non blank: {}", publishedConnectionUri);
        }

        // A mismatch is logged, and the group() calls below then throw IllegalStateException.
        // Input that matches but is not a UUID makes UUID.fromString throw
        // IllegalArgumentException.
        Matcher matcher = URI_PATTERN.matcher(publishedConnectionUri);
        if (!matcher.matches()) {
            logger.warn("Could not parse as a virtual connection URI: {}", publishedConnectionUri);
        }

        m_siteLuid = UUID.fromString(matcher.group(1));
        m_publishedConnectionLuid = UUID.fromString(matcher.group(2));
    }

    public UUID getPublishedConnectionLuid() {
        return m_publishedConnectionLuid;
    }

    public UUID getSiteLuid() {
        return m_siteLuid;
    }

    @Override
    public String toString() {
        return "sites/" + m_siteLuid + "/virtualConnections/" + m_publishedConnectionLuid;
    }
}
