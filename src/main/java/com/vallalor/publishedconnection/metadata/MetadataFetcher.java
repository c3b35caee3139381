/*
 * Assembles per-table column metadata for a published connection from two sources: the
 * published-connection persistence service and the query gateway's physical description.
 * fetchMetadata sends each table of the connection, in the order getTables returns them, through
 * one of two paths. fetchTableMetadata calls both fetchers and pairs their columns by physical
 * column name, while fetchTablePConnMetadataFromPhysicalMetadata calls only the gateway. Each
 * ColumnMetadata holds one Optional per source, so a consumer can tell which side supplied a
 * column. The two injected fetchers are the only state the methods share.
 */
package com.vallalor.publishedconnection.metadata;

import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.ColumnMetadata;
import com.vallalor.publishedconnection.model.metadata.DatabaseMetadata;
import com.vallalor.publishedconnection.model.metadata.PhysicalColumnMetadata;
import com.vallalor.publishedconnection.model.metadata.PublishedConnectionColumnMetadata;
import com.vallalor.publishedconnection.model.metadata.TableMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MetadataFetcher {
  private final Logger logger = LoggerFactory.getLogger(getClass());
  /**
   * Supplies the connection-level column list, looked up by table and connection.
   */
  private final PublishedConnectionMetadataFetcher publishedConnectionMetadataFetcher;
  /**
   * Describes a table's physical columns through the query gateway, using the connection
   * attributes the pconn holds for that table.
   */
  private final QueryGatewayMetadataFetcher physicalMetadataFetcher;

  public MetadataFetcher(PublishedConnectionMetadataFetcher publishedConnectionMetadataFetcher, QueryGatewayMetadataFetcher physicalMetadataFetcher) {
    this.publishedConnectionMetadataFetcher = publishedConnectionMetadataFetcher;
    this.physicalMetadataFetcher = physicalMetadataFetcher;
  }

  /**
   * Fetches database metadata for all tables of the given pconn. With stable column ids the pconn
   * and physical column metadata are combined; otherwise only physical metadata is used.
   */
  public DatabaseMetadata fetchMetadata(PublishedConnection pconn, boolean useStableColumnIds) {
    // The flag is checked per table inside the map; when it is false, the persistence service is
    // never called.
    List<TableMetadata> tables =
        pconn
            .getTables()
            .stream()
            .map(tableModel -> useStableColumnIds ? fetchTableMetadata(tableModel, pconn) : fetchTablePConnMetadataFromPhysicalMetadata(tableModel, pconn))
            .collect(Collectors.toList());

    return DatabaseMetadata.newBuilder().withTables(tables).build();
  }

  /**
   * Builds a table entry from the persistence service's columns alone, so every ColumnMetadata has
   * the pconn side filled and an empty physical side, in the collection's iteration order.
   */
  public TableMetadata fetchTablePConnMetadata(Table table, PublishedConnection pconn) {
    Collection<PublishedConnectionColumnMetadata> pconnColumnsMetadata =
        publishedConnectionMetadataFetcher.fetchColumnsMetadata(table, pconn);
    TableMetadata result =
        TableMetadata.newBuilder()
            .withLuid(table.getLuid())
            .withAlias(table.getAlias())
            .withPhysicalSource(table.getPhysicalResource())
            .withColumnsMetadata(
                pconnColumnsMetadata
                    .stream()
                    .map(m -> new ColumnMetadata(Optional.of(m), Optional.empty()))
                    .collect(Collectors.toList()))
            .build();
    logger.info("Fetched table pconn metadata for table {}", table.getLuid());
    return result;
  }
  /**
   * Counterpart of the method above for the gateway: every column gets an empty pconn side and a
   * filled physical side, so column identity comes only from the physical description.
   */
  public TableMetadata fetchTablePConnMetadataFromPhysicalMetadata(Table table, PublishedConnection pconn) {
    Collection<PhysicalColumnMetadata> physicalColumnsMetadata =
        physicalMetadataFetcher.fetchPhysicalColumnsMetadata(
            table, pconn.getConnectionAttributesForTable(table));
    TableMetadata result =
        TableMetadata.newBuilder()
            .withLuid(table.getLuid())
            .withAlias(table.getAlias())
            .withPhysicalSource(table.getPhysicalResource())
            .withColumnsMetadata(
                physicalColumnsMetadata
                    .stream()
                    .map(m -> new ColumnMetadata(Optional.empty(), Optional.of(m)))
                    .collect(Collectors.toList()))
            .build();
    logger.info("Fetched pconn table metadata from physical metadata for table {}", table.getLuid());
    return result;
  }
  /**
   * Calls the persistence service first and the gateway second; an exception from either
   * propagates out of the stream in fetchMetadata, so the whole connection fails rather than
   * returning a partial table list.
   */
  public TableMetadata fetchTableMetadata(Table table, PublishedConnection pconn) {
    Collection<PublishedConnectionColumnMetadata> pconnColumnsMetadata =
        publishedConnectionMetadataFetcher.fetchColumnsMetadata(table, pconn);
    Collection<PhysicalColumnMetadata> physicalColumnsMetadata =
        physicalMetadataFetcher.fetchPhysicalColumnsMetadata(
            table, pconn.getConnectionAttributesForTable(table));

    TableMetadata result =
        TableMetadata.newBuilder()
            .withLuid(table.getLuid())
            .withAlias(table.getAlias())
            .withPhysicalSource(table.getPhysicalResource())
            .withColumnsMetadata(toColumnsMetadata(pconnColumnsMetadata, physicalColumnsMetadata))
            .build();
    logger.info("Fetched table metadata for table {}", table.getLuid());
    return result;
  }

  /**
   * Left-joins pconn columns to physical columns by physical column name, producing one entry per
   * pconn column in its iteration order. Physical columns that no pconn column names are dropped,
   * and unmatched pconn columns get an empty physical side. For example, pconn A→x and B→y with
   * physical x and z yield (A,x) and (B,empty).
   */
  private List<ColumnMetadata> toColumnsMetadata(
      Collection<PublishedConnectionColumnMetadata> pconnColumnsMetadata,
      Collection<PhysicalColumnMetadata> physicalColumnsMetadata) {
    List<ColumnMetadata> ret = new ArrayList<>();
    // Collectors.toMap throws IllegalStateException when two physical columns share a name, so
    // physical names must be unique within a table.
    Map<String, PhysicalColumnMetadata> physicalColumnsMetadataMap =
        physicalColumnsMetadata
            .stream()
            .collect(Collectors.toMap(PhysicalColumnMetadata::getName, c -> c));

    for (PublishedConnectionColumnMetadata pconnColumnMetadata : pconnColumnsMetadata) {
      String physicalColumnName = pconnColumnMetadata.getPhysicalColumnName();
      // A name with no physical match yields null here, which ofNullable below turns into an empty
      // Optional.
      PhysicalColumnMetadata physicalMetadata = physicalColumnsMetadataMap.get(physicalColumnName);
      ColumnMetadata columnMetadata =
          new ColumnMetadata(
              Optional.ofNullable(pconnColumnMetadata), Optional.ofNullable(physicalMetadata));
      ret.add(columnMetadata);
    }
    return ret;
  }
}
