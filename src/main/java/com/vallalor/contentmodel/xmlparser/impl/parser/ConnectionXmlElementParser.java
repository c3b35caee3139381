/*
 * Turns a datasource's connection element into a set of Connection model objects and stores them
 * on the model. parseAndDecorate delegates to parseToConnections, which branches on the connection
 * class. A "federated" connection expands each named child connection into its own Connection. Any
 * other class yields one Connection built from the element itself, using the datasource caption
 * and the model name. parseConnection turns empty strings into null and applies per-field rules,
 * while getCloudFileProvider and isGoogleSheet decide the Google Sheets handling from the mime
 * type and sheet id. No state is kept between calls.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ConnectionXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.NamedConnectionXmlElement;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionXmlElementParser implements IDatasourceXmlElementParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionXmlElementParser.class);

    /**
     * FEDERATED, SYBASE_ASE and SNOWFLAKE are matched case-sensitively against the connection
     * class with equals, while GOOGLE_SHEETS_PROVIDER is a default provider value rather than a
     * class.
     */
    private static final String FEDERATED = "federated";
    private static final String GOOGLE_SHEETS_PROVIDER = "google sheets";
    private static final String GOOGLE_BIG_QUERY = "bigquery";
    private static final String SYBASE_ASE = "sybasease";
    private static final String SNOWFLAKE = "snowflake";

    @Override
    public void parseAndDecorate(final DatasourceXmlElement datasourceXmlElement, DatasourceDocumentMetadata metadata, DatasourceModel model) {
        ConnectionXmlElement connectionXmlElement = datasourceXmlElement.getConnectionXmlElement();
        Set<Connection> connections = parseToConnections(connectionXmlElement, datasourceXmlElement.getCaption(), model.getName());
        // Null means the datasource has no connection element, so the model's connections are left
        // as they were instead of being cleared.
        if (connections == null) {
            return;
        }

        model.setConnections(connections);
    }

    /**
     * Returns null only for a null element. Otherwise a federated element gives one entry per
     * distinct named connection, which may be none, and any other class gives exactly one entry.
     * caption and name are used only in the non-federated case.
     */
    public Set<Connection> parseToConnections(ConnectionXmlElement connectionXmlElement, String caption, String name) {
        if (connectionXmlElement == null) {
            return null;
        }
        Set<Connection> connections;
        // Calling equals on the constant keeps a null connection class out of the federated
        // branch, so such an element is parsed as a single connection.
        if (FEDERATED.equals(connectionXmlElement.getConnectionClass())) {
            connections = parseNamedConnections(connectionXmlElement.getNamedConnections());
        } else {
            LOGGER.info("Non federated connection. Connection class: " + connectionXmlElement.getConnectionClass());
            connections = new HashSet<>();
            // The single connection takes the datasource caption and the model name, so with
            // caption "" and model name "Sales" its friendlyName becomes "Sales".
            connections.add(parseConnection(caption, name, connectionXmlElement));
        }
        return connections;
    }

    /**
     * The list must be non-null. Results go into a HashSet, so named connections that build equal
     * Connection objects collapse into one entry.
     */
    private Set<Connection> parseNamedConnections(final List<NamedConnectionXmlElement> namedConnections) {
        Set<Connection> connections = new HashSet<>();
        for (NamedConnectionXmlElement nc : namedConnections) {
            ConnectionXmlElement nestedConnection = nc.getConnectionXmlElement();
            // Each named connection must carry a nested connection element, because
            // parseConnection reads its fields without a null check.
            connections.add(parseConnection(nc.getCaption(), nc.getName(), nestedConnection));
        }
        return connections;
    }

    private Connection parseConnection(String caption, String name, ConnectionXmlElement connectionXmlElement) {
        // The caption wins when it is non-empty, and the name is used otherwise; both null gives a
        // null friendlyName.
        String friendlyName = Strings.isNullOrEmpty(caption) ? name : caption;
        // emptyToNull makes "" and null equivalent, so the model never holds empty strings for
        // these fields.
        String fileName = Strings.emptyToNull(connectionXmlElement.getFileName());
        String origFileName = Strings.emptyToNull(connectionXmlElement.getOrigFileName());
        String directory = Strings.emptyToNull(connectionXmlElement.getDirectory());
        String databaseName = Strings.emptyToNull(connectionXmlElement.getDbName());
        String server = Strings.emptyToNull(connectionXmlElement.getServer());
        String extendedConnectionType = Strings.emptyToNull(connectionXmlElement.getExtendedConnectionType());
        String cloudFileExtension = Strings.emptyToNull(connectionXmlElement.getCloudFileExtension());
        String cloudFileRequestUrl = Strings.emptyToNull(connectionXmlElement.getCloudFileRequestUrl());
        String googleSheetId = Strings.emptyToNull(connectionXmlElement.getGoogleSheetId());
        String mimeType = Strings.emptyToNull(connectionXmlElement.getMimeType());
        String scope = Strings.emptyToNull(connectionXmlElement.getScope());
        String cloudFileName = Strings.emptyToNull(connectionXmlElement.getCloudFileName());
        String cloudFileId = Strings.emptyToNull(connectionXmlElement.getCloudFileId());
        String cloudFileProvider = getCloudFileProvider(connectionXmlElement);
        String channel = Strings.emptyToNull(connectionXmlElement.getChannel());
        String path = Strings.emptyToNull(connectionXmlElement.getPath());
        String connectionData = Strings.emptyToNull(connectionXmlElement.getConnectionData());
        // Port "0" is treated like a missing port: "0" and "" give null, while "5432" is kept as
        // is.
        String port = (Strings.isNullOrEmpty(connectionXmlElement.getPort()) || connectionXmlElement.getPort().equals("0")) ? null : connectionXmlElement.getPort();
        String connectionClass = connectionXmlElement.getConnectionClass();
        // Snowflake and Sybase ASE connections never carry a service, whatever the element holds;
        // for other classes an empty service becomes null.
        String service = SNOWFLAKE.equals(connectionClass) || SYBASE_ASE.equals(connectionClass) ? null : Strings.emptyToNull(connectionXmlElement.getService());
        String resourceId = Strings.emptyToNull(connectionXmlElement.getResourceId());

        // schema, profileName, profileId and project are passed through without emptyToNull, so an
        // empty string stays empty for those fields only.
        return Connection.builder()
                .name(name)
                .friendlyName(friendlyName)
                .fileName(fileName)
                .origFileName(origFileName)
                .directory(directory)
                .connectionClass(connectionClass)
                .extendedConnectionType(extendedConnectionType)
                .databaseName(databaseName)
                .server(server)
                .port(port)
                .schema(connectionXmlElement.getSchema())
                .cloudFileExtension(cloudFileExtension)
                .cloudFileProvider(cloudFileProvider)
                .cloudFileId(cloudFileId)
                .cloudFileName(cloudFileName)
                .googleSheetId(googleSheetId)
                .mimeType(mimeType)
                .scope(scope)
                .profileName(connectionXmlElement.getProfileName())
                .profileId(connectionXmlElement.getProfileId())
                .cloudFileRequestUrl(cloudFileRequestUrl)
                .channel(channel)
                .path(path)
                .connectionData(connectionData)
                .service(service)
                .isGoogleSheet(isGoogleSheet(connectionXmlElement))
                .project(connectionXmlElement.getProject())
                .resourceId(resourceId)
                .build();
    }

    /**
     * For a Google Sheet an empty provider becomes "google sheets" and an explicit provider is
     * kept; for anything else the provider, or null, is returned unchanged.
     */
    private String getCloudFileProvider(ConnectionXmlElement connectionXmlElement) {
        String cloudFileProvider = Strings.emptyToNull(connectionXmlElement.getCloudFileProvider());
        if (isGoogleSheet(connectionXmlElement)) {
            return MoreObjects.firstNonNull(cloudFileProvider, GOOGLE_SHEETS_PROVIDER);
        }

        return cloudFileProvider;
    }

    /**
     * Both the mime type and the sheet id must be non-empty, so a sheet id without a mime type
     * does not count as a Google Sheet.
     */
    private boolean isGoogleSheet(ConnectionXmlElement connectionXmlElement) {
        String mimeType = connectionXmlElement.getMimeType();
        String googleSheetId = connectionXmlElement.getGoogleSheetId();
        return !Strings.isNullOrEmpty(mimeType) && !Strings.isNullOrEmpty(googleSheetId);

    }
}
