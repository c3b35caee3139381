/*
 * Contract for registering a connection's database and its tables with a remote database service
 * and returning the resulting records. DatabaseServiceClient implements it by dispatching on
 * database type and rejecting published datasources.
 */
package com.vallalor.tabcontentprovider.grpc.clients;

import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Database;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Table;

public interface IDatabaseServiceClient {

    Database createOrUpdateDatabase(String sourceUri, SourceType sourceType, Connection connection, boolean isFromArchive);

    Table createOrUpdateTable(String parentUri, String sourceUri, SourceType sourceType, Connection connection,
            TableRelation tableRelation, Iterable<Column> columns);
}
