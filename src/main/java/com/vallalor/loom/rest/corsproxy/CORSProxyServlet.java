/*
 * Servlet that performs the outbound GET for requests forwarded by CORSProxyFilter. It reads the
 * target URL and the comma-joined header names from request attributes. It sends each listed
 * header's stored value to the target through a JAX-RS client that follows redirects. The target's
 * status, content type and body are then relayed back to the caller. A missing target gives a 400,
 * and any exception gives a 500 with its message as JSON.
 */
package com.vallalor.loom.rest.corsproxy;

import com.vallalor.loom.common.helpers.HttpErrorHelpers;
import com.vallalor.maestro.vizportal.HttpClientUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.apache.commons.io.IOUtils;
import org.glassfish.jersey.client.ClientProperties;

public class CORSProxyServlet extends HttpServlet {

    protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
        try {
            // These attributes exist only when the filter forwarded the request, so a direct call
            // with none set falls into the 400 branch.
            String targetUrl = getAttributeDefaultNull(request, CORSProxyFilter.TARGET_URL_KEY);

            if(targetUrl != null) {
                Client client = HttpClientUtils.getClient(false);
                WebTarget webTarget = client
                    .target(targetUrl)
                    .property(ClientProperties.FOLLOW_REDIRECTS, true);
        
                Invocation.Builder requestBuilder = webTarget.request();
                
                String joinedHeadersToCopy = getAttributeDefaultNull(request, CORSProxyFilter.HEADER_NAMES_KEY);
        
                if(joinedHeadersToCopy != null) {
                    // Splits on the same delimiter the filter joined with, so the names come back
                    // in URL order.
                    String[] headersToCopy = joinedHeadersToCopy.split(CORSProxyFilter.HEADER_NAME_DELIMITER_KEY, 0);
        
                    if(headersToCopy.length > 0) {
                        setHeadersFromAttributes(request, headersToCopy, requestBuilder);
                    }
                }
        
                // Try-with-resources closes the target response once its status, type and body
                // have been copied.
                try(Response targetResponse = requestBuilder.get(Response.class)) {
                    int status = targetResponse.getStatus();
                    response.setStatus(status);
        
                    String contentType = targetResponse.getHeaderString(HttpHeaders.CONTENT_TYPE);
        
                    if(contentType != null) {
                        response.setContentType(contentType);
                    }
        
                    Object responseEntity = targetResponse.getEntity();
        
                    if(responseEntity != null) {
                        // The entity is cast to InputStream and copied as it is read, and closing
                        // out also ends the caller's response body.
                        try(InputStream in = (InputStream)responseEntity; OutputStream out = response.getOutputStream()) {
                            IOUtils.copy(in, out);
                        }
                    }
                }
            }
            else {
                HttpErrorHelpers.sendJsonError(response, 400, HttpErrorHelpers.asJsonString("Target URL must be set."));
            }
        } catch (Exception e) {
            HttpErrorHelpers.sendJsonError(response, 500, HttpErrorHelpers.asJsonString(e.getMessage()));
        }
    }

    private String getAttributeDefaultNull(HttpServletRequest request, String attributeName) {
        String attributeValue = null;
        Object value = request.getAttribute(attributeName);

        if(value != null) {
            // A non-String attribute makes this cast throw, and doGet reports that as a 500.
            attributeValue = (String)value;
        }

        return attributeValue;
    }

    private void setHeadersFromAttributes(
        HttpServletRequest loomRequest, String[] headersToCopy, Invocation.Builder targetRequest) {
        int headerCount = headersToCopy.length;

        for(int i = 0; i < headerCount; ++i) {
            String headerName = headersToCopy[i];
            Object headerValue = loomRequest.getAttribute(headerName);

            // The filter stores an empty string for a listed header that is absent from the
            // request, so that header is still sent with an empty value. Only a null attribute is
            // skipped.
            if(headerValue != null) {
                targetRequest.header(headerName, headerValue);
            }
        }
    }
}
