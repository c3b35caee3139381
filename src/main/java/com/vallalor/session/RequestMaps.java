/*
 * Collects the parts of a servlet request that session validation reads: cookies and headers as
 * string maps, an API name built from method and path, and the handler's OAuth scopes.
 */
package com.vallalor.session;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class RequestMaps {
    public Map<String, String> cookies;
    public Map<String, String> headers;
    public String apiName = new String();
    /**
     * These defaults keep apiName and apiScopes non-null, while the no-argument constructor leaves
     * cookies and headers null.
     */
    public String[] apiScopes = new String[0];
    public RequestMaps(
            HttpServletRequest request,
            String[] apiScopes) {
        cookies = buildCookieMap(request.getCookies());
        headers = buildHeadersMap(request);
        // For example, method GET with path info /users gives "GET /users"; when getPathInfo
        // returns null the text "null" is appended.
        apiName = (request.getMethod() + " " + request.getPathInfo()).trim();
        if (apiScopes != null ) this.apiScopes = apiScopes;
    }

    public RequestMaps() {}

    private Map<String, String> buildCookieMap(Cookie[] cookieList) {
        if (cookieList == null){
            return new HashMap<>();
        }
        return Arrays.stream(cookieList)
                .collect(Collectors.toMap(Cookie::getName, Cookie::getValue, (value1, value2) -> value1));
    }

    private Map<String, String> buildHeadersMap(HttpServletRequest request) {
        // Case-insensitive keys let lookups such as Authorization match however the client spelled
        // the header; getHeader keeps only the first value of a repeated header.
        Map<String,String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Enumeration<String> headerNames = request.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            String key = headerNames.nextElement();
            String value = request.getHeader(key);
            map.put(key, value);
        }
        return map;
    }
}
