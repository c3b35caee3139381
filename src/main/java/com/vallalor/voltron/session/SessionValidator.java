/*
 * Turns request credentials into a SessionModel, either by asking a remote auth service who the
 * caller is or by matching a shared request secret. getSessionFromRequest tries three forms in
 * order: session or access-token cookie, bearer Authorization header, then the auth-token header.
 * The first two also need the X-XSRF-TOKEN header to equal the XSRF-TOKEN cookie. Each form ends
 * in getSession, which POSTs to getAuthenticatedUserInfo and maps the JSON result. The has*
 * methods only test whether credentials are present, while getSessionFromSharedKey separately
 * compares the REQUEST_SECRET header against the provider's secrets.
 */
package com.vallalor.voltron.session;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.vallalor.voltron.session.secrets.ISecretsProvider;

import java.util.Map;
import java.util.function.Supplier;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class SessionValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionValidator.class);

    private static final String REQUEST_URL = "%s://%s:%d/vizportal/api/web/v1/getAuthenticatedUserInfo";
    private static final String WG_SESSION_KEY = "workgroup_session_id";
    private static final String XSRF_SESSION_KEY = "XSRF-TOKEN";
    private static final String XSRF_HEADER_KEY = "X-XSRF-TOKEN";
    private static final String REQUEST_SECRET_HEADER = "REQUEST_SECRET";
    private static final String SERVER_HOST_HEADER = "SERVER_HOST";
    private static final String SERVER_PORT_HEADER = "SERVER_PORT";
    private static final String TABLEAU_X_AUTH_HEADER = "X-Tableau-Auth";
    private static final String ACCESS_TOKEN_COOKIE = "tableau_access_token";
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String OAUTH_BEARER_ACCESS_TOKEN = "Bearer";

    /**
     * Used as both the XSRF cookie and the XSRF header when validating a header token, so the auth
     * service receives a matching pair even though the client sent none.
     */
    @VisibleForTesting
    public static final String REST_AUTHENTICATION_XSRF_TOKEN = "default-token";
    private RestTemplate restTemplate;
    private final ISecretsProvider secretsProvider;
    /**
     * Queried on every getSession call, so the target scheme, host and port can change between
     * validations.
     */
    private Supplier<Service> authServiceSupplier;
    /**
     * The default runs the request directly; a supplied wrapper can surround every auth-service
     * call with its own handling.
     */
    private NetworkRequestWrapper networkRequestWrapper = NetworkRequest::doRequest;

    @FunctionalInterface
    public interface NetworkRequest {
        ResponseEntity doRequest();
    }

    @FunctionalInterface
    public interface NetworkRequestWrapper {
        ResponseEntity wrapRequest(NetworkRequest networkRequest);
    }

    /**
     * With no secrets provider, getSessionFromSharedKey always returns null.
     */
    public SessionValidator(RestTemplate restTemplate, Supplier<Service> authServiceSupplier) {
        this(restTemplate, authServiceSupplier, null);
    }

    /**
     * Keeps the default wrapper, which calls the request directly.
     */
    public SessionValidator(RestTemplate restTemplate, Supplier<Service> authServiceSupplier, ISecretsProvider secretsProvider) {
        this.restTemplate = restTemplate;
        this.authServiceSupplier = authServiceSupplier;
        this.secretsProvider = secretsProvider;
    }

    public SessionValidator(RestTemplate restTemplate, Supplier<Service> authServiceSupplier, ISecretsProvider secretsProvider, NetworkRequestWrapper networkRequestWrapper) {
        this.restTemplate = restTemplate;
        this.authServiceSupplier = authServiceSupplier;
        this.secretsProvider = secretsProvider;
        this.networkRequestWrapper = networkRequestWrapper;
    }

    /**
     * Checks presence only, with no validation or network call; the interceptor uses it to refuse
     * requests that also carry a matching shared key.
     */
    public boolean hasSessionInRequest(Map<String, String> cookieMap, Map<String, String> requestHeaders) {
        return
                hasSessionDataInCookies(cookieMap) ||
                hasSessionInHeaders(requestHeaders) ||
                hasSessionDataInBearerAccess(requestHeaders, cookieMap);
    }

    public boolean hasSessionInHeaders(Map<String, String> requestHeaders) {
        if (requestHeaders == null) {
            return false;
        }

        final String tableauAuthToken = requestHeaders.get(TABLEAU_X_AUTH_HEADER);
        return !Strings.isNullOrEmpty(tableauAuthToken);
    }

    /**
     * XSRF-TOKEN=x together with workgroup_session_id=s gives true; XSRF-TOKEN alone, or a session
     * id without XSRF-TOKEN, gives false. The map must not be null.
     */
    public boolean hasSessionDataInCookies(Map<String, String> cookieMap) {
        String authToken = cookieMap.get(WG_SESSION_KEY);
        String xsrfToken = cookieMap.get(XSRF_SESSION_KEY);
        String accessToken = cookieMap.get(ACCESS_TOKEN_COOKIE);

        // Return true if one of the session ID or access token AND the xsrf exist
        if ((Strings.isNullOrEmpty(authToken) && Strings.isNullOrEmpty(accessToken)) || Strings.isNullOrEmpty(xsrfToken)) {
            return false;
        }

        return true;
    }

    /**
     * Does not check the Bearer prefix, which getSessionFromBearerAccess does later, so this can
     * be true while that method returns null.
     */
    public boolean hasSessionDataInBearerAccess(Map<String, String> requestHeaders, Map<String, String> cookieMap) {

        if (requestHeaders == null) {
            return false;
        }

        String xsrfToken = cookieMap.get(XSRF_SESSION_KEY);
        String bearerAccessToken  = requestHeaders.get(AUTHORIZATION_HEADER);

        // Return true if both the authorization header AND the xsrf exist
        if (Strings.isNullOrEmpty(xsrfToken) || Strings.isNullOrEmpty(bearerAccessToken)) {
            return false;
        }

        return true;
    }

    /**
     * The first form that yields a model stops the search, and a non-null model marked
     * unauthenticated also stops it.
     */
    public SessionModel getSessionFromRequest(Map<String, String> cookieMap, Map<String, String> requestHeaders) {
        SessionModel sessionModel = getSessionFromCookies(cookieMap, requestHeaders);

        if (sessionModel == null) {
            sessionModel = getSessionFromBearerAccess(cookieMap, requestHeaders);
        }

        if(sessionModel == null) {
            sessionModel = getSessionFromAuthTokenRequest(requestHeaders);
        }

        return sessionModel;
    }

    private SessionModel getSessionFromBearerAccess(Map<String, String> cookieMap, Map<String, String> requestHeaders) {

        if (!hasSessionDataInBearerAccess(requestHeaders, cookieMap) || requestHeaders == null) {
            return null;
        }

        final String xsrfHeaderValue = requestHeaders.get(XSRF_HEADER_KEY);
        final String xsrfToken = cookieMap.get(XSRF_SESSION_KEY);
        final String bearerAccessToken = requestHeaders.get(AUTHORIZATION_HEADER);

        // The X-XSRF-TOKEN header must equal the XSRF-TOKEN cookie, for example both abc; a
        // missing header or a different value returns null without any remote call.
        if (xsrfHeaderValue == null || !xsrfHeaderValue.equals(xsrfToken)) {
            return null;
        }

        // Splits on single spaces: "Bearer abc" gives [Bearer, abc] and proceeds, while "bearer
        // abc" or a doubled space gives no session.
        final String[] authHeaderParts = bearerAccessToken.split(" ");

        //authHeaderParts = [Bearer, access_token]
        if(authHeaderParts.length == 2 && OAUTH_BEARER_ACCESS_TOKEN.equals(authHeaderParts[0])){
            final String token = authHeaderParts[1];
            // The bearer token is sent to the auth service in the session cookie slot.
            return getSession(token, xsrfToken);
        }

        return null;
    }

    private SessionModel getSessionFromCookies(Map<String, String> cookieMap, Map<String, String> requestHeaders) {
        if (!hasSessionDataInCookies(cookieMap) || requestHeaders == null) {
            return null;
        }

        final String xsrfHeaderValue = requestHeaders.get(XSRF_HEADER_KEY);
        final String authToken = cookieMap.get(WG_SESSION_KEY);
        final String xsrfToken = cookieMap.get(XSRF_SESSION_KEY);
        final String accessToken = cookieMap.get(ACCESS_TOKEN_COOKIE);

        // The session id cookie is used when both it and the access-token cookie are present;
        // either one is sent to the auth service as the session cookie.
        if (xsrfHeaderValue == null || !xsrfHeaderValue.equals(xsrfToken)){
            return null;
        } else if(!Strings.isNullOrEmpty(authToken)) {
            return getSession(authToken, xsrfToken);
        } else if(!Strings.isNullOrEmpty(accessToken)) {
            return getSession(accessToken, xsrfToken);
        }

        return null;
    }

    private SessionModel getSessionFromAuthTokenRequest(Map<String, String> requestHeaders){

        if (!hasSessionInHeaders(requestHeaders)) {
            return null;
        }

        final String authToken = requestHeaders.get(TABLEAU_X_AUTH_HEADER);
        // No XSRF pair comes from the client here, so the fixed token fills both the cookie and
        // the header.
        return getSession(authToken, REST_AUTHENTICATION_XSRF_TOKEN);
    }

    private SessionModel getSession(String authToken, String xsrfToken) {

        Service authService = authServiceSupplier.get();

        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-Type", "application/json");
        // Every credential form is forwarded under the session cookie name, with the XSRF value
        // repeated in both the cookie and the header.
        headers.add("Cookie", WG_SESSION_KEY + "=" + authToken + "; " + XSRF_SESSION_KEY + "=" + xsrfToken);
        headers.add(XSRF_HEADER_KEY, xsrfToken);
        headers.add(SERVER_HOST_HEADER, authService.getHost());
        headers.add(SERVER_PORT_HEADER, Integer.toString(authService.getPort()));

        String body = "{\"method\": \"getAuthenticatedUserInfo\",\"params\": {}}";
        HttpEntity<String> requestEntity = new HttpEntity<>(body, headers);

        ResponseEntity<String> response;
        try {
            // Only HttpClientErrorException, raised for 4xx replies, becomes
            // InvalidSessionException; any other failure propagates from here as thrown.
            response = networkRequestWrapper.wrapRequest(
                    () -> restTemplate.exchange(
                            String.format(
                                    REQUEST_URL,
                                    authService.getScheme(),
                                    authService.getHost(),
                                    authService.getPort()),
                            HttpMethod.POST,
                            requestEntity,
                            String.class));
        } catch (HttpClientErrorException httpException) {
            throw new InvalidSessionException("Could not validate session.", httpException);
        }

        // A body that is not a JSON object makes the JSONObject constructor throw.
        JSONObject responseBody = new JSONObject(response.getBody());
        JSONObject result = responseBody.optJSONObject("result");

        // An errors array inside result also counts as failure; the caller then gets null, which
        // the interceptor turns into AuthenticationFailedException.
        if (result == null || result.optJSONArray("errors") != null) {
            // Result should not be null when successfully authenticated
            return null;
        }

        String userId = result.optString("userId", null);
        String siteId = result.optString("siteId", null);

        // A missing userId or siteId yields a model marked unauthenticated rather than null, so
        // the interceptor still attaches it and the request proceeds.
        if (userId == null || siteId == null) {
            return new SessionModel.Builder()
                    .withAuthenticationStatus(false)
                    .build();
        }

        // Optional profile fields default to empty strings, and isAdministrator to false, when
        // they are absent from result.
        return new SessionModel.Builder()
                .withAuthenticationStatus(true)
                .withUserId(userId)
                .withSiteId(siteId)
                .withAdminstratorStatus(result.optBoolean("isAdministrator", false))
                .withSiteLuid(result.optString("siteLuid", ""))
                .withUserLuid(result.optString("userLuid", ""))
                .withUserName(result.optString("userName", ""))
                .withUserDomain(result.optString("domain", ""))
                .withUserEmail(result.optString("email", ""))
                .withUserFriendlyName(result.optString("friendlyName", ""))
                .withSessionToken(authToken)
                .build();
    }

    /**
     * Tries the current, previous and pending secrets in that order, so requests using the
     * previous or pending secret are still accepted. The returned model carries only the two flags
     * and no user data.
     */
    public SessionModel getSessionFromSharedKey(HttpServletRequest request) {
        String secretHeader = request.getHeader(REQUEST_SECRET_HEADER);

        if (Strings.isNullOrEmpty(secretHeader) || secretsProvider == null) {
            return null;
        }

        // Built before the comparisons and returned unchanged by whichever comparison matches.
        SessionModel authenticated = new SessionModel.Builder()
                .withAuthenticationStatus(true)
                .withAuthenticatedBySharedKeyStatus(true)
                .build();

        //if the secrets are equal then the request will succeed
        if (secretsAreProvidedAndEqual(secretHeader, secretsProvider.getCurrentSecret())) {
            LOGGER.debug("Current is equal");
            return authenticated;
        } else if (secretsAreProvidedAndEqual(secretHeader, secretsProvider.getPreviousSecret())) {
            LOGGER.info("Previous is equal");
            return authenticated;
        } else if (secretsAreProvidedAndEqual(secretHeader, secretsProvider.getPendingSecret())) {
            LOGGER.info("Pending is equal");
            return authenticated;
        } else {
            return null;
        }
    }

    /*
     *  Implements a secure comparison algorithm to prevent a timing attack.
     */
    public static boolean secretsAreProvidedAndEqual(String firstSecret, String secondSecret) {
        // Null or empty on either side never matches, so an unset provider secret cannot be
        // matched by an empty header.
        if (Strings.isNullOrEmpty(firstSecret) || Strings.isNullOrEmpty(secondSecret)) {
            return false;
        }

        // getBytes uses the platform default charset.
        final byte[] secretBytes1 = firstSecret.getBytes();
        final byte[] secretBytes2 = secondSecret.getBytes();

        // A length mismatch alone makes diff nonzero, and the loop then compares up to the shorter
        // length; abc against abd gives a length term of 0, then c^d is nonzero, so the result is
        // false.
        int diff = secretBytes1.length ^ secretBytes2.length;

        // Visits every byte with no early exit, so the work done does not depend on where the
        // first difference lies.
        for (int i = 0; i < secretBytes1.length && i < secretBytes2.length; i++) {
            diff |= secretBytes1[i] ^ secretBytes2[i];
        }

        return (diff == 0);
    }
}
