/*
 * Caches OAuth access and refresh tokens by workgroup session, server host and site, and returns
 * copies of callers' auth info that carry those tokens. augmentAuthInfoWithAccessAndRefreshTokens
 * looks in the cache and asks the OAuth API client for new tokens on a miss. In non-sticky mode it
 * also refreshes entries that are close to expiry through checkForTokenRefresh.
 * revokeAccessAndRefreshTokens empties the cache and, unless server stickiness is on, revokes each
 * token remotely. Both methods lock on the instance and share authInfoMap and the stickiness flag,
 * and a static instance set after construction is handed out by getInstance.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalIssueRefreshTokenException;
import com.vallalor.maestro.vizportal.exceptions.VizportalRevokeRefreshTokenException;
import com.vallalor.maestro.vizportal.oAuthApi.entities.VizportalTokenInfo;
import com.vallalor.maestro.vizportal.oAuthApi.util.OAuthApiClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * The container creates this bean only when the enabling condition holds; otherwise INSTANCE stays
 * null unless getInstanceForTest sets it.
 */
@Component("AccessAndRefreshTokenManager")
@Conditional(EnableAccessAndRefreshTokenManagerCondition.class)
public class AccessAndRefreshTokenManager {

    /**
     * Selects one of the two caching modes; both public token methods read it under the instance
     * lock, while the setter and getter take no lock.
     */
    private boolean isServerStickinesEnabled = false;

    public void setIsServerStickinessEnabled(boolean isServerStickinessEnabled) {
       isServerStickinesEnabled = isServerStickinessEnabled;
    }

    public boolean getIsServerStickinessEnabled() {
        return isServerStickinesEnabled;
    }

    /**
     * Cached access and refresh tokens for one server host and workgroup session. An expiration time of -1 means the
     * tokens are never refreshed.
     */
    private class AccessAndRefreshToken {
        public final String serverHost;
        public final String workgroupSessionId;
        public final String xsrfToken;
        public final String accessToken;
        public final String refreshToken;
        public final long expirationTimeInSeconds;
        public final long tokenEstablishmentTimeInSeconds;


        /**
         * Used for entries that take part in expiry checks: the expiration is a lifetime in
         * seconds and the establishment time is the epoch second when the tokens were obtained.
         */
        public AccessAndRefreshToken(String serverHost, String workgroupSessionId, String xsrfToken, String accessToken, String refreshToken, long expirationTimeInSeconds, long tokenEstablishmentTimeInSeconds) {
            this.serverHost = serverHost;
            this.workgroupSessionId = workgroupSessionId;
            this.xsrfToken = xsrfToken;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expirationTimeInSeconds = expirationTimeInSeconds;
            this.tokenEstablishmentTimeInSeconds = tokenEstablishmentTimeInSeconds;
        }

        /**
         * Used in sticky mode; both times are set to -1, so checkForTokenRefresh returns such an
         * entry unchanged.
         */
        public AccessAndRefreshToken(String serverHost, String workgroupSessionId, String xsrfToken, String accessToken, String refreshToken) {
            this.serverHost = serverHost;
            this.workgroupSessionId = workgroupSessionId;
            this.xsrfToken = xsrfToken;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expirationTimeInSeconds = -1l;
            this.tokenEstablishmentTimeInSeconds = -1l;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }

    /**
     * Set by assignInstance or getInstanceForTest, and whichever runs last wins.
     */
    private static AccessAndRefreshTokenManager INSTANCE = null;

    private static final Logger m_logger = LoggerFactory.getLogger(AccessAndRefreshTokenManager.class);
    /**
     * Makes every remote issue and revoke call, and is fixed at construction.
     */
    private final OAuthApiClient oauthApiClient;
    // Keyed by makeKey(server, siteLuid, workgroupSessionId)
    final Map<String, AccessAndRefreshToken> authInfoMap = new HashMap<>();

    private AccessAndRefreshTokenManager(final OAuthApiClient oauthApiClient) {
        this.oauthApiClient = oauthApiClient;
    }

