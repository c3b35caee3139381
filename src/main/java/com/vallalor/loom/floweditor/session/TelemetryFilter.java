/*
 * Adds identity attributes of the authenticated actor to the current tracing span, then passes the
 * request on. It finds the actor in an AuthenticationInfo request attribute, so an earlier filter
 * must have stored it. The session id comes from the thread-local session holder, so it is filled
 * only when the session mapping filter ran earlier in the chain. The domain id is fetched from the
 * SessionInfoProvider on each request. Requests with no actor go down the chain unchanged.
 */
package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.security.ThreadLocalFlowEditSessionHolder;
import com.vallalor.loom.rest.api.configuration.SessionInfoProvider;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.StandardStringAttributes;
import com.elverel.endeavour.client.utils.EndeavourUtils;

import io.opentelemetry.common.AttributeName;
import io.opentelemetry.trace.Span;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Flow editor telemetry propagation filter.
 */
public class TelemetryFilter implements Filter {
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryFilter.class);

    private SessionInfoProvider sessionInfoProvider;

    public TelemetryFilter(@Nonnull SessionInfoProvider tableauServerInfoProvider) {
        this.sessionInfoProvider = tableauServerInfoProvider;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // Add to span attributes
        Span span = Endeavour.getTracer().getCurrentSpan();
        // The attribute is keyed by the fully qualified class name of AuthenticationInfo.
        AuthenticationInfo authInfo = (AuthenticationInfo) request
                .getAttribute(AuthenticationInfo.class.getName());
        if (authInfo != null && authInfo.getActor() != null) {
            Actor actor = authInfo.getActor();

            // The site luid is recorded as is, while the user luid and user name are anonymized
            // before they reach the span.
            span.setAttribute(StandardStringAttributes.SITE_LUID, actor.getSiteLuid());
            span.setAttribute(StandardStringAttributes.USER_LUID,
                    EndeavourUtils.anonymizeString(actor.getUserLuid()));
            span.setAttribute(AttributeName.Standard.DOMAIN_ID, getDomainId());
            span.setAttribute(AttributeName.Standard.USER_NAME,
                    EndeavourUtils.anonymizeString(actor.getUsername()));

            FlowEditSession session = ThreadLocalFlowEditSessionHolder.getSession();
            // Without a session in the holder an empty string is recorded, so the attribute is
            // still present on every span that has an actor.
            span.setAttribute(StandardStringAttributes.SESSION_ID,
                    session == null ? "" : session.getSessionId());
        }
        // Runs whether or not any attributes were added, so tracing never blocks a request.
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {

    }

    /**
     * Falls back to 0 both when the user's domain id is null and when any exception is thrown,
     * including a null user from getSessionInfo, so 0 on a span can also mean that the lookup
     * failed. A non-null Integer is unboxed and widened to long.
     */
    private long getDomainId() {
        try {
            SessionInfoResult sessionInfo = sessionInfoProvider.getSessionInfo();
            Integer domainId = sessionInfo.getUser().getDomainId();
            if (domainId == null) {
                LOGGER.error("getSessionInfo returned null value for domain ID, using 0.");
                return 0;
            }
            return domainId;
        } catch (Exception e) {
            LOGGER.error("getSessionInfo failed due to exception {}", e);
            return 0;
        }
    }
}
