package com.vallalor.cometa.contentMetadata.client;

/**
 * Each client is bound to the user, site and session token it was created with, so a different
 * token needs a new client. ApiClientFactory rejects a null or empty user, site or token in both
 * createClient variants.
 */
public interface IApiClientFactory {

    /**
     * Creates a new API client with default client configuration
     *
     * @param userLuid   user luid
     * @param siteLuid   site luid
     * @param sessionToken session token that has access to a site
     * @return API client
     */
    IApiClient createClient(String userLuid, String siteLuid, String sessionToken);

    /**
     * Creates a new API client with given configuration
     *
     * @param userLuid     user luid
     * @param siteLuid     site luid
     * @param sessionToken session token that has access to a site
     * @param clientConfig custom client config for this client, merged over the default one
     * @return API client
     */
    IApiClient createClient(String userLuid, String siteLuid, String sessionToken, ClientConfig clientConfig);

    /**
     * Immutable API client holder. Encapsulates internal API client with parameters used to configure and create client
     */
    interface IApiClient {

        /**
         * User LUID the client was created for
         */
        String getUserLuid();

        /**
         * Site LUID that is used for all site related operations
         */
        String getSiteLuid();

        /**
         * Auth token for session
         */
        String getSessionToken();

        /**
         * Actual API client
         */
        ApiClient getClient();

        /**
         * User agent for current request
         */
        String getUserAgent();
    }

}