    /**
     * Constructor used by the container; it builds its own OAuth API client.
     */
    @Autowired
    public AccessAndRefreshTokenManager() {
        this(new OAuthApiClient());
    }

    /**
     * Replaces the static instance with one that uses the given client, so later getInstance calls
     * return it.
     */
    public static AccessAndRefreshTokenManager getInstanceForTest(final OAuthApiClient oauthClient) {
        INSTANCE = new AccessAndRefreshTokenManager(oauthClient);
        return INSTANCE;
    }

    /**
     * The null check is only an assert, so with assertions disabled this returns null when no
     * instance was assigned.
     */
    public static AccessAndRefreshTokenManager getInstance() {
        assert (INSTANCE != null);
        return INSTANCE;
    }

    /**
     * Runs after the container builds the bean; with assertions enabled it fails if an instance
     * was already set, for example by getInstanceForTest.
     */
    @PostConstruct
    private void assignInstance() {
        assert INSTANCE == null;
        INSTANCE = this;
    }

    /**
     * Joins session, server and site with hyphens in that order: session s1, server h and site L
     * give s1-h-L, and a null part becomes the text null.
     */
    private String makeKey(String server, String siteLuid, String workgroupSessionId) {
        return workgroupSessionId + "-" + server + "-" + siteLuid;
    }

    /**
     * Empties the whole cache while holding the instance lock, and keeps the lock across each
     * remote revoke call.
     */
    public synchronized void revokeAccessAndRefreshTokens() {
        m_logger.info("Revoking " + authInfoMap.size() + " access and refresh tokens");
        
        final Iterator<Map.Entry<String, AccessAndRefreshToken>> tokenIterator = authInfoMap.entrySet().iterator();
        while (tokenIterator.hasNext()) {
            final AccessAndRefreshToken storedToken = tokenIterator.next().getValue();
            // The entry is removed before any remote call, so it leaves the cache even when
            // revocation throws.
            tokenIterator.remove();
            if (isServerStickinesEnabled) {
                // With server stickiness the cached tokens are dropped without being revoked.
                continue;
            }
            try {
                // The refresh token is revoked first; if that call throws the revoke exception,
                // the access-token revoke for this entry is skipped and the loop moves on to the
                // next entry.
                oauthApiClient.revokeToken(storedToken.serverHost, storedToken.refreshToken, "refresh_token", storedToken.workgroupSessionId,
                    storedToken.xsrfToken);
                m_logger.info("Revoked refresh token for server host " + storedToken.serverHost);

                oauthApiClient.revokeToken(storedToken.serverHost, storedToken.accessToken, "access_token", storedToken.workgroupSessionId,
                    storedToken.xsrfToken);
                m_logger.info("Revoked access token for server host " + storedToken.serverHost);
            } catch (final VizportalRevokeRefreshTokenException e) {
                m_logger.info("Unable to revoke refresh token", e);
            }
        }
    }

     /**
      * Converts the server's expires-in string to seconds and falls back to 14400 (four hours)
      * when parsing fails, including for null, because Long.parseLong throws NumberFormatException
      * on null.
      */
     private long parseTokenExpirationTime(final String tokenExpirationTimeFromServer) {
        long tokenDuration = 14400L;
        try {
            // Any value that parses is accepted as is; a negative one makes checkForTokenRefresh
            // treat the entry as never expiring.
            tokenDuration = Long.parseLong(tokenExpirationTimeFromServer);
        } catch (NumberFormatException e) {
            m_logger.info("Unable to parse token timeout time: " + tokenExpirationTimeFromServer + ". Using default timeout of " + 14400L + " seconds.");
        }
        return tokenDuration;
    } 
    
