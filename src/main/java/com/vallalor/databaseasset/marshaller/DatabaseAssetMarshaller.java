/*
 * Turns a connection XML string into database asset params in two steps. The XML is encoded as
 * UTF-8 bytes and parsed by ConnectionParser into a DatasourceModel. DatasourceToDatabaseAsset
 * then converts that model into params for its usable connections. Both collaborators are injected
 * through the constructor and kept in final fields.
 */
package com.vallalor.databaseasset.marshaller;

import com.google.inject.Inject;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.impl.parser.ConnectionParser;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class DatabaseAssetMarshaller {

    private final DatasourceToDatabaseAsset datasourceToDatabaseAsset;
    private final ConnectionParser connectionParser;

    /**
     * Shorthand for the three-argument form, passing null for both the datasource name and the
     * formatted name.
     */
    public Collection<DatabaseAssetParams> extractParams(String connectionXml) {
        return extractParams(connectionXml, null, null);
    }

    public Collection<DatabaseAssetParams> extractParams(
        String connectionXml,
        String datasourceName,
        String datasourceFormattedName) {
        // A null connectionXml fails here with a NullPointerException before the parser is
        // reached.
        InputStream connectionInputStream =
            new ByteArrayInputStream(connectionXml.getBytes(StandardCharsets.UTF_8));

        DatasourceModel datasourceModel =
            connectionParser.parse(connectionInputStream, null, datasourceName, datasourceFormattedName);

        return datasourceToDatabaseAsset.getDatabase(datasourceModel);
    }

    @Inject
    public DatabaseAssetMarshaller(DatasourceToDatabaseAsset datasourceToDatabaseAsset, ConnectionParser connectionParser) {
        this.datasourceToDatabaseAsset = datasourceToDatabaseAsset;
        this.connectionParser = connectionParser;
    }

}
