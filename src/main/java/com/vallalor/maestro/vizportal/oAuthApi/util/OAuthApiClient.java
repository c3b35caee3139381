/*
 * Client for a server's OAuth endpoints under oauth2/v1: revoking a token, issuing a refresh token
 * from a web session, and redeeming a refresh token for new tokens. Each public method builds a
 * form-urlencoded body, posts it through a Jersey client from HttpClientUtils inside a tracing
 * span, and ends the span in finally. The two session-based calls send the session cookie plus the
 * XSRF token as both header and cookie, while redemption sends everything in the body. JSON
 * responses are parsed into VizportalTokenInfo by one shared ObjectMapper, and failures are logged
 * and rethrown as exceptions carrying a fixed status code per method.
 */
package com.vallalor.maestro.vizportal.oAuthApi.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.maestro.vizportal.HttpClientUtils;
import com.vallalor.maestro.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.exceptions.VizportalIssueRefreshTokenException;
import com.vallalor.maestro.vizportal.exceptions.VizportalRevokeRefreshTokenException;
import com.vallalor.maestro.vizportal.oAuthApi.entities.VizportalTokenInfo;
import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.http.StandardHttpSpans;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

public class OAuthApiClient {

    /**
     * Prefix placed between the server host and every endpoint path.
     */
    private static final String API_PREFIX = "oauth2/v1";
    /**
     * The same xsrfToken value is sent under this header name and under XSRF_TOKEN_COOKIE.
     */
    private static final String XSRF_TOKEN_HEADER = "X-XSRF-TOKEN";
    private static final String WORKGROUP_SESSION_ID_COOKIE = "workgroup_session_id";
    private static final String XSRF_TOKEN_COOKIE = "XSRF-TOKEN";

    private static final org.slf4j.Logger m_logger = LoggerFactory.getLogger(OAuthApiClient.class);

    /**
     * Shared by all calls and never reconfigured here, so concurrent readValue calls can use it.
     */
    private static final ObjectMapper m_mapper = new ObjectMapper();

    /**
     * Both ids are random UUIDs created once when the class loads, so every request from this JVM
     * sends the same pair, and a restart produces new ones.
     */
    public static final String CURRENT_CLIENT_ID = UUID.randomUUID().toString();
    public static final String CURRENT_DEVICE_ID = UUID.randomUUID().toString();
    public static final String REFRESH_TOKEN_TYPE = "refresh_token";
    public static final String ACCESS_TOKEN_TYPE = "access_token";


    /**
     * Returns a new builder on each call, so paths appended by one request never carry into
     * another; host "h" plus path("/token") gives "h/oauth2/v1/token".
     */
    private UriBuilder getApiUriBuilder(final String serverHost) {
        return UriBuilder.fromPath(serverHost).path(API_PREFIX);
    }