    /**
     * Returns the same entry while more than 1800 seconds remain; otherwise it returns a new entry
     * from a fresh issue call, which the caller must store.
     */
    private AccessAndRefreshToken checkForTokenRefresh(final AccessAndRefreshToken cachedTokenInfo) throws VizportalIssueRefreshTokenException {
        if (cachedTokenInfo.expirationTimeInSeconds >= 0) {
            // Remaining time is the lifetime minus the seconds elapsed since establishment. With a
            // lifetime of 14400 established at 1000 and now at 13700, the result is 14400 - 12700
            // = 1700, which is at most 1800, so the tokens are reissued; at 10000 it is 5400 and
            // the cached entry is kept.
            final long remaingTimeToTimeout = cachedTokenInfo.expirationTimeInSeconds - ((System.currentTimeMillis() / 1000) - cachedTokenInfo.tokenEstablishmentTimeInSeconds);
            if (remaingTimeToTimeout <= 1800) {
                m_logger.info("Tokens don't have sufficient lifetime left, getting new ones.");
                // Reissues with the cached host, session and XSRF token; an issue failure
                // propagates to the caller and leaves the cached entry as it was.
                final VizportalTokenInfo fetchedTokens = oauthApiClient.issueRefreshToken(cachedTokenInfo.serverHost, cachedTokenInfo.workgroupSessionId, cachedTokenInfo.xsrfToken);
                // The new entry's establishment time is the current epoch second, which restarts
                // the countdown.
                final AccessAndRefreshToken newToken = new AccessAndRefreshToken(cachedTokenInfo.serverHost, cachedTokenInfo.workgroupSessionId, cachedTokenInfo.xsrfToken, fetchedTokens.getAccessToken(), 
                    fetchedTokens.getRefreshToken(), parseTokenExpirationTime(fetchedTokens.getExpiresInSeconds()), System.currentTimeMillis()/1000);
                return newToken;
            } else {
                return cachedTokenInfo;
            }
        } else {
            return cachedTokenInfo;
        }
       
    }

    

    
     
