/*
 * Contract for registering databases and tables derived from flow connections with the database
 * service. The three database methods differ by connection kind, and the two table methods differ
 * by where the table name comes from.
 */
package com.vallalor.flowprovider.grpc.clients;

import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Database;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Table;
import com.elverel.loom.content.flow.FlowConnection;

public interface IDatabaseServiceClient {
  Database createOrUpdateDatabaseFromDatabaseConnection(String flowUri,
      FlowConnection flowConnection);

  Database createOrUpdateDatabaseFromFileConnection(String flowUri,
      FlowConnection flowConnection);

  Database createOrUpdateDatabaseFromCloudFileConnection(String flowUri,
      FlowConnection flowConnection);

  Table createOrUpdateTableFromConnection(String flowUri,
      String databaseUri,
      Iterable<FlowConnection> flowConnections);

  Table createOrUpdateTableFromBaseTableReference(String flowUri,
      String databaseUri,
      String baseTableReference);
}
