/*
 * Fetches an OAuth token response by reloading credentials from a classpath JSON file on each
 * request and posting them form-encoded to the configured OAuth URL. getOAuthToken and getId each
 * run one full request and return a single field of the response. Any failure reading the file or
 * calling the server is logged and propagates to the caller as an unchecked exception.
 */
package com.vallalor.einsteinprovider.entities.auth;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.core.io.ResourceLoader;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * With a prototype scope behind a class proxy, Spring hands each call on the injected proxy to a
 * newly created instance, so no state carries from one call to the next.
 */
@Component
@Scope(value = "prototype", proxyMode = ScopedProxyMode.TARGET_CLASS)
public class AuthManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(AuthManager.class);
    private static final String AUTH_URL = "https://login.salesforce.com/services/oauth2/token";

    @Autowired
    RestTemplate m_tcrmClient;

    @Autowired
    ResourceLoader m_resourceloader;

    @Autowired
    EinsteinProviderConfig einsteinProviderConfig;

    /**
     * Set only inside getOAuthResponse, just before it is read, so every request uses freshly
     * loaded credentials.
     */
    AuthCreds m_authCredentials;

    private static final String AUTHPROPERTIESFILE = "authProperties.json";

    private void populateAuthCredentials() {
        String jsonAuthString = null;
        try {
            // Resolved from the classpath, so authProperties.json must be packaged with the
            // application. A missing file surfaces as an IOException.
            InputStream stream = m_resourceloader.getResource("classpath:" + AUTHPROPERTIESFILE).getInputStream();
            jsonAuthString = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n"));

            ObjectMapper mapper = JsonUtils.getObjectMapper();
            // Binding into AuthCreds replaces whatever credentials a previous call loaded.
            m_authCredentials = mapper.readValue(jsonAuthString, AuthCreds.class);
        } catch (IOException e) {
            LOGGER.error("Error while reading authProperties file: " + e.getMessage());
            // Wraps the checked IOException so that callers of getOAuthResponse need no throws
            // clause. The original exception text is kept in the message.
            throw new RuntimeException("Error while reading authProperties file: " + e);
        }
    }

    public AuthResponse getOAuthResponse() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        
        // Runs after the headers are built and before the form map is read. Without it,
        // m_authCredentials would still be null.
        populateAuthCredentials();

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
        // These form keys are the parameter names of the OAuth 2.0 password grant. A null getter
        // value is added as a null entry.
        map.add("grant_type", m_authCredentials.getGranttype());
        map.add("client_id", m_authCredentials.getClientid());
        map.add("client_secret", m_authCredentials.getClientsecret());
        map.add("username", m_authCredentials.getUsername());
        map.add("password", m_authCredentials.getPassword());

        HttpEntity<MultiValueMap<String, String>> entity = new HttpEntity<MultiValueMap<String, String>>(map, headers);

        ResponseEntity<AuthResponse> authResponse = null;
        try {
            // Posts to the URL from configuration. The response JSON is bound to AuthResponse.
            authResponse = m_tcrmClient.exchange(einsteinProviderConfig.getOauthUrl(), HttpMethod.POST, entity, AuthResponse.class);
        } catch (RestClientException e) {
            LOGGER.error("Error while getting OAuth token: " + e.toString());
            // Rethrows the same exception after logging it, so HTTP and connection errors still
            // reach the caller.
            throw e;
        }

        return authResponse.getBody();
    }

    public String getOAuthToken () {
        // Each call performs a new token request. getId does the same, so calling both makes two
        // requests.
        return getOAuthResponse().getAccessToken();
    }

    public String getId () {
        return getOAuthResponse().getId();
    }
}
