/*
 * Parses a string shaped like sites/<number> into an int site ID, once, in the constructor; blank
 * input, text past the single segment, and non-numeric or out-of-int-range IDs all raise
 * InvalidParameterException.
 */
package com.elverel.domain.metrics.datacatalog.urihelpers;

import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class SiteUri
{
    /**
     * Matched with matches(), so sites/42 passes but sites/42/metrics does not.
     */
    private static final Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)");

    private final int m_siteId;

    public SiteUri(final String uri) {
        // validate and parse the site URI
        if (StringUtils.isBlank(uri)) {
            throw new InvalidParameterException(
                CommonErrorCode.UNEXPECTED_NULL_OR_EMPTY_PARAMETER,
                "Site Uri must be non blank: " + uri
            );
        }

        final Matcher matcher = URI_PATTERN.matcher(uri);
        if (!matcher.matches()) {
            throw new InvalidParameterException(
                CommonErrorCode.UNEXPECTED_PARAMETER_VALUE,
                "Could not parse as a site URI: " + uri
            );
        }
        // The pattern accepts any non-slash text, so parseInt is the numeric check: sites/42 gives
        // 42 and sites/-5 gives -5, while sites/abc or sites/9999999999 fails and is rewrapped.
        try {
            m_siteId = Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            throw new InvalidParameterException(
                CommonErrorCode.UNEXPECTED_PARAMETER_VALUE,
                "Could not parse as a site URI: " + uri,
                e
            );
        }
    }

    public int getSiteId() {
        return m_siteId;
    }
}
