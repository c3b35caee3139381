/*
 * Times each request in Spring MVC and, once the request completes, reports it both as a New Relic
 * custom event and as one info log line. preHandle stamps the start Instant into a request
 * attribute, and afterCompletion reads it back through RequestAttributes to compute the duration,
 * so the two calls share state only through that attribute. afterCompletion skips the listed
 * paths. Otherwise it snapshots the method, URL, status, client address, path, query, client
 * version header and auth kind, then adds any non-null entries held by the injected
 * RequestContextLogger to both outputs.
 */
package com.vallalor.voltron.logging;

import com.newrelic.api.agent.NewRelic;

import java.text.MessageFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class ClientVersionInterceptor extends HandlerInterceptorAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClientVersionInterceptor.class);

    // Requests to these paths are neither logged nor reported to New Relic
    private static Set<String> LOGGING_PATH_BLACKLIST = new HashSet<String>() {{
        add("/healthcheck");
        add("/ready");
    }};

    /**
     * Event type name under which New Relic stores these events.
     */
    public static final String CUSTOM_EVENT_NAME = "SearchClientRequestInfo";
    /**
     * Stored in place of the client version when the Search-Client-Version header is absent.
     */
    public static final String CLIENT_VERSION_NOT_SENT = "Search Client Version Not Sent";
    public static final String CLIENT_VERSION_HEADER_NAME = "Search-Client-Version";
    private static final String REQUEST_START_TIMESTAMP_ATTRIBUTE_KEY = "requestStartTimestamp";

    @Resource
    private RequestContextLogger requestContextLogger;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Always returns true so the handler runs; the attribute is what afterCompletion later
        // turns into a duration.
        Instant startTime = Instant.now();
        request.setAttribute(REQUEST_START_TIMESTAMP_ATTRIBUTE_KEY, startTime);
        return true;
    }

    @Override
    public void afterCompletion(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler,
            Exception ex) throws Exception {

        // The servlet path is lower-cased first, so /HealthCheck is skipped as well as
        // /healthcheck.
        if (LOGGING_PATH_BLACKLIST.contains(request.getServletPath().toLowerCase())) {
            return;
        }

        // The duration is measured here, at completion, so it covers all the work done after
        // preHandle, including view rendering.
        RequestAttributes attributes = new RequestAttributes(request, response);
        recordNewRelicEvent(attributes);
        logRequest(attributes);
    }

    /**
     * Posts a custom event to New Relic which contains request details and any request specific attributes
     * that were set during request processing.
     *
     * @param requestAttributes Key request metadata captured server side
     */
    private void recordNewRelicEvent(RequestAttributes requestAttributes) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("SearchClientVersion", requestAttributes.clientVersion);
        attributes.put("RequestMethod", requestAttributes.requestMethod);
        attributes.put("RequestUrl", requestAttributes.requestUrl);
        attributes.put("RequestPath", requestAttributes.requestPath);
        attributes.put("QueryString", requestAttributes.queryString);
        attributes.put("RemoteHost", requestAttributes.remoteHost);
        attributes.put("Auth", requestAttributes.authMethod);

        // Context entries are put after the fixed keys, so an entry whose name matches one of
        // them, such as Auth, replaces it; null values are left out of the event.
        for (Map.Entry<LogField, String> entry : requestContextLogger.getLogEntries()) {
            if (entry.getValue() != null) {
                attributes.put(entry.getKey().getName(), entry.getValue());
            }
        }

        NewRelic.getAgent().getInsights().recordCustomEvent(CUSTOM_EVENT_NAME, attributes);
    }

    private void logRequest(RequestAttributes requestAttributes) {
        String formattedLogMessage = formatLogMessage(requestAttributes, requestContextLogger.getLogEntries());
        LOGGER.info(formattedLogMessage);
    }

    /**
     * Static and free of servlet types, it works only on values already captured. For example, a
     * GET with status 200 and no query yields Method=GET :: URL=... :: Status=200 :: ... ::
     * Query=null :: Client=Search Client Version Not Sent :: Auth=NONE.
     */
    static String formatLogMessage(RequestAttributes requestAttributes, Collection<Map.Entry<LogField, String>> logEntries) {
        String logMessagePattern = "Method={0} :: URL={1} :: Status={2} :: ClientIp={3} :: Path={4} :: Query={5} :: Client={6} :: Auth={7}";
        StringBuilder logMessageBuilder = new StringBuilder(MessageFormat.format(logMessagePattern,
                requestAttributes.requestMethod,
                requestAttributes.requestUrl,
                requestAttributes.status,
                requestAttributes.remoteHost,
                requestAttributes.requestPath,
                requestAttributes.queryString,
                requestAttributes.clientVersion,
                requestAttributes.authMethod));

        // Appended only when preHandle stored a start time; MessageFormat applies locale number
        // formatting, so 1234 ms can appear as 1,234.
        requestAttributes.requestDuration.map(d -> MessageFormat.format(" :: RequestDurationMilliseconds={0}", d.toMillis()))
                .ifPresent(logMessageBuilder::append);

        // Each non-null context entry becomes a trailing " :: name=value" pair, in the
        // collection's iteration order.
        for (Map.Entry<LogField, String> entry : logEntries) {
            if (entry.getValue() != null) {
                logMessageBuilder.append(MessageFormat.format(" :: {0}={1}", entry.getKey().getName(), entry.getValue()));
            }
        }

        return logMessageBuilder.toString();
    }

    /**
     * Snapshot of request and response values, taken once in afterCompletion and shared by the
     * event and the log line.
     */
    static class RequestAttributes {
        final String requestMethod;
        final String requestUrl;
        final int status;
        final String remoteHost;
        final String requestPath;
        final String queryString;
        final String clientVersion;
        final String authMethod;
        final Optional<Duration> requestDuration;

        /**
         * Reads the status from the response, so it reflects whatever was set by the time of
         * completion.
         */
        public RequestAttributes(HttpServletRequest request, HttpServletResponse response) {
            this(request.getMethod(),
                    request.getRequestURL().toString(),
                    response.getStatus(),
                    request.getRemoteHost(),
                    request.getServletPath(),
                    request.getQueryString(),
                    request.getHeader(CLIENT_VERSION_HEADER_NAME),
                    getAuthMethod(request),
                    getRequestDuration(request));
        }

        RequestAttributes(final String requestMethod, final String requestUrl,
                                 final int status, final String remoteHost, final String requestPath,
                                 final String queryString, final String clientVersion,
                                 final String authMethod, final Optional<Duration> requestDuration) {
            this.requestMethod = requestMethod;
            this.requestUrl = requestUrl;
            this.status = status;
            this.remoteHost = remoteHost;
            this.requestPath = requestPath;
            // A missing query string becomes the literal text null, so both outputs always carry a
            // value.
            this.queryString = Optional.ofNullable(queryString).orElse("null");
            this.clientVersion = Optional.ofNullable(clientVersion).orElse(ClientVersionInterceptor.CLIENT_VERSION_NOT_SENT);
            this.authMethod = authMethod;
            this.requestDuration = requestDuration;
        }

        private static String getAuthMethod(HttpServletRequest request) {
            // The shared-secret header is checked first and wins over a session cookie; only the
            // presence of the header counts, not its value.
            if (request.getHeader("REQUEST_SECRET") != null) {
                return "SHARED_SECRET";
            }
            Cookie[] cookies = request.getCookies();
            // getCookies returns null when the request has no cookies, hence the guard.
            if (cookies != null && Arrays
                    .stream(cookies)
                    .anyMatch(x -> "workgroup_session_id".equals(x.getName()))) {

                return "SESSION";
            }
            return "NONE";
        }

        private static Optional<Instant> getRequestStartTimestamp(HttpServletRequest request) {
            // The cast matches the Instant that preHandle stored; if preHandle did not run for
            // this request the attribute is absent and the Optional is empty.
            Instant requestStartTimestamp = (Instant) request.getAttribute(ClientVersionInterceptor.REQUEST_START_TIMESTAMP_ATTRIBUTE_KEY);
            return Optional.ofNullable(requestStartTimestamp);
        }

        private static Optional<Duration> getRequestDuration(HttpServletRequest request) {
            Optional<Instant> requestStartTimestamp = getRequestStartTimestamp(request);
            return requestStartTimestamp.map(start -> java.time.Duration.between(start, Instant.now()));
        }
    }
}
