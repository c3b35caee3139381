/*
 * Servlet filter that wraps the rest of the filter chain and turns any Exception escaping it into
 * a JSON 500 response with a localized generic error message, after logging the exception at warn
 * level. Throwables that are not Exception subclasses still propagate.
 */
package com.vallalor.loom.floweditor.resources.exceptionMapping;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.helpers.HttpErrorHelpers;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CatchAllErrorsFilter implements Filter {
    private static final Logger log =
            LoggerFactory.getLogger(CatchAllErrorsFilter.class);

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException {
        try {
            // Everything downstream runs inside this try, so checked ServletExceptions from the
            // chain are caught here as well, which is why doFilter declares only IOException.
            chain.doFilter(request, response);
        } catch (Exception ex) {
            log.warn("Uncaught error in the filter chain", ex);
            // The generic message key is resolved for the request's locale with no format
            // arguments.
            I18nString str = new I18nString("loomFlowEditorResourceBundle", "UnknownServiceError");
            String message = str.getMessage(request.getLocale(), new Object[0]);
            HttpServletResponse httpResponse = (HttpServletResponse) response;
            HttpErrorHelpers.sendJsonError(httpResponse, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, HttpErrorHelpers.asJsonString(message));
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    public void destroy() {
    }
}
