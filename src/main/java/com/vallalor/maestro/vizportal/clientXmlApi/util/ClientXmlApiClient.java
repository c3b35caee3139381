/*
 * Talks to a server's client XML endpoints to fetch the document version, the default project id,
 * identity-based licensing support and a trusted-ticket redirect URL. Each public call asks
 * ClientXmlApiUrlBuilder for an address and sends a GET or form POST through HttpRequestor. The
 * request headers carry a bearer token only when one is given. For most calls the response then
 * goes through readResponse, which turns any non-2xx status into a JAX-RS exception, parses the
 * body as XML and lets a small reader pull out one element's text. The licensing probe instead
 * acts on the raw status code itself.
 */
package com.vallalor.maestro.vizportal.clientXmlApi.util;

import com.vallalor.maestro.vizportal.HttpRequestor;
import com.vallalor.maestro.vizportal.SafeDocumentBuilderFactory;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.ClientErrorException;
import javax.ws.rs.RedirectionException;
import javax.ws.rs.ServerErrorException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ClientXmlApiClient {
    private static final Logger m_logger = LoggerFactory.getLogger(ClientXmlApiClient.class);

    /**
     * Supplied through the constructor so tests can inject fakes. The no-argument constructor
     * creates default instances.
     */
    private final HttpRequestor httpRequestor;
    private final ClientXmlApiUrlBuilder urlBuilder;

    /**
     * An inner, non-static class, so creating one needs an enclosing ClientXmlApiClient. It is
     * thrown only by the identity-licensing probe.
     */
    public class UnexpectedStatusException extends Exception {
        public UnexpectedStatusException(String reason) {
            super(reason);
        }
    };

    public ClientXmlApiClient(HttpRequestor httpRequestor, ClientXmlApiUrlBuilder urlBuilder) {
        this.httpRequestor = httpRequestor;
        this.urlBuilder = urlBuilder;
    }

    public ClientXmlApiClient() {
        this.httpRequestor = new HttpRequestor();
        this.urlBuilder = new ClientXmlApiUrlBuilder();
    }

    /**
     * Any JAX-RS error from the first attempt over http triggers exactly one retry. The retry
     * keeps the same address with the scheme switched to https, and its failure propagates. An
     * https address, or a malformed one, fails straight away.
     */
    public String getVizportalDocumentVersion(String serverHost) throws URISyntaxException {
        URI serverHostUri = new URI(serverHost);

        try {
            return getVizportalDocumentVersion(serverHostUri);
        }
        catch (WebApplicationException e) {
            // Only WebApplicationException and its subclasses, which readResponse throws for
            // non-2xx replies, reach this branch. Parse errors and missing elements surface as
            // RuntimeException and are not retried.
            final String scheme = serverHostUri.getScheme();

            if (scheme.equals("https")) {
                throw e;
            }

            // If the request failed and our scheme was http (versus https),
            // we redo this request using https.
            URI serverHostHttpsUri = UriBuilder.fromUri(serverHost)
                .scheme("https")
                .build();

            return getVizportalDocumentVersion(serverHostHttpsUri);
        }
    }

    /**
     * Sends a GET to the default-project URL on the internal host, using the workgroup session id
     * as the bearer token. It returns the integer text of the first direct child of the root
     * element named id. It returns null when no such child exists, and Integer.parseInt throws if
     * the text is not numeric.
     */
    public Integer getDefaultProjectId(VizportalAuthInfo authInfo) throws URISyntaxException {
        URI url = urlBuilder.getDefaultProjectUrl(new URI(authInfo.getInternalServerHost()));

        Document document = this.issueGetRequestForUrlAndReadXmlResponse(url.toString(), authInfo.getWorkgroupSessionId());

        // Walks only the root's direct children, so an id element nested deeper is not found.
        for(Node current = document.getDocumentElement().getFirstChild(); current != null; current = current.getNextSibling()) {
            if(current.getNodeName().equals("id")) {
                return Integer.parseInt(current.getTextContent());
            }
        }
        return null;
    }


    /**
     * Builds the auth?format=xml URL for the given host, sends the request without a token and
     * returns the text of the first document_version element.
     */
    private String getVizportalDocumentVersion(URI serverHost) {
        String url = urlBuilder.getServerAuthInfoRequestUrl(serverHost);
        m_logger.info("Request url to get auth information is " + url);
        return getDocumentVersion(url);
    }

    public boolean supportsIdentityBasedLicensing(String serverHost) throws UnexpectedStatusException, URISyntaxException {
        return supportsIdentityBasedLicensingInternal(serverHost, 0);
    }

    /**
     * Each 302 re-enters with a count one higher, starting from 0. After the fifth consecutive 302
     * the next call throws before any request is sent. Example: host A redirects to B, B to C, and
     * so on; the call for the sixth host sees count 5 and stops.
     */
    private boolean supportsIdentityBasedLicensingInternal(String serverHost, int redirectCount) throws UnexpectedStatusException, URISyntaxException {

        if (redirectCount >= 5) {
            throw new UnexpectedStatusException("Followed more than 5 redirects.");
        }

        URI serverHostUri = new URI(serverHost);

        URI identityUri = urlBuilder.getIdentityBasedLicensingUrl(serverHostUri);
        // No 'Authorization' header is sent with this request
        try (Response response = issueGetRequestForUrl(identityUri.toString(), null)) {
            // This response bypasses readResponse, so the status code decides the result here and
            // no JAX-RS exception is thrown for 401 or 404.
            switch (response.getStatus()) {
                // Unauthorized: the route exists, so identity based licensing is supported.
                case 401:
                    return true;
                // Not found: identity based licensing is not supported.
                case 404:
                    return false;
                case 302: {
                    String redirectLocation = response.getStringHeaders().getFirst("Location");
                    // Only the scheme and authority of the Location value are kept. The identity
                    // path is then re-appended by the URL builder, so any path in the redirect
                    // target is dropped.
                    URI redirectUri = URI.create(redirectLocation);

                    // Retry against the redirect target, counting redirects to avoid infinite recursion
                    return supportsIdentityBasedLicensingInternal(redirectUri.getScheme() + "://" + redirectUri.getAuthority(), ++redirectCount);
                }
                default:
                    m_logger.error("Unexpected status code when querying for identity based licensing support: " + response.getStatus());
                    throw new UnexpectedStatusException("Unexpected status code when querying for identity based licensing support: " + response.getStatus());
            }
        }
    }

    /**
     * POSTs a form to the trusted-ticket URL with the session id as the bearer token and the site
     * URL name as the target site. It returns the text of the first url element in the reply.
     */
    public String getRedirectWithTrustedTicketUrl(String serverHost, VizportalAuthInfo authInfo, String redirectUrl) throws URISyntaxException {
        String url = urlBuilder.getTrustedTicketRequestUrl(serverHost);
        m_logger.info("Request url to get trusted ticket with redirect url is " + url);
        String siteId = authInfo.getSiteUrlName();
        String authToken = authInfo.getWorkgroupSessionId();
        Entity<Form> postEntity = buildPostBodyForRedirectWithTrustedTicket(redirectUrl, siteId);
        return getRedirectWithTrustedTicket(url, postEntity, authToken);
    }

    private String getDocumentVersion(String authInfoRequestUrl) {
        // We set authToken to be null for a request for auth info
        Document responseDoc =  issueGetRequestForUrlAndReadXmlResponse(authInfoRequestUrl, null);

        return getDocumentVersionVal(responseDoc);
    }

    private String getRedirectWithTrustedTicket(String trustedTicketRequestUrl, Entity<Form> postEntity, String authToken) {
        Document responseDoc = issuePostRequestForUrlAndReadXmlResponse(trustedTicketRequestUrl, postEntity, authToken);

        return getRedirectWithTrustedTicketVal(responseDoc);
    }

    /**
     * target_site is added only when siteId is neither null nor empty. Otherwise the form carries
     * redirUrl alone.
     */
    private Entity<Form> buildPostBodyForRedirectWithTrustedTicket(String redirUrl, String siteId) {
        final String redirUrlParamName = "redirUrl";
        final String targetSiteParamName = "target_site";

        Form postForm = new Form().param(redirUrlParamName, redirUrl);

        if (!StringUtils.isEmpty(siteId)) {
            postForm = postForm.param(targetSiteParamName, siteId);
        }

        return Entity.form(postForm);
    }

    private Document issueGetRequestForUrlAndReadXmlResponse(String url, String authToken) {
        Response response = issueGetRequestForUrl(url, authToken);
        return readResponse(response);
    }

    private Document issuePostRequestForUrlAndReadXmlResponse(String url, Entity<Form> postBody, String authToken) {
        Response response = issuePostRequestForUrl(url, postBody, authToken);
        return readResponse(response);
    }

    private Response issueGetRequestForUrl(String url, String authToken) {
        Map<String, Object> headers = constructBasePostRequestHeaders(authToken);
        Map<String, Object> properties = constructBaseRequestProperties();

        return httpRequestor.get(url, headers, properties);
    }

    private Response issuePostRequestForUrl(String url, Entity<Form> postBody, String authToken) {
        Map<String, Object> headers = constructBasePostRequestHeaders(authToken);
        Map<String,Object> properties = constructBaseRequestProperties();
        return httpRequestor.post(url, headers, properties, postBody);
    }

    /**
     * Order matters: the status is checked before the body is read, so error bodies are logged by
     * the validator and never parsed as XML.
     */
    private Document readResponse(Response response) {
        validateResponseStatusCodeIsSuccessful(response);

        String rawResponse = response.readEntity(String.class);
        logFullResponse(rawResponse);

        return parseXmlDocumentFromResponse(rawResponse);
    }

    /**
     * 1xx and any other non-matching family fall through to a plain WebApplicationException. Each
     * exception carries the original Response.
     */
    private void validateResponseStatusCodeIsSuccessful(Response response) {
        // If the response was not successful, we throw an
        // exception matching its status family.

        Response.StatusType statusInfo = response.getStatusInfo();

        if (statusInfo.getFamily() == Response.Status.Family.SUCCESSFUL) {
            return;
        }

        logErrorForErrorResponse(response);

        if (statusInfo.getFamily() == Response.Status.Family.REDIRECTION) {
            throw new RedirectionException(response);
        }
        if (statusInfo.getFamily() == Response.Status.Family.CLIENT_ERROR) {
            throw new ClientErrorException(response);
        }
        if (statusInfo.getFamily() == Response.Status.Family.SERVER_ERROR) {
            throw new ServerErrorException(response);
        }
        throw new WebApplicationException(response);
    }

    /**
     * Reads the body as a String before the exception is built. The logged location comes from the
     * response's Location header, not from the request URL.
     */
    private void logErrorForErrorResponse(Response response) {
        URI location = response.getLocation();
        String locationStr = location == null ? "[Unknown location]" : location.toString();
        int statusCode = response.getStatus();

        String rawResponse = response.readEntity(String.class);

        // If the error response didn't contain a body, we note that it is empty.
        // If the error response contained a body, we log it.
        String rawResponseStr = rawResponse.isEmpty() ? "Response is empty." : String.format("Full response: %s", rawResponse);

        m_logger.error(String.format("Response from request to %s failed with status code %d. %s", locationStr, statusCode, rawResponseStr));
    }

    private void logFullResponse(String response) {
        final String logFormatString = "Full response is: %s";
        String logString = String.format(logFormatString, response);

        m_logger.trace(logString);
    }

    /**
     * Checked I/O, parser-configuration and SAX failures are wrapped in an unchecked
     * RuntimeException, so callers never see them declared.
     */
    private Document parseXmlDocumentFromResponse(String response) {
        try {
            DocumentBuilder docBuilder = SafeDocumentBuilderFactory.newDocumentBuilder();
            StringReader responseReader = new StringReader(response);
            InputSource responseInputSource = new InputSource(responseReader);

            return docBuilder.parse(responseInputSource);
        } catch (IOException | ParserConfigurationException | SAXException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * getElementsByTagName searches the whole document, and item(0) takes the first match or null
     * when there is none.
     */
    private String getDocumentVersionVal(Document xmlDoc) {
        final String documentVersionTag = "document_version";
        Node documentVersionNode = xmlDoc.getElementsByTagName(documentVersionTag).item(0);

        return readXmlNode(documentVersionNode);
    }

    private String getRedirectWithTrustedTicketVal(Document xmlDoc) {
        final String urlTag = "url";
        Node urlNode = xmlDoc.getElementsByTagName(urlTag).item(0);

        return readXmlNode(urlNode);
    }

    /**
     * A missing element becomes a RuntimeException with no message, which is not a
     * WebApplicationException and so escapes the http-to-https retry.
     */
    private String readXmlNode(Node node) {
        if (node == null) {
            throw new RuntimeException();
        }
        return node.getTextContent();
    }

    /**
     * Used for GET requests as well as POSTs. A null, empty or whitespace-only token yields an
     * empty map, so neither the Authorization header nor the trace id from the logging context's
     * requestId is sent.
     */
    private Map<String, Object> constructBasePostRequestHeaders(String authToken) {
        Map<String, Object> headers = new HashMap<>();

        // Authorization and trace headers are only added when an auth token is given
        if (StringUtils.isNotBlank(authToken)) {
            String authHeaderVal = String.format("Bearer %s", authToken);

            headers.put("Authorization", authHeaderVal);
            headers.put("X-Tableau-Trace-Id", MDC.get("requestId"));
        }

        return headers;
    }

    /**
     * Built afresh on every request and passed to HttpRequestor together with the headers.
     */
    private Map<String, Object> constructBaseRequestProperties() {
        Map<String, Object> properties = new HashMap<>();

        // Let the client follow redirects
        properties.put("jersey.config.client.followRedirects", true);
        return properties;
    }
}
