/*
 * Parses a string shaped like sites/<uuid>/metrics/<uuid> into a site UUID and a metric UUID,
 * once, in the constructor. Blank, mismatched or non-UUID input raises InvalidParameterException,
 * so an instance always holds two parsed UUIDs.
 */
package com.elverel.domain.metrics.datacatalog.urihelpers;

import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class MetricUri
{
    /**
     * Used with matches(), so the whole string must fit: each segment is one or more non-slash
     * characters, and a trailing part as in sites/a/metrics/b/x is rejected.
     */
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)/metrics/([^/]+)");

    private final UUID m_siteLuid;
    private final UUID m_metricLuid;

    public MetricUri(final String uri) {
        // validate and parse the metric URI
        if (StringUtils.isBlank(uri)) {
            throw new InvalidParameterException(
                CommonErrorCode.UNEXPECTED_NULL_OR_EMPTY_PARAMETER,
                "metric URI must be non blank: " + uri
            );
        }

        final Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new InvalidParameterException(
                CommonErrorCode.UNEXPECTED_PARAMETER_VALUE,
                "Could not parse as a metric URI: " + uri
            );
        }

        // The regex only bounds the segments; UUID.fromString does the format check, and its
        // IllegalArgumentException is rewrapped with the original as cause.
        try {
            m_siteLuid = UUID.fromString(matcher.group(1));
            m_metricLuid = UUID.fromString(matcher.group(2));
        } catch (IllegalArgumentException e) {
            throw new InvalidParameterException(
                CommonErrorCode.UNEXPECTED_PARAMETER_VALUE,
                "Could not parse as a metric URI: " + uri,
                e
            );
        }
    }

    public UUID getMetricLuid() {
        return m_metricLuid;
    }

    public UUID getSiteLuid() {
        return m_siteLuid;
    }
}