    /**
     * Each value is URL-encoded separately because it lands in a form body; a token "a+b" is sent
     * as "a%2Bb". UTF-8 is supported by every JVM, so the declared exception does not occur with
     * this charset.
     */
    private String constructRevokeTokenBody(String token, String tokenType) throws UnsupportedEncodingException {
        String getTokenBodyTemplate = "client_id=%s&device_id=%s&device_name=%s&token_hint=%s&token=%s";
        return String.format(getTokenBodyTemplate, URLEncoder.encode(CURRENT_CLIENT_ID, StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(CURRENT_DEVICE_ID, StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(getHostName(), StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(tokenType, StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(token, StandardCharsets.UTF_8.toString()));
    }

    /**
     * Exchanges the session id itself (grant_type=session); the same id also travels as a cookie
     * in issueRefreshToken.
     */
    private String constructIssueRefreshTokenBody(String workgroupSessionId) throws UnsupportedEncodingException {
        String getTokenBodyTemplate = "client_id=%s&device_id=%s&device_name=%s&grant_type=session&session_id=%s";
        return String.format(getTokenBodyTemplate, URLEncoder.encode(CURRENT_CLIENT_ID, StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(CURRENT_DEVICE_ID, StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(getHostName(), StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(workgroupSessionId, StandardCharsets.UTF_8.toString()));
    }

    /**
     * Uses the caller's clientId rather than CURRENT_CLIENT_ID and sends no device fields.
     */
    private String constructIssueTokensForRefreshTokenBody(String clientId, String refreshToken, String siteNamespace) throws
            UnsupportedEncodingException {
        String getTokenBodyTemplate = "client_id=%s&refresh_token=%s&grant_type=refresh_token&site_namespace=%s";
        return String.format(getTokenBodyTemplate, URLEncoder.encode(clientId, StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(refreshToken, StandardCharsets.UTF_8.toString()),
                URLEncoder.encode(siteNamespace, StandardCharsets.UTF_8.toString()));
    }

    /**
     * Falls back to a fixed name so that building a request body never fails because of a host
     * lookup; the result becomes device_name.
     */
    private String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            m_logger.error("Cannot get local host name");
            return "UnknownHost";
        }
    }

    // The response of the revoke call is not read.
    public void revokeToken(String serverHost, String token, String tokenType, String workgroupSessionId, String xsrfToken) throws
            VizportalRevokeRefreshTokenException {
        URI url = getApiUriBuilder(serverHost).path("/revoke").build();
        String oauthTokenUrl = url.toString();
        m_logger.info("Receive request to revoke refresh token, request url is " + oauthTokenUrl);
        // Started before the try so that finally can end it on every path; the Scope makes the
        // span current only while the request runs and is closed before catch and finally run.
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);
        try (Scope scope = Endeavour.getTracer().withSpan(span)) {
            Client client = HttpClientUtils.getClient();
            // Lets Jersey follow redirects for this target.
            WebTarget webTarget = client.target(oauthTokenUrl).property("jersey.config.client.followRedirects", true);
            Invocation.Builder request = HttpClientUtils.getRequestBuilderWithContext(webTarget);
            // The trace header carries the requestId taken from this thread's logging MDC.
            request.header(XSRF_TOKEN_HEADER, xsrfToken)
                    .header("X-Tableau-Trace-Id", MDC.get("requestId"))
                    .cookie(new Cookie(XSRF_TOKEN_COOKIE, xsrfToken))
                    .cookie(new Cookie(WORKGROUP_SESSION_ID_COOKIE, workgroupSessionId))
                    .post(Entity.entity(constructRevokeTokenBody(token, tokenType), MediaType.APPLICATION_FORM_URLENCODED));

        } catch (Exception e) {
            // Every exception, including encoding and connection failures, is mapped to this one
            // status; the original exception is only logged, not attached to the thrown one.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-533284363),
                    TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
            m_logger.warn("Exception hit while revoking refresh token {} ({})", e, serverStatusInfo);
            throw new VizportalRevokeRefreshTokenException(serverStatusInfo, serverHost);
        } finally {
            span.end();
        }
    }

    public VizportalTokenInfo issueRefreshToken(String serverHost, String workgroupSessionId, String xsrfToken) throws
            VizportalIssueRefreshTokenException {
        URI url = getApiUriBuilder(serverHost).path("/token").build();
        String oauthTokenUrl = url.toString();
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);
        try (Scope scope = Endeavour.getTracer().withSpan(span)) {
            m_logger.info("Receive request to issue refresh token for access tokens, request url is " + oauthTokenUrl);
            Client client = HttpClientUtils.getClient();
            WebTarget webTarget = client.target(oauthTokenUrl).property("jersey.config.client.followRedirects", true);
            Invocation.Builder request = HttpClientUtils.getRequestBuilderWithContext(webTarget);
            // Authenticates with the session cookie and the XSRF token, and also sends the session
            // id in the body.
            Response clientResponse = request.header(XSRF_TOKEN_HEADER, xsrfToken)
                    .header("X-Tableau-Trace-Id", MDC.get("requestId"))
                    .cookie(new Cookie(XSRF_TOKEN_COOKIE, xsrfToken))
                    .cookie(new Cookie(WORKGROUP_SESSION_ID_COOKIE, workgroupSessionId))
                    .post(Entity.entity(constructIssueRefreshTokenBody(workgroupSessionId), MediaType.APPLICATION_FORM_URLENCODED));
            // The body is read before the status check so it can be logged on failure; readEntity
            // consumes the entity, so the returned string is the only copy.
            String responseJson = getResponseBodyString(clientResponse);
            // Only exactly 200 counts as success; a 201 or 204 takes the error branch.
            if (clientResponse.getStatus() != HttpStatus.OK.value()) {
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1803358105),
                        TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
                m_logger.error("Failed to issue refresh token on server host, response from server: {} ({})",
                        responseJson, serverStatusInfo);
                throw new VizportalIssueRefreshTokenException(serverStatusInfo, serverHost);
            } else {
                // Malformed JSON makes readValue throw, and that is handled by the catch below.
                return m_mapper.readValue(responseJson, VizportalTokenInfo.class);
            }
        } catch (Exception e) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1927078294),
                    TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
            m_logger.warn("Exception hit while getting refresh token from vizportal {} ({})", e, serverStatusInfo);
            throw new VizportalIssueRefreshTokenException(serverStatusInfo, serverHost);
        } finally {
            span.end();
        }
    }

    public VizportalTokenInfo issueTokensForRefreshToken(String serverHost, String clientId, String refreshToken, String siteNameSpace)
            throws VizportalAuthenticationException {
        // Same endpoint as issueRefreshToken; the server tells the two apart by grant_type in the
        // body.
        URI url = getApiUriBuilder(serverHost).path("/token").build();
        String oauthTokenUrl = url.toString();
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);
        try (Scope scope = Endeavour.getTracer().withSpan(span)) {
            m_logger.info("Receive request to redeem refresh token for access tokens, request url is " + oauthTokenUrl);
            Client client = HttpClientUtils.getClient();
            WebTarget webTarget = client.target(oauthTokenUrl).property("jersey.config.client.followRedirects", true);
            Invocation.Builder request = HttpClientUtils.getRequestBuilderWithContext(webTarget);
            // Unlike the session-based calls, no cookies, XSRF header or trace header are sent;
            // the refresh token in the body is the credential.
            Response clientResponse = request
                    .post(Entity.entity(constructIssueTokensForRefreshTokenBody(clientId, refreshToken, siteNameSpace),
                            MediaType.APPLICATION_FORM_URLENCODED));
            String responseJson = getResponseBodyString(clientResponse);
            // The status is not checked here, so whatever JSON comes back is mapped straight into
            // VizportalTokenInfo.
            return m_mapper.readValue(responseJson, VizportalTokenInfo.class);
        } catch (Exception e) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-585380653),
                    TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
            m_logger.error("Exception hit while getting tokens for refresh token from vizportal {} ({})", e, serverStatusInfo);
            // Unlike the other two methods, this passes the original exception on as the cause and
            // logs at error level.
            throw new VizportalAuthenticationException(serverStatusInfo, e);
        } finally {
            span.end();
        }
    }

    /**
     * Logs only the status code, not the body, which the callers parse into token data.
     */
    private String getResponseBodyString(Response clientResponse) {
        int responseStatus = clientResponse.getStatus();
        String responseJson = clientResponse.readEntity(String.class);
        m_logger.info(String.format("Response status code is %d", responseStatus));
        return responseJson;
    }
}
