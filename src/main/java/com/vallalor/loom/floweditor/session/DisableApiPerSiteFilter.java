/*
 * Servlet filter that stops API requests for sites whose feature flag is off. It reads the
 * authentication info stored as a request attribute and asks the feature service for the site's
 * boolean treatment. When that is false, it writes a 400 JSON error and ends the chain; otherwise
 * the request continues. Requests with no authentication info or no actor skip the check and go
 * through, as do actors with an empty site.
 */
package com.vallalor.loom.floweditor.session;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.helpers.HttpErrorHelpers;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.features.client.IFeatureService;

import java.io.IOException;
import java.util.Objects;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisableApiPerSiteFilter implements Filter {
    private static final Logger LOGGER = LoggerFactory.getLogger(DisableApiPerSiteFilter.class);

    /**
     * Required non-null by the constructor; its reads are the only source of the enabled decision.
     */
    IFeatureService ldFeatureService;

    public DisableApiPerSiteFilter(IFeatureService ldFeatureService) {
        Preconditions.checkNotNull(ldFeatureService, "LD feature service can't be null");
        this.ldFeatureService = ldFeatureService;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        LOGGER.info("LaunchDarkly spring filter initialized with enabled[{}] state", ldFeatureService.isLaunchDarklyEnabled());
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The attribute key is the fully qualified class name, and the cast throws
        // ClassCastException if an object of another type is stored there.
        AuthenticationInfo authInfo = (AuthenticationInfo) request.getAttribute("com.vallalor.loom.rest.authentication.AuthenticationInfo");
        if (authInfo != null && authInfo.getActor() != null) {
            boolean isEnabled = checkIfSiteEnabledInLaunchDarkly(authInfo.getActor(), response);
            if (!isEnabled) {
                String errorMsg = String.format("PWA is not enabled for site %s in LaunchDarkly", authInfo.getActor().getSiteLuid());
                LOGGER.error(errorMsg);
                HttpServletResponse httpResponse = (HttpServletResponse) response;
                HttpErrorHelpers.sendJsonError(httpResponse, HttpServletResponse.SC_BAD_REQUEST,
                        HttpErrorHelpers.asJsonString(errorMsg));
                // Returning without calling the chain keeps the request away from later filters
                // and the handler.
                return;
            }
            LOGGER.trace("LaunchDarkly check pass: true");
        }
        chain.doFilter(request, response);
    }

    /**
     * The response argument is only null-checked and is not otherwise read.
     */
    boolean checkIfSiteEnabledInLaunchDarkly(Actor actor, ServletResponse response) {
        Objects.requireNonNull(actor);
        Objects.requireNonNull(response);
        String siteLuid = actor.getSiteLuid();
        // A null or empty site luid counts as enabled, so such requests always pass the filter.
        if (siteLuid == null || siteLuid.length() == 0) {
            LOGGER.warn("site luid is empty for request: {}", actor.toString());
            return true;    // if no site is passed in, assume enabled
        }
        LOGGER.trace("Checking if site {} is enabled in LaunchDarkly", siteLuid);
        // The default is false, so when the feature service falls back to the default the site is
        // treated as disabled and gets the 400 response.
        return ldFeatureService.getSiteContext(siteLuid).getTreatmentBooleanWithDefault(
                "MaestroFlowEditingServerV1", false);
    }

    @Override
    public void destroy() {
        LOGGER.info("LaunchDarkly spring filter no longer used");
    }
}
