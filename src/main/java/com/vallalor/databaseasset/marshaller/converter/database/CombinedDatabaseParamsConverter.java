/*
 * Picks the DatabaseParamsConverter for a connection by asking every injected converter whether it
 * matches, then delegates to the single match. Zero or several matches are resolved as the class
 * comment describes. DatabaseServerParamsConverter is held separately for the zero-match fallback.
 */
package com.vallalor.databaseasset.marshaller.converter.database;

import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;
import com.vallalor.databaseasset.marshaller.model.DatabaseTypeProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//Given a connection tries to convert it to a DatabaseAssetParams using one of the configured database param converters.
//If no converter matches, it falls back to the database server converter with an unrecognized type;
//if multiple converters match, it returns empty params.
public class CombinedDatabaseParamsConverter {

    private static final Logger log = LoggerFactory.getLogger(CombinedDatabaseParamsConverter.class);

    private final Collection<DatabaseParamsConverter> databaseParamsConverters;
    private final DatabaseServerParamsConverter databaseServerParamsConverter;

    public DatabaseAssetParams convert(Connection connection) {
        // isMatch runs on every converter for each connection; collecting into a Set counts one
        // converter instance once, even if it appears twice in the collection.
        Set<DatabaseParamsConverter> matchingConverters = databaseParamsConverters.stream()
            .filter(converter -> converter.isMatch(connection))
            .collect(Collectors.toSet());

        //If the type cannot be determined, default to DatabaseServer.
        if(matchingConverters.size() == 0) {
            log.warn("Unable to match any database type to connection type {}. Returning as if Database Server.", connection.getConnectionClass());

            // DatabaseServerParamsConverter.convert does not check isMatch, so it yields name,
            // class and server properties for any connection; only the database type is then
            // replaced with UNRECOGNIZED.
            DatabaseAssetParams baseParams = databaseServerParamsConverter.convert(connection);
            DatabaseTypeProperties unrecognizedProperties = baseParams.getDatabaseAssetTypeProperties();

            return baseParams.toBuilder().databaseAssetTypeProperties(unrecognizedProperties.toBuilder().databaseType(DatabaseType.UNRECOGNIZED).build()).build();
        } else if(matchingConverters.size() > 1) {
            log.error("Connection mapped to multiple different database types. Returning empty.");

            // The empty params carry no connection name or database name, yet
            // DatasourceToDatabaseAsset still stores them as one of its results.
            return DatabaseAssetParams.builder().build();
        }

        DatabaseAssetParams databaseAssetParams = Iterables.getOnlyElement(matchingConverters).convert(connection);
        String databaseName = databaseAssetParams.getDatabaseName();

        // A missing database name is only logged; the params are returned unchanged.
        if (Strings.isNullOrEmpty(databaseName)) {
            log.warn("Failed to detect database name from connection: {}", connection);
        }

        return databaseAssetParams;
    }

    @Inject
    public CombinedDatabaseParamsConverter(Collection<DatabaseParamsConverter> databaseParamsConverters, DatabaseServerParamsConverter databaseServerParamsConverter) {
        this.databaseParamsConverters = databaseParamsConverters;
        this.databaseServerParamsConverter = databaseServerParamsConverter;
    }
}
