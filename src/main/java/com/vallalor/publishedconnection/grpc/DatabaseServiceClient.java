package com.vallalor.publishedconnection.grpc;

import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType;
import com.vallalor.publishedconnection.model.PhysicalResource;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.elverel.datacat.models.ColumnNode;

import java.net.URI;

/**
 * DatabaseService client for use by Published Connection services.
 */
public interface DatabaseServiceClient {

  /**
   * This function upserts given database.
   */
  DatabaseServiceOuterClass.Database createOrUpdateDatabase(
      String siteId,
      SourceType sourceType,
      PublishedConnection publishedConnection,
      boolean useTransactionalUpdate);

  /**
   * This function upserts given table.
   */
  DatabaseServiceOuterClass.Table createOrUpdateTable(
      URI databaseUri,
      DatabaseServiceOuterClass.Source source,
      PublishedConnection publishedConnection,
      PhysicalResource physicalResource,
      Iterable<ColumnNode> columns);

  /**
   * This function upserts given table.
   */
  DatabaseServiceOuterClass.Table createOrUpdateTable(
      URI databaseUri,
      DatabaseServiceOuterClass.Source source,
      String tableName);
}
