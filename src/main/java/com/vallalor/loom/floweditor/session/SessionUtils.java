/*
 * Static helpers shared by the flow edit session filters. They turn session failures into JSON
 * error responses, cut a workgroup session id down to its unique part, and fill or clear the SLF4J
 * MDC with actor details. Each handler follows the same path: it formats a message with the given
 * id, logs it with the exception, serializes a RestErrorMsg with the shared mapper, and sends it
 * through HttpErrorHelpers with a status chosen per failure. The MDC is bound to the thread, so
 * clearMdcContext should follow setMdcContext once a request ends.
 */
package com.vallalor.loom.floweditor.session;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.vallalor.loom.common.helpers.HttpErrorHelpers;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionReapedStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionTimeoutStorageKeyException;
import com.vallalor.loom.rest.api.RestErrorMsg;
import com.vallalor.microservices.common.v1.Actor;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.MDC;

/**
 * The util class for flow editor session filters
 *
 */
public final class SessionUtils {

    private static final String SESSION_REAPED_ERROR_MSG = "flow edit session is reaped for draft/work group session %s";
    private static final String SESSION_REAPED_ERROR_ID = "sessionReaped";

    private static final String SESSION_INIT_ERROR_ID = "sessionInitError";

    private static final String SESSION_TIMEOUT_ERROR_ID = "sessionTimeout";
    private static final String SESSION_TIMEOUT_ERROR_MSG = "flow edit session has timed out for draft/work group session %s";

    private static final String FAIL_TO_GET_SESSION_ERROR_MSG = "Fails to get a flow edit session for draft %s";

    /**
     * A single mapper is shared by all handlers; a Jackson ObjectMapper can be used from many
     * threads once it is configured, and nothing here changes its configuration.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private SessionUtils() {
    }

    /**
     * Returns the text before the first "|", so "abc|def" gives "abc". Null, empty or pipe-free
     * ids come back unchanged, and a leading pipe, as in "|x", gives an empty string.
     */
    public static String getUniqueIdFromWorkgroupSessionId(String workgroupSessionId) {
        return !Strings.isNullOrEmpty(workgroupSessionId) && workgroupSessionId.contains("|")
            ? workgroupSessionId.split("\\|")[0] : workgroupSessionId;
    }

    /**
     * Replies 400 with the id "sessionInitError" and logs at info level.
     */
    static void handleSessionInitException(
        HttpServletResponse response,
        Exception ex,
        String id,
        Logger logger) throws IOException {

        RestErrorMsg error = new RestErrorMsg(String.format(FAIL_TO_GET_SESSION_ERROR_MSG, id),
            SESSION_INIT_ERROR_ID);
        logger.info(error.errorMessage, ex);
        HttpErrorHelpers.sendJsonError(
            response,
            HttpServletResponse.SC_BAD_REQUEST,
            OBJECT_MAPPER.writeValueAsString(error));
    }

    /**
     * Replies 403 with the id "sessionReaped" and logs at warn level.
     */
    static void handleSessionReapedException(
        HttpServletResponse response,
        FlowEditSessionReapedStorageKeyException ex,
        String id,
        Logger logger) throws IOException {

        RestErrorMsg error = new RestErrorMsg(String.format(SESSION_REAPED_ERROR_MSG, id),
            SESSION_REAPED_ERROR_ID);
        logger.warn(error.errorMessage, ex);
        HttpErrorHelpers.sendJsonError(
            response,
            HttpServletResponse.SC_FORBIDDEN,
            OBJECT_MAPPER.writeValueAsString(error));
    }

    /**
     * Replies 401 with the id "sessionTimeout", so the client sees the case as an expired login
     * rather than a bad request.
     */
    static void handleSessionTimeoutException(
        HttpServletResponse response,
        FlowEditSessionTimeoutStorageKeyException ex,
        String id,
        Logger logger) throws IOException {

        RestErrorMsg error = new RestErrorMsg(String.format(SESSION_TIMEOUT_ERROR_MSG, id),
            SESSION_TIMEOUT_ERROR_ID);
        logger.info(error.errorMessage, ex);
        HttpErrorHelpers.sendJsonError(
            response,
            HttpServletResponse.SC_UNAUTHORIZED,
            OBJECT_MAPPER.writeValueAsString(error));
    }

    /**
     * Replies 500 with a fixed message and error id, so neither the exception nor the id reaches
     * the client; the exception is only logged.
     */
    static void handleUnknownException(
        HttpServletResponse response,
        Exception ex,
        String id,
        Logger logger) throws IOException {

        RestErrorMsg error = new RestErrorMsg(String.format("UnknownServiceError"),
            "UnknownServiceError");
        logger.info(error.errorMessage, ex);
        HttpErrorHelpers.sendJsonError(
            response,
            HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
            OBJECT_MAPPER.writeValueAsString(error));
    }

    /**
     * Puts six actor keys on the current thread's MDC. The numeric site and user ids are stored as
     * decimal strings, and "wgsessionid" holds the full session id, not the part that
     * getUniqueIdFromWorkgroupSessionId returns.
     */
    public static void setMdcContext(Actor actor) {
        MDC.put("userName", actor.getUsername());
        MDC.put("siteId", Integer.toString(actor.getSiteId()));
        MDC.put("userId", Integer.toString(actor.getUserId()));
        MDC.put("siteLuid", actor.getSiteLuid());
        MDC.put("userLuid", actor.getUserLuid());
        MDC.put("wgsessionid", actor.getSessionId());
    }

    /**
     * Returns null when setMdcContext has not run on this thread or the MDC has been cleared
     * since.
     */
    public static String getSiteLuidFromMdcContext() {
        return MDC.get("siteLuid");
    }

    /**
     * Removes every MDC key on the thread, including keys that setMdcContext did not set.
     */
    public static void clearMdcContext() {
        MDC.clear();
    }
}
