/*
 * Authentication entry point that answers an unauthenticated request with a redirect to the
 * configured login form. The redirect passes along the site name and the address the user was
 * trying to reach.
 */
package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.common.helpers.RequestHelpers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.DefaultRedirectStrategy;
import org.springframework.security.web.RedirectStrategy;
import org.springframework.web.util.UriComponentsBuilder;

public class ExternalRedirectEntryPoint implements AuthenticationEntryPoint {
    private final String loginFormUrl;
    private final RedirectStrategy redirectStrategy;

    public ExternalRedirectEntryPoint(final String loginFormUrl) {
        this.loginFormUrl = loginFormUrl;
        DefaultRedirectStrategy strategy = new DefaultRedirectStrategy();
        // In context-relative mode DefaultRedirectStrategy sends a relative target as is, without
        // prefixing the servlet context path. It also strips the scheme, host and context path
        // from absolute targets.
        strategy.setContextRelative(true);
        this.redirectStrategy = strategy;
    }

    public void commence(HttpServletRequest request, HttpServletResponse response,
            AuthenticationException authException) throws IOException {

        // The authentication exception is not inspected, so every failure gets the same redirect.
        redirectStrategy.sendRedirect(request, response, buildRedirectUrl(request));
    }

    /**
     * Worked example: site name "sales", URI "/flow/edit", query "id=5" and login URL "/login".
     * These give a return path of /site/sales/flow/edit?id=5, which is carried in the
     * externalRedirect parameter next to site=sales on /login.
     */
    private String buildRedirectUrl(
            HttpServletRequest request) throws UnsupportedEncodingException {
        final StringBuilder redirectUrl = new StringBuilder();

        final String siteName = RequestHelpers.getForwardedSiteName(request);
        if (StringUtils.isNotBlank(siteName)) {
            redirectUrl.append(String.format("/site/%s", siteName));
        }
        redirectUrl.append(request.getRequestURI());

        final UriComponentsBuilder externalRedirect = UriComponentsBuilder.fromPath(redirectUrl.toString());
        if (null != request.getQueryString()) {
            externalRedirect.query(request.getQueryString());
        }

        final UriComponentsBuilder redirectUri = UriComponentsBuilder.fromPath(loginFormUrl)
                .queryParam("site", StringUtils.isNotBlank(siteName) ? siteName : "")
                .queryParam("externalRedirect", externalRedirect.build().toUriString());

        return redirectUri.toUriString();
    }
}
