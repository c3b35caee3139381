/*
 * Servlet filter that asks the Authenticator whether the request carries valid XSRF cookies. If
 * not, it answers 403 with a fixed message and stops; otherwise it hands the request and response
 * on unchanged.
 */
package com.vallalor.datacat.commons.servlet;

import com.vallalor.datacat.commons.auth.Authenticator;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.GenericFilterBean;

/**
 * Rejects a request that authenticates with a session cookie only, unless its XSRF header matches
 * its XSRF cookie.
 */
public class XsrfProtectionFilter extends GenericFilterBean {

    private final Authenticator authenticator;

    public XsrfProtectionFilter(final Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        // The casts assume HTTP requests and responses; any other kind throws ClassCastException
        // here.
        if (!authenticator.hasValidXsrfCookies((HttpServletRequest) request)) {
            ((HttpServletResponse) response).sendError(HttpServletResponse.SC_FORBIDDEN, "Invalid XSRF token.");
            // Returning without calling the chain keeps later filters and the servlet from
            // handling the rejected request.
            return;
        }
        chain.doFilter(request, response);
    }
}
