/*
 * Resolves a flow edit session for each request from its workgroup session id and publishes it in
 * the thread-local holder for the rest of the chain. The id is cut to the part before "|", and a
 * blank id lets the request through with no session. Session errors map to responses: a failed
 * initialization gives 400 as plain text, a reaped session gives 403 as JSON and a timed-out
 * session gives 401 as JSON, through SessionUtils.
 */
package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.security.ThreadLocalFlowEditSessionHolder;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionInitializeException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionReapedStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionTimeoutStorageKeyException;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The session filter which matches a wsid to a flow edit session.
 * <p>
 * This filter stores the flow editor session in the ThreadLocalFlowEditSessionHolder, making it
 * available to downstream components. The session is cleared in the finally block.
 */
public class WorkgroupToFlowEditSessionMapper implements Filter {

    private static final Logger LOGGER = LoggerFactory.getLogger(WorkgroupToFlowEditSessionMapper.class);

    private static final String FAIL_TO_GET_SESSION_ERROR_MSG =
            "Fails to get a flow edit session for workgroup session id %s";

    private final FlowEditSessionService flowEditSessionService;

    public WorkgroupToFlowEditSessionMapper(@Nonnull FlowEditSessionService flowEditSessionService) {
        this.flowEditSessionService = flowEditSessionService;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        LOGGER.info("WSID Based mapping for flow edit session is in use");
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {

        final AuthenticationInfo authInfo = (AuthenticationInfo) request
                .getAttribute(AuthenticationInfo.class.getName());
        // Null when the request carries no AuthenticationInfo.
        final String wsid = getWorkgroupSessionId(authInfo);
        LOGGER.info("WSID in use is " + wsid);

        try {
            // Null, empty and whitespace-only ids all skip the session lookup.
            if (StringUtils.isNotBlank(wsid)) {
                // The service receives the full AuthenticationInfo and the request locale, not the
                // shortened id.
                FlowEditSession flowEditSession = flowEditSessionService.getOrCreateSession(authInfo, request.getLocale());
                ThreadLocalFlowEditSessionHolder.setSession(flowEditSession);
            }

            // The chain runs inside the try, so session exceptions thrown further down the chain
            // are turned into error responses here as well.
            chain.doFilter(request, response);
        } catch (FlowEditSessionInitializeException ex) {
            final String errorMsg = String.format(FAIL_TO_GET_SESSION_ERROR_MSG, wsid);
            LOGGER.error(errorMsg, ex);
            HttpServletResponse resp = (HttpServletResponse) response;
            // Resetting discards any buffered output and headers so that only the error text is
            // sent; under the servlet API this throws if the response is already committed.
            resp.reset();
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            // The encoding must be set before getWriter, because the writer takes its charset when
            // it is obtained.
            resp.setCharacterEncoding("UTF-8");
            try {
                resp.getWriter().write(errorMsg);
            } catch (IOException ioEx) {
                LOGGER.error("Fails to write error msg into the response", ioEx);
                // The write failure is rethrown to the container; the finally block still clears
                // the holder.
                throw ioEx;
            }
        } catch (FlowEditSessionReapedStorageKeyException ex) {
            SessionUtils.handleSessionReapedException((HttpServletResponse) response, ex, wsid, LOGGER);
            return;
        } catch (FlowEditSessionTimeoutStorageKeyException ex) {
            SessionUtils.handleSessionTimeoutException((HttpServletResponse) response, ex, wsid, LOGGER);
            return;
        } finally {
            // Runs on every path, including rethrown exceptions, so a pooled thread never carries
            // one request's session into the next.
            ThreadLocalFlowEditSessionHolder.clearSession();
        }
    }

    /**
     * Returns null for a missing AuthenticationInfo, otherwise the id cut before its first "|".
     */
    private String getWorkgroupSessionId(AuthenticationInfo authInfo) {
        if (authInfo == null) {
            return null;
        }
        return SessionUtils.getUniqueIdFromWorkgroupSessionId(authInfo.getWorkgroupSessionId());
    }

    @Override
    public void destroy() {
        LOGGER.info("FlowEditSessionFilter is destroyed");
    }
}
