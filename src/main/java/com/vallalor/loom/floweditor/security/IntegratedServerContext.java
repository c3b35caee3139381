/*
 * Holds the addresses this server is reached at. The external URL is derived once from the public
 * hostname and port. The internal URL comes from a configured service name or, without one, from
 * any gateway the adapter finds. A document version is fetched from the internal URL on first
 * demand and then kept. The constructor logs both URLs; a failure to resolve the internal one is
 * only logged as a warning and does not stop construction.
 */
package com.vallalor.loom.floweditor.security;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.loom.security.ServerContext;
import com.vallalor.loom.vizportal.GatewayAdapter;
import com.vallalor.maestro.vizportal.clientXmlApi.util.ClientXmlApiClient;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogger;

import java.net.URISyntaxException;

import org.apache.commons.lang3.StringUtils;

public class IntegratedServerContext implements ServerContext {
    private static final StructuredLogger logger = StructuredLogger.getLogger(IntegratedServerContext.class);
    private static final EventType defaultEventType = EventType.fromString(IntegratedServerContext.class.getSimpleName());

    private final GatewayAdapter gatewayAdapter;
    private final String onlineVizportalServiceName;
    private final String publicHostname;
    private final int publicPort;
    private final String externalUrl;
    private final ClientXmlApiClient clientXmlApiClient;
    /**
     * Not final because getVizportalDocumentVersion fills it lazily.
     */
    private String vizportalDocumentVersion;

    public IntegratedServerContext(GatewayAdapter gatewayAdapter,
            ClientXmlApiClient clientXmlApiClient,
            String onlineVizportalServiceName,
            String serverPublicHostname,
            int serverPublicPort) {
        this.gatewayAdapter = gatewayAdapter;
        this.onlineVizportalServiceName = onlineVizportalServiceName;
        this.publicHostname = serverPublicHostname;
        this.publicPort = serverPublicPort;
        // initExternalUrl reads publicHostname and publicPort, so those two assignments must stay
        // above this call.
        this.externalUrl = initExternalUrl();

        logger.info(defaultEventType, "External server URL: " + externalUrl);
        try {
            // Called before clientXmlApiClient is set; getInternalUrl uses only the gateway
            // adapter and service name, which are already assigned.
            logger.info(defaultEventType, "Internal server URL: " + getInternalUrl());
        } catch (Exception e) {
            logger.warn(defaultEventType, "Unable to get internal server URL. " + e.getMessage());
        }

        this.clientXmlApiClient = clientXmlApiClient;
        this.vizportalDocumentVersion = null;
    }

    private String initExternalUrl() {
        // A null or empty hostname throws IllegalArgumentException, so construction fails.
        Preconditions.checkArgument(
            StringUtils.isNotEmpty(publicHostname),
            "Server hostname should not be null");

        final String protocol = publicPort == 443 ? "https://" : "http://";
        final String serverHost = publicHostname.toLowerCase();
        final String serverPort = publicPort == 443 || publicPort == 80
                ? "" : ":" + publicPort;

        final String url = protocol
                .concat(serverHost)
                .concat(serverPort);

        return url;
    }

    @Override
    public String getExternalUrl() {
        return externalUrl;
    }

    @Override
    public String getInternalUrl() {
        // A configured service name takes precedence and is used with plain http. Otherwise the
        // gateway lookup runs again on every call.
        if (!Strings.isNullOrEmpty(onlineVizportalServiceName)) {
            return "http://" + this.onlineVizportalServiceName;
        } else {
            return gatewayAdapter.findAnyGateway().toString();
        }
    }

    @Override
    public String getVizportalDocumentVersion() throws URISyntaxException {
        // A null or empty result is not kept, so the next call fetches again; a non-empty version
        // is reused for the life of the object.
        if (Strings.isNullOrEmpty(vizportalDocumentVersion)) {
            String internalUrl = getInternalUrl();
            vizportalDocumentVersion = this.clientXmlApiClient.getVizportalDocumentVersion(internalUrl);
        }
        return vizportalDocumentVersion;
    }
}
