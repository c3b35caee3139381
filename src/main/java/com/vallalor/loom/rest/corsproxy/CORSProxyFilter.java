/*
 * Servlet filter that checks proxy requests and forwards the accepted ones to CORSProxyServlet. It
 * takes the target URL from after the last /-/get/ marker, and header names from the segments
 * between the first /-/ and that marker. The target is accepted only if it starts with an allowed
 * domain prefix. The target, the comma-joined header names and the value of each named header are
 * then passed to the servlet as request attributes. Failures are answered with JSON errors: 404
 * when disabled, 500 for invalid configuration or any exception, and 400 for a missing or
 * disallowed target.
 */
package com.vallalor.loom.rest.corsproxy;

import com.vallalor.loom.common.helpers.HttpErrorHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CORSProxyFilter implements Filter {

    /** Request attribute key for storing the target URL as a string */
    public static final String TARGET_URL_KEY = "proxy.targetUrl";
    
    /** Request attribute key for storing the list of header names as a comma-separated string */
    public static final String HEADER_NAMES_KEY = "proxy.headers";

    /** The delimiter for splitting the HEADER_NAMES_KEY value back into header names */
    public static final String HEADER_NAME_DELIMITER_KEY = ",";

    // Expected request form:
    // [loom]/-/{Header1}/{Header2}/.../-/get/[targetUrl]
    // Header values are read from the request headers named with the proxy header prefix.

    private static final String URL_HEAD = "/-/";
    private static final String URL_TAIL = "/-/get/";
    private static final String URL_SEPARATOR = "/";
    private static final String SERVLET_PATH = "/CORSProxyServlet";
    private static final int MINIMUM_TARGET_DOMAIN_LENGTH = 13;
    private static final String[] ALLOWED_TARGET_DOMAINS = { "https://api.box.com/2.0/" };

    /**
     * Starts false and becomes true on the first request whose configuration passes hasValidState.
     * After that it never goes back to false, while a failing check is repeated on every request.
     */
    private boolean m_hasValidState;
    private boolean m_isEnabled;
    private String m_proxyHeaderPrefix;

    public CORSProxyFilter(boolean isEnabled,
            String proxyHeaderPrefix) {
        m_isEnabled = isEnabled;
        m_proxyHeaderPrefix = proxyHeaderPrefix;
    }

    public void destroy() {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletResponse httpResponse = (HttpServletResponse) response;

        try {
            HttpServletRequest httpRequest = (HttpServletRequest) request;

            lateInitIfNeeded(request);

            boolean handled = false;
            // A disabled filter answers 404 before the state flag is looked at, although
            // lateInitIfNeeded has already run by this point.
            if(!isEnabled())
            {
                HttpErrorHelpers.sendJsonError(httpResponse, 404);
                handled = true;
            }

            if (!handled && !m_hasValidState) {
                HttpErrorHelpers.sendJsonError(httpResponse, 500, HttpErrorHelpers.asJsonString("Invalid state."));
                handled = true;
            }

            if (!handled) {
                // Example: a request URL ending /-/A/B/-/get/T?q=1 gives the target T?q=1, because
                // the query string is appended back before the target is cut out.
                String completeUrl = getCompleteUrl(httpRequest);
                String targetUrl = getTargetUrl(completeUrl);

                if (targetUrl != null && isAllowedTargetDomain(targetUrl)) {
                    // The target attribute is set before headers are copied, and
                    // copyHeadersToAttributes skips the two reserved key names, so a URL segment
                    // cannot overwrite this attribute or the header list.
                    request.setAttribute(TARGET_URL_KEY, targetUrl);
                    String[] urlSegments = getUrlSegments(completeUrl);
                    String[] headerNames = getHeaderNames(urlSegments);
                    String joinedHeaderNames = String.join(HEADER_NAME_DELIMITER_KEY, headerNames);
                    request.setAttribute(HEADER_NAMES_KEY, joinedHeaderNames);
                    copyHeadersToAttributes(httpRequest, headerNames);
                    RequestDispatcher dispatcher = request.getRequestDispatcher(SERVLET_PATH);
                    // Forwarding keeps the same request object, so the servlet can read the
                    // attributes set here.
                    dispatcher.forward(request, response);
                } else {
                    HttpErrorHelpers.sendJsonError(httpResponse, 400,
                            HttpErrorHelpers.asJsonString("Invalid target URL or domain not allowed."));
                }
            }
        } catch (Exception e) {
             // Any exception becomes a 500 whose JSON body is the exception message, including a
             // failed cast of a non-HTTP request.
             HttpErrorHelpers.sendJsonError(httpResponse,500, HttpErrorHelpers.asJsonString(e.getMessage()));
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    private void lateInitIfNeeded(ServletRequest request) {
        if (!m_hasValidState) {
            m_hasValidState = hasValidState();
        }
    }

    private boolean isEnabled() {
        return m_isEnabled;
    }

    // Every allowed domain must be an https URL ending in '/' of a minimum length, and a header prefix must be set.
    private boolean hasValidState() {
        boolean success = true;
        for (int i = 0, count = ALLOWED_TARGET_DOMAINS.length; i < count && success; ++i) {
            String target = ALLOWED_TARGET_DOMAINS[i];
            // The trailing slash matters because isAllowedTargetDomain is a plain prefix match. An
            // entry that ended at a host name would also match longer host names beginning with
            // it.
            success = target.startsWith("https://") && target.endsWith(URL_SEPARATOR)
                    && target.length() >= MINIMUM_TARGET_DOMAIN_LENGTH;
        }
        if (success) {
            success = m_proxyHeaderPrefix != null && !m_proxyHeaderPrefix.isEmpty();
        }
        return success;
    }

    private String getCompleteUrl(HttpServletRequest httpRequest) {
        StringBuffer requestURL = httpRequest.getRequestURL();
        if (httpRequest.getQueryString() != null) {
            requestURL.append("?").append(httpRequest.getQueryString());
        }
        return requestURL.toString();
    }

    private String getTargetUrl(String completeUrl) {
        String targetUrl = null;

        // lastIndexOf means the marker nearest the end wins, so a target that itself contains
        // /-/get/ is cut at its last occurrence. Null means the marker is absent.
        int urlTailIndex = completeUrl.lastIndexOf(URL_TAIL);
        if (urlTailIndex != -1) {
            targetUrl = completeUrl.substring(urlTailIndex + URL_TAIL.length(), completeUrl.length());
        }

        return targetUrl;
    }

    private boolean isAllowedTargetDomain(String targetUrl) {
        boolean success = false;

        for (int i = 0, count = ALLOWED_TARGET_DOMAINS.length; i < count && !success; ++i) {
            success = targetUrl.startsWith(ALLOWED_TARGET_DOMAINS[i]);
        }

        return success;
    }

    private static String[] getUrlSegments(String completeUrl) {
        int tailIndex = completeUrl.lastIndexOf(URL_TAIL);
        String[] segments = new String[]{}; // Empty set

        // With no header segments, the first /-/ is the start of the tail marker itself, so
        // headIndex equals tailIndex and the result stays empty. Split with limit 0 drops trailing
        // empty strings, e.g. A/B/ gives [A, B].
        if (0 < tailIndex) {
            int headIndex = completeUrl.indexOf(URL_HEAD);
            if (0 < headIndex && headIndex < tailIndex) {
                String segmentString = completeUrl.substring(headIndex + URL_HEAD.length(),
                        tailIndex);
                segments = segmentString.split(URL_SEPARATOR, 0);
            }
        }

        return segments;
    }

    private static String[] getHeaderNames(String[] urlSegments) {
        int segmentCount = urlSegments.length;
        // Copies the segments into a new array in URL order; nothing is filtered out here.
        ArrayList<String> returnHeaders = new ArrayList<String>(segmentCount);

        for (int i = 0; i < segmentCount; ++i) {
            returnHeaders.add(urlSegments[i]);
        }

        return returnHeaders.toArray(new String[returnHeaders.size()]);
    }

    private void copyHeadersToAttributes(HttpServletRequest request, String[] headerNames) {
        int headerCount = headerNames.length;

        for (int i = 0; i < headerCount; ++i) {
            String headerName = headerNames[i];
            // Values are read from headers named prefix plus name, e.g. X-P-Auth for prefix X-P-
            // and name Auth, but the attribute is stored under the bare name. Multiple values are
            // joined with commas, e.g. v1,v2, and a missing header yields an empty string.
            Enumeration<String> headers = request.getHeaders(m_proxyHeaderPrefix + headerName);

            if (!(TARGET_URL_KEY.equals(headerName) || HEADER_NAMES_KEY.equals(headerName))) {
                StringBuilder foldedCommaSeparatedValue = new StringBuilder();

                while (headers.hasMoreElements()) {
                    foldedCommaSeparatedValue.append(headers.nextElement());

                    if (headers.hasMoreElements()) {
                        foldedCommaSeparatedValue.append(HEADER_NAME_DELIMITER_KEY);
                    }
                }

                // Existing attributes are not overwritten.
                if (request.getAttribute(headerName) == null) {
                    request.setAttribute(headerName, foldedCommaSeparatedValue.toString());
                }
            }
        }
    }
}
