/*
 * Fetches the column list the persistence service stores for one table of a published connection.
 * It does this with a single gRPC listColumnsSystem call keyed by site, connection, revision and
 * table identifiers, then translates the protobuf columns into model objects.
 */
package com.vallalor.publishedconnection.metadata;

import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionModelTranslator;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionPersistenceSystemGrpcService;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.PublishedConnectionColumnMetadata;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse;

import java.util.Collection;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PublishedConnectionMetadataFetcher {
  private final Logger logger = LoggerFactory.getLogger(getClass());

  private final PublishedConnectionPersistenceSystemGrpcService client;
  private final PublishedConnectionModelTranslator modelTranslator;

  @Autowired
  public PublishedConnectionMetadataFetcher(
      PublishedConnectionPersistenceSystemGrpcService client,
      PublishedConnectionModelTranslator modelTranslator) {
    this.client = client;
    this.modelTranslator = modelTranslator;
  }

  public Collection<PublishedConnectionColumnMetadata> fetchColumnsMetadata(
      Table table, PublishedConnection pconn) {
    // toString is called on each luid, so the site, pconn, revision and table luids must all be
    // non-null or this throws NullPointerException before any call is made.
    ListColumnsRequest request =
        ListColumnsRequest.newBuilder()
            .setParentSiteLuid(pconn.getSiteLuid().toString())
            .setPconnLuid(pconn.getLuid().toString())
            .setRevisionLuid(pconn.getRevisionLuid().toString())
            .setTableLuid(table.getLuid().toString())
            .build();

    logger.info("Fetching table metadata for pconn table {}: {}", table.getLuid(), toString(request));
    ListColumnsResponse response = client.listColumnsSystem(request);
    logger.info("Fetched column metadata for pconn table {}", table.getLuid());
    logger.info("");

    // Translation runs only after a successful call; an exception from listColumnsSystem
    // propagates to the caller unchanged.
    return modelTranslator.translateColumnsProtobufToModel(response.getColumnsList());
  }

  /**
   * The log summary includes only the table luid, leaving the site, pconn and revision identifiers
   * out of the log line.
   */
  private static String toString(ListColumnsRequest request) {
    return new ToStringBuilder(request, ToStringStyle.SHORT_PREFIX_STYLE)
        .append("table", request.getTableLuid())
        .toString();
  }
}
