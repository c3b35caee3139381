/*
 * Spring MVC interceptor that runs before every request except /healthcheck and /ready. It fills
 * the logging MDC with request ids, records a New Relic custom event describing the request, and
 * writes one info log line with the same details. Non-null fields already stored in the
 * request-scoped RequestContextLogger are added to both the event and the log line. After
 * completion it copies response-id and parent-id from the MDC into response headers, then clears
 * the MDC so the thread carries no values into its next request.
 */
package com.vallalor.content.collections.logging;

import com.newrelic.api.agent.NewRelic;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jboss.logging.MDC;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class ClientVersionInterceptor extends HandlerInterceptorAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClientVersionInterceptor.class);

    private static final String GLOBAL_REQUEST_ID = "trace-id";
    private static final String LOCAL_REQUEST_ID = "localRequestId";
    private static final String SERVICE_NAME = "serviceName";
    private static final String PARENT_SERVICE_REQUEST_ID = "parent-id";
    private static final String RESPONSE_ID = "response-id";
    private static final String REQUEST_ID = "requestId";

    /**
     * The servlet path is lowercased before lookup, so entries must be lowercase. Matching is
     * exact, so a path such as /healthcheck/ is still logged.
     */
    private static Set<String> LOGGING_PATH_BLACKLIST = new HashSet<String>() {
        {
            add("/healthcheck");
            add("/ready");
        }
    };

    public static final String CUSTOM_EVENT_NAME = "CollectionsClientRequestInfo";
    public static final String CLIENT_VERSION_NOT_SENT = "Collections Client Version Not Sent";

    @Resource
    private RequestContextLogger requestContextLogger;

    @Override
    public boolean preHandle(HttpServletRequest request,
                             HttpServletResponse response,
                             Object handler) {
        // Clearing first drops values left on this thread by an earlier request, even for
        // blacklisted paths that return right after.
        MDC.clear();
        if (LOGGING_PATH_BLACKLIST.contains(request.getServletPath().toLowerCase())) {
            return true;
        }

        // The trace-id header may be absent, in which case null is passed to both the MDC and New
        // Relic.
        String globalRequestId = request.getHeader(GLOBAL_REQUEST_ID);
        // A fresh UUID per request identifies this service's handling, separately from the
        // caller's trace id.
        String localRequestId = UUID.randomUUID().toString();

        MDC.put(LOCAL_REQUEST_ID, localRequestId);
        MDC.put(SERVICE_NAME, "Collections");
        MDC.put(REQUEST_ID, globalRequestId);

        NewRelic.addCustomParameter(REQUEST_ID, globalRequestId);
        NewRelic.addCustomParameter(LOCAL_REQUEST_ID, localRequestId);


        Map<String, Object> eventAttributes = new HashMap<>();

        String headerSent = request.getHeader("Collections-Client-Version");
        // A missing client version header becomes a fixed text, so the event attribute is never
        // null.
        String clientVersion = Optional.ofNullable(headerSent).orElse(CLIENT_VERSION_NOT_SENT);

        String requestUrl = request.getRequestURL().toString();
        String requestPath = request.getServletPath();
        String requestMethod = request.getMethod();
        // A missing query string becomes the text "null", so the attribute and the log field are
        // always present.
        String queryString = request.getQueryString() == null ? "null" : request.getQueryString();
        String remoteHost = request.getRemoteHost();
        String authMethod = getAuthMethod(request);
        eventAttributes.put("CollectionsClientVersion", clientVersion);
        eventAttributes.put("RequestMethod", requestMethod);
        eventAttributes.put("RequestUrl", requestUrl);
        eventAttributes.put("RequestPath", requestPath);
        eventAttributes.put("QueryString", queryString);
        eventAttributes.put("RemoteHost", remoteHost);
        eventAttributes.put("Auth", authMethod);
        // Entries with null values are skipped. Only values logged before the handler runs can
        // appear here.
        for (Map.Entry<LogField, String> entry : requestContextLogger.getLogEntries()) {
            if (entry.getValue() != null) {
                eventAttributes.put(entry.getKey().getName(), entry.getValue());
            }
        }
        // One custom event per non-blacklisted request is recorded under CUSTOM_EVENT_NAME with
        // the attributes collected above.
        NewRelic.getAgent().getInsights().recordCustomEvent(CUSTOM_EVENT_NAME,
                                                            eventAttributes);


        String logMessagePattern = "Method={0}, URL={1},  Status={2},  ClientIp={3}, Path={4}, "
                + "Query={5}, Client={6}, Auth={7}";

        // getStatus is read before the handler runs, so it shows the status set so far rather than
        // the final one.
        StringBuilder logMessageBuilder = new StringBuilder(MessageFormat.format(
                logMessagePattern, requestMethod,
                requestUrl, response.getStatus(), remoteHost, requestPath,
                queryString, clientVersion, authMethod));
        // The same non-null context entries are appended to the log line as ", name=value" pairs.
        for (Map.Entry<LogField, String> entry : requestContextLogger.getLogEntries()) {
            if (entry.getValue() != null) {
                logMessageBuilder.append(MessageFormat.format(", {0}={1}", entry.getKey()
                        .getName(), entry.getValue()));

            }
        }

        LOGGER.info(logMessageBuilder.toString());


        // Always true, so this interceptor never stops a request from reaching its handler.
        return true;
    }

    @Override
    public void afterCompletion(
            HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
            throws Exception {
        LOGGER.info("Received response for " + response.getHeader(PARENT_SERVICE_REQUEST_ID)
                + " with responseId " + response.getHeader(RESPONSE_ID));
        // Missing MDC values become empty strings, so both headers are always written.
        String responseId = MDC.get(RESPONSE_ID) == null ? "" : MDC.get(RESPONSE_ID).toString();
        String parentServiceRequestId =
                MDC.get(PARENT_SERVICE_REQUEST_ID) == null ? "" : MDC.get(PARENT_SERVICE_REQUEST_ID)
                        .toString();
        response.setHeader(RESPONSE_ID, responseId);
        response.setHeader(PARENT_SERVICE_REQUEST_ID, parentServiceRequestId);

        // Clearing here keeps this request's ids out of log lines written later on the same
        // thread.
        MDC.clear();
    }

    /**
     * Classifies authentication only from what the request carries. A REQUEST_SECRET header takes
     * precedence over the session cookie, and nothing is validated.
     */
    private String getAuthMethod(HttpServletRequest request) {
        if (request.getHeader("REQUEST_SECRET") != null) {
            return "SHARED_SECRET";
        }

        Cookie[] cookies = request.getCookies();
        // getCookies returns null when the request has no cookies, so that case falls through to
        // NONE.
        if (cookies != null && Arrays.stream(cookies).anyMatch(x -> "workgroup_session_id".equals(x.getName()))) {
            return "SESSION";
        }

        return "NONE";
    }

}
