/*
 * Writes a given example string as the body of the servlet response behind a Spring web request,
 * with the given Content-Type header.
 */
package com.vallalor.policystore.api.v1;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.NativeWebRequest;

public class ApiUtil {
    public static void setExampleResponse(NativeWebRequest req, String contentType, String example) {
        try {
            req.getNativeResponse(HttpServletResponse.class).addHeader("Content-Type", contentType);
            req.getNativeResponse(HttpServletResponse.class).getOutputStream().print(example);
        } catch (IOException e) {
            // An IOException from writing is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