    /**
     * Returns a copy of the given auth info carrying cached or freshly issued tokens, or the
     * original object unchanged when issuing fails.
     */
    public VizportalAuthInfo augmentAuthInfoWithAccessAndRefreshTokens(final VizportalAuthInfo originalAuthInfo) {
        // Tokens are cached per workgroup session, server host and site.
        final String tokenKey = makeKey(originalAuthInfo.getInternalServerHost(), originalAuthInfo.getSiteLuid(), originalAuthInfo.getWorkgroupSessionId());
        String accessToken = null;
        String refreshToken = null;
        
        // The lock covers lookup, remote issue and store, so two callers with the same key cannot
        // both miss and both issue; it also makes every other caller wait behind any network call.
        synchronized (this) {
            try {
                if (isServerStickinesEnabled) {
                    // With server stickiness, cached tokens are reused without being refreshed.
                    if (authInfoMap.containsKey(tokenKey)) {
                        final AccessAndRefreshToken storedToken = authInfoMap.get(tokenKey);
                        accessToken = storedToken.getAccessToken();
                        refreshToken = storedToken.getRefreshToken();
                    } else {
                        // Tokens already present on the incoming auth info are used only in sticky
                        // mode and only when both are non-null; otherwise a fresh pair is issued.
                        if (originalAuthInfo.getAccessToken() != null && originalAuthInfo.getRefreshToken() != null) {
                            m_logger.info("Using pre-acquired access and refresh token");
                            accessToken = originalAuthInfo.getAccessToken();
                            refreshToken = originalAuthInfo.getRefreshToken();
                        } else {
                            m_logger.info("Getting access and refresh token from Vizportal");
                            final VizportalTokenInfo fetchedTokens = oauthApiClient.issueRefreshToken(originalAuthInfo.getInternalServerHost(), originalAuthInfo.getWorkgroupSessionId(), originalAuthInfo.getXsrfToken());
                            accessToken = fetchedTokens.getAccessToken();
                            refreshToken = fetchedTokens.getRefreshToken();
                        }                        

                        // Stored without expiry data, so this entry is reused as is until the
                        // cache is emptied.
                        authInfoMap.put(tokenKey, new AccessAndRefreshToken(originalAuthInfo.getInternalServerHost(), originalAuthInfo.getWorkgroupSessionId(), originalAuthInfo.getXsrfToken(), 
                            accessToken, refreshToken));
                    }

                    // Copies each listed field from the original and swaps in the chosen tokens;
                    // fields not set here are not carried over.
                    final VizportalAuthInfo augmentedInfo = new VizportalAuthInfo.Builder()
                        .setInternalServerHost(originalAuthInfo.getInternalServerHost()).setExternalServerHost(originalAuthInfo.getExternalServerHost())
                        .setXsrfToken(originalAuthInfo.getXsrfToken())
                        .setSiteName(originalAuthInfo.getSiteName()).setWorkgroupSessionId(originalAuthInfo.getWorkgroupSessionId())
                        .setSiteLuid(originalAuthInfo.getSiteLuid())
                        .setUserName(originalAuthInfo.getUserName()).setUserId(originalAuthInfo.getUserId())
                        .setRole(originalAuthInfo.getRole())
                        .setVizportalDocumentVersion(originalAuthInfo.getVizportalDocumentVersion())
                        .setIsDataRoleServerAvailable(originalAuthInfo.getIsDataRoleServerAvailable())
                        .setSiteUrlName(originalAuthInfo.getSiteUrlName())
                        .setAccessToken(accessToken).setRefreshToken(refreshToken).build();

                    return augmentedInfo;
                } else {

                    // Non-sticky mode ignores any tokens on the incoming auth info and always uses
                    // the cache or a fresh issue.
                    if (authInfoMap.containsKey(tokenKey)) {
                        AccessAndRefreshToken storedToken = authInfoMap.get(tokenKey);
                        storedToken = checkForTokenRefresh(storedToken);
                        // Writes back the entry, which may have been replaced; when no refresh was
                        // needed this stores the same object again.
                        authInfoMap.put(tokenKey, storedToken);
                        accessToken = storedToken.getAccessToken();
                        refreshToken = storedToken.getRefreshToken();
                    } else {
                        m_logger.info("Getting access and refresh token from Vizportal");
                        final VizportalTokenInfo fetchedTokens = oauthApiClient.issueRefreshToken(originalAuthInfo.getInternalServerHost(), originalAuthInfo.getWorkgroupSessionId(), originalAuthInfo.getXsrfToken());
                        accessToken = fetchedTokens.getAccessToken();
                        refreshToken = fetchedTokens.getRefreshToken();
                        // Records the lifetime and the current epoch second so later calls can
                        // refresh before expiry.
                        authInfoMap.put(tokenKey, new AccessAndRefreshToken(originalAuthInfo.getInternalServerHost(), originalAuthInfo.getWorkgroupSessionId(), originalAuthInfo.getXsrfToken(), 
                            accessToken, refreshToken, parseTokenExpirationTime(fetchedTokens.getExpiresInSeconds()), System.currentTimeMillis()/1000));
                    }
                    final VizportalAuthInfo augmentedInfo = new VizportalAuthInfo.Builder()
                        .setInternalServerHost(originalAuthInfo.getInternalServerHost()).setExternalServerHost(originalAuthInfo.getExternalServerHost())
                        .setXsrfToken(originalAuthInfo.getXsrfToken())
                        .setSiteName(originalAuthInfo.getSiteName()).setWorkgroupSessionId(originalAuthInfo.getWorkgroupSessionId())
                        .setSiteLuid(originalAuthInfo.getSiteLuid())
                        .setUserName(originalAuthInfo.getUserName()).setUserId(originalAuthInfo.getUserId())
                        .setRole(originalAuthInfo.getRole())
                        .setVizportalDocumentVersion(originalAuthInfo.getVizportalDocumentVersion())
                        .setIsDataRoleServerAvailable(originalAuthInfo.getIsDataRoleServerAvailable())
                        .setSiteUrlName(originalAuthInfo.getSiteUrlName())
                        .setAccessToken(accessToken).setRefreshToken(refreshToken).build();

                    return augmentedInfo; 
                }
            } catch (VizportalIssueRefreshTokenException e) {
                // Reached when issuing fails in either branch; nothing new is cached, so the next
                // call for the same key tries to issue again.
                m_logger.error("AccessAndRefreshTokenManager::Failed to issue refresh token, still use original token.");
                return originalAuthInfo;
            } 
        } //synchronized
    }
}
