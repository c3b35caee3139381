package com.vallalor.loom.common.helpers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;

/** Writes an error answer of the REST API from a servlet filter: a status and a JSON body with its message. */
public final class HttpErrorHelpers {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private HttpErrorHelpers() {
    }

    /** {"message": "..."} for the message. */
    public static String asJsonString(String message) {
        try {
            return MAPPER.writeValueAsString(Collections.singletonMap("message", message));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The status with its reason phrase as the message. */
    public static void sendJsonError(HttpServletResponse response, int status) throws IOException {
        HttpStatus httpStatus = HttpStatus.resolve(status);
        sendJsonError(response, status, asJsonString(httpStatus == null ? String.valueOf(status)
                : httpStatus.getReasonPhrase()));
    }

    public static void sendJsonError(HttpServletResponse response, int status, String jsonBody) throws IOException {
        response.setStatus(status);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        response.getWriter().write(jsonBody);
        response.getWriter().flush();
    }
}
