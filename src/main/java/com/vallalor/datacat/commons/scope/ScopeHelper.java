/*
 * Derives the scope string used to partition data. When the injected settings say data is site
 * scoped, the scope is a site URI; otherwise it is an empty string. The instance methods check
 * that setting first. The site then comes from the authenticated user, an explicit URI, or the
 * prefix of a content id. The two static helpers parse content ids directly with regular
 * expressions and throw IllegalArgumentException when the expected sites/ prefix is absent.
 */
package com.vallalor.datacat.commons.scope;

import com.google.common.base.Strings;
import com.vallalor.domain.content.v1.UserOuterClass;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScopeHelper {
    /**
     * Captures the numeric site prefix, so sites/42/docs/7 yields sites/42. A string with nothing
     * after the site segment, such as sites/42, has no trailing slash and does not match.
     */
    private static final Pattern SITE_URI_PATTERN = Pattern.compile("^(sites/\\d+)/.*$");
    /**
     * Captures only the identifier after sites/, without the prefix, so sites/ab-12/x yields
     * ab-12.
     */
    private static final Pattern SITE_LUID_PATTERN = Pattern.compile("^sites/([a-zA-Z0-9-]+)/.*$");
    private final IScopeSettings scopeSettings;

    @Autowired
    public ScopeHelper(IScopeSettings scopeSettings) {
        this.scopeSettings = scopeSettings;
    }

    /**
     * With site scoping on, the user's site URI becomes the scope; otherwise every user gets the
     * same empty scope.
     */
    public String getScopeFromAuthenticatedUser(UserOuterClass.User user) {
        return this.scopeSettings.isSiteScoped()
                ? user.getSiteUri()
                : "";
    }

    public String getScopeFromSite(String siteUri) {
        return this.scopeSettings.isSiteScoped()
                ? siteUri
                : "";
    }

    public String getGraphletScope(String contentId) throws IllegalArgumentException {
        // Treats contentId as a numeric content URI, so no siteUri is needed.
        return getGraphletScope(contentId, false, null);
    }

    public String getGraphletScope(String contentId, boolean contentIdContainsLuids, String siteUri) throws IllegalArgumentException {
        if (!this.scopeSettings.isSiteScoped()) {
            return "";
        } else if (!contentIdContainsLuids) {
            return getSiteUriFromContentUri(contentId);
        } else {
            // An id built from luids carries no numeric site URI to parse, so the caller must
            // supply one.
            if (Strings.isNullOrEmpty(siteUri)) {
                throw new IllegalArgumentException("Site is site-level scoped and content id contains luid, but siteUri is missing/invalid");
            }
            return siteUri;
        }
    }

    public static String getSiteUriFromContentUri(String contentUri) {
        Matcher siteUriMatcher = SITE_URI_PATTERN.matcher(contentUri);

        // matches() requires the whole string to fit the pattern, so the sites/ prefix must start
        // at the first character.
        if (!siteUriMatcher.matches()) {
            throw new IllegalArgumentException("Content URI '" + contentUri + "'does not contain a site URI");
        }

        return siteUriMatcher.group(1);
    }

    public static String getSiteLuidFromContentIdWithLuids(String contentIdWithLuids) {
        Matcher siteLuidMatcher = SITE_LUID_PATTERN.matcher(contentIdWithLuids);

        if (!siteLuidMatcher.matches()) {
            throw new IllegalArgumentException("Content Id with luids '" + contentIdWithLuids + "'does not contain a site luid");
        }

        return siteLuidMatcher.group(1);
    }
}
