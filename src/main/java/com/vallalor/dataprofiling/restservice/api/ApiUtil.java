/*
 * Puts a fixed body onto the servlet response under the given content type; an IOException from
 * the writer becomes an unchecked RuntimeException.
 */
package com.vallalor.dataprofiling.restservice.api;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.NativeWebRequest;

/**
 * Writes the example body of a route that is not implemented.
 */
public class ApiUtil {
    public static void setExampleResponse(NativeWebRequest req, String contentType, String example) {
        try {
            HttpServletResponse res = req.getNativeResponse(HttpServletResponse.class);
            // Must come before getWriter, since the writer's encoding is fixed once it is
            // obtained.
            res.setCharacterEncoding("UTF-8");
            res.addHeader("Content-Type", contentType);
            res.getWriter().print(example);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
