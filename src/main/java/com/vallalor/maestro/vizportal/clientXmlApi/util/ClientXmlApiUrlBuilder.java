/*
 * Builds request URLs for the auth, trusted-ticket, identity-licensing and default-project
 * endpoints. Each one keeps the base address's scheme, host, port and path and appends a fixed
 * endpoint path plus optional query parameters.
 */
package com.vallalor.maestro.vizportal.clientXmlApi.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.UriBuilder;

public class ClientXmlApiUrlBuilder {

    public ClientXmlApiUrlBuilder() {}

    public String getServerAuthInfoRequestUrl(URI serverHost) {
        String path = "auth";

        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("format", "xml");

        return buildUrl(serverHost, path, queryParams).toString();
    }

    /**
     * Takes a String and parses it itself, so a malformed host throws URISyntaxException. No query
     * parameters are added.
     */
    public String getTrustedTicketRequestUrl(String serverHost) throws URISyntaxException {
        String path = "trusted/getRedirectWithTrustedTicket";

        Map<String, String> queryParams = new HashMap<>();

        URI baseUri = new URI(serverHost);

        return buildUrl(baseUri, path, queryParams).toString();
    }

    public URI getIdentityBasedLicensingUrl(URI serverHost) {
        return buildUrl(serverHost, "vizportal/api/clientxml/license/identity/requestauthorizationtorun", new HashMap<>());
    }

    public URI getDefaultProjectUrl(URI serverHost) {
        return buildUrl(serverHost, "vizportal/api/clientxml/default_project", new HashMap<>());
    }

    private URI buildUrl(URI baseUri, String path, Map<String, String> queryParams) {
        String pathWithoutScheme = baseUri.getPath();
        String host = baseUri.getHost();
        String scheme = baseUri.getScheme();
        // getPort returns -1 when the base has no explicit port, and passing -1 to UriBuilder.port
        // leaves the port unset.
        int port = baseUri.getPort();

        UriBuilder uriBuilder = UriBuilder.fromPath(pathWithoutScheme)
                .host(host)
                .path(path)
                .scheme(scheme)
                .port(port);

        // The parameters come from a HashMap, so if several are added their order in the query
        // string is unspecified.
        for (Map.Entry<String, String> paramNameAndValue : queryParams.entrySet()) {
            uriBuilder.queryParam(paramNameAndValue.getKey(), paramNameAndValue.getValue());
        }

        return uriBuilder.build();
    }

}
