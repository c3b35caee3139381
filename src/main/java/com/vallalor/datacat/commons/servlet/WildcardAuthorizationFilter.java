/*
 * Guards admin ("control") URIs by request path. A healthcheck URI that does not also contain
 * "/control" passes straight through. A control URI with no user gets a redirect to sign-in. The
 * backfill status endpoint needs only GraphQL query permission, and every other control URI needs
 * admin rights. All other URIs pass untouched. It reads the user attribute set by the
 * authentication filter, so it must run after that filter.
 */
package com.vallalor.datacat.commons.servlet;

import com.vallalor.datacat.commons.auth.IAuthorizationHelper;
import com.vallalor.domain.content.v1.UserOuterClass;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.GenericFilterBean;

/**
 * Authorization filter for control paths.
 * Enforces rules about which user is allowed to make admin calls.
 */
public class WildcardAuthorizationFilter extends GenericFilterBean {

    private final IAuthorizationHelper authorizationHelper;

    public WildcardAuthorizationFilter(final IAuthorizationHelper authorizationHelper) {
        this.authorizationHelper = authorizationHelper;
    }

    /**
     * Matches any URI containing "/control" in any case, for example "/API/Control/x", and also
     * "/controller" because the slash is optional.
     */
    private static final Pattern RELATIONSHIP_SERVICE_CONTROL_PATTERN =
            Pattern.compile(".*/control/?.*", Pattern.CASE_INSENSITIVE);

    /**
     * This needs "/control/backfill/statu", an optional "s", then exactly one more character at
     * the end. So "/control/backfill/status" and "/control/backfill/status/" match, but
     * "/control/backfill/status/all" does not.
     */
    private static final Pattern RELATIONSHIP_SERVICE_BACKFILL_STATUS_PATTERN =
            Pattern.compile(".*/control/backfill/status?.", Pattern.CASE_INSENSITIVE);

    private static final Pattern RELATIONSHIP_SERVICE_HEALTHCHECK_PATTERN =
            Pattern.compile(".*/healthcheck/?.*", Pattern.CASE_INSENSITIVE);


    @Override
    public void doFilter(final ServletRequest req, final ServletResponse resp, final FilterChain chain)
            throws IOException, ServletException {
        final HttpServletRequest httpRequest = (HttpServletRequest) req;
        final HttpServletResponse httpResponse = (HttpServletResponse) resp;

        // The control test comes first, so a URI containing both "/control" and "/healthcheck"
        // still goes through the control rules.
        if (!RELATIONSHIP_SERVICE_CONTROL_PATTERN.matcher(httpRequest.getRequestURI()).matches()
                && RELATIONSHIP_SERVICE_HEALTHCHECK_PATTERN.matcher(httpRequest.getRequestURI()).matches()) {
            chain.doFilter(req, resp);
            return;
        }

        if (RELATIONSHIP_SERVICE_CONTROL_PATTERN.matcher(httpRequest.getRequestURI()).matches()) {
            final UserOuterClass.User user =
                    (UserOuterClass.User) httpRequest.getAttribute(UserAuthenticationFilter.AUTHENTICATED_USER_ATTRIBUTE_NAME);
            // When the user is null but the response is already committed, there is no redirect,
            // and the null user falls through to the checks below.
            if (user == null && !httpResponse.isCommitted()) {
                // For example, servlet path "/control/stop" gives
                // "/#/signin?externalRedirect=api/metadata/control/stop".
                final String redirectUrl = "/#/signin?externalRedirect=api/metadata" + httpRequest.getServletPath();
                httpResponse.sendRedirect(redirectUrl);
                return;
            }

            // Backfill status uses the weaker GraphQL query check instead of the admin check
            // below.
            if (RELATIONSHIP_SERVICE_BACKFILL_STATUS_PATTERN.matcher(httpRequest.getRequestURI()).matches()) {
                if (authorizationHelper.isUserAllowedToQueryGraphQL(user)) {
                    chain.doFilter(req, resp);
                    return;
                }
                httpResponse.sendError(HttpServletResponse.SC_FORBIDDEN, "Only authenticated users are authorized.");
                return;
            }

            if (!authorizationHelper.isUserAdmin(user)) {
                httpResponse.sendError(HttpServletResponse.SC_FORBIDDEN, "Only Server Admins or Site Admins in online are authorized.");
                return;
            }
        }

        // Reached by control URIs that passed the admin check and by URIs that are neither control
        // nor healthcheck.
        chain.doFilter(req, resp);
    }
}
