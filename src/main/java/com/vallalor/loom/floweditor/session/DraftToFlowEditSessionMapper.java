/*
 * Servlet filter that binds a flow edit session to the current thread, keyed by the draftLuid
 * request parameter. For a non-blank draftLuid, it fetches or creates that draft's session for the
 * authenticated user and locale through FlowEditSessionService. It then puts the session in the
 * thread-local holder and runs the rest of the chain. A blank or missing draftLuid runs the chain
 * with no session bound. Any exception becomes an error response through SessionUtils, and the
 * thread-local is cleared in every case.
 */
package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.security.ThreadLocalFlowEditSessionHolder;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionInitializeException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionReapedStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionTimeoutStorageKeyException;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DraftToFlowEditSessionMapper implements Filter {
    private static final Logger LOGGER = LoggerFactory.getLogger(DraftToFlowEditSessionMapper.class);

    private final FlowEditSessionService flowEditSessionService;

    public DraftToFlowEditSessionMapper(@Nonnull FlowEditSessionService flowEditSessionService) {
        this.flowEditSessionService = flowEditSessionService;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        LOGGER.info("Draft Based mapping for flow edit session is in use");
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                throws IOException, ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        // Read as a query or form parameter, so null when absent; the blank check below treats
        // null, empty and whitespace the same.
        String draftLuid = httpRequest.getParameter("draftLuid");
        try {
            if (StringUtils.isNotBlank(draftLuid)) {
                LOGGER.debug("DraftLuid in use is " + draftLuid);
                // May be null when the request carries no authentication attribute; it is passed
                // to the service as is.
                AuthenticationInfo authInfo = (AuthenticationInfo)
                        httpRequest.getAttribute("com.vallalor.loom.rest.authentication.AuthenticationInfo");
                FlowEditSession flowEditSession = flowEditSessionService
                        .getOrCreateSession(draftLuid, authInfo, request.getLocale());
                // Set before the chain runs so code further down on this thread can read the
                // session.
                ThreadLocalFlowEditSessionHolder.setSession(flowEditSession);
            } else {
                LOGGER.debug("Flow Session ID is empty.");
            }
            // Inside the try, so exceptions thrown by later filters or the handler are also caught
            // and mapped below.
            chain.doFilter(request, response);
        } catch (FlowEditSessionInitializeException | NotFoundException ex) {
            // Init and not-found failures share one handler; draftLuid can be null here when an
            // exception arises on a request that carried no draft.
            SessionUtils.handleSessionInitException((HttpServletResponse) response, ex, draftLuid, LOGGER);

        } catch (FlowEditSessionReapedStorageKeyException ex) {
            SessionUtils.handleSessionReapedException((HttpServletResponse) response, ex, draftLuid, LOGGER);

        } catch (FlowEditSessionTimeoutStorageKeyException ex) {
            SessionUtils.handleSessionTimeoutException((HttpServletResponse) response, ex, draftLuid, LOGGER);

        } catch (Exception ex) {
            // Catch-all for anything else, including IOException and ServletException from the
            // chain, so none of them reach the container.
            SessionUtils.handleUnknownException((HttpServletResponse) response, ex, draftLuid, LOGGER);

        } finally {
            // Servlet threads are reused across requests, so without clearing, a later request on
            // this thread could see this draft's session.
            ThreadLocalFlowEditSessionHolder.clearSession();
        }
    }

    @Override
    public void destroy() {

    }
}
