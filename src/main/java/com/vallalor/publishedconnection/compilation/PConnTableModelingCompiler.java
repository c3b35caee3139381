package com.vallalor.publishedconnection.compilation;

import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Calculated;
import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;
import com.vallalor.publishedconnection.compilation.connection.TableConnection;
import com.vallalor.publishedconnection.compilation.connection.TableConnectionProvider;
import com.vallalor.publishedconnection.compilation.connection.TableConnectionProviderFactory;
import com.vallalor.publishedconnection.converters.AttributesConverter;
import com.vallalor.publishedconnection.metadata.MetadataFetcher;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.PhysicalResource;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.FieldType;
import com.vallalor.publishedconnection.model.metadata.TableMetadata;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Compiler which generates logical queries and query models from PConn definitions.
 */
@Component
@Scope("singleton")
public class PConnTableModelingCompiler {
  private final Logger logger = LoggerFactory.getLogger(PConnTableModelingCompiler.class);

  private final TableConnectionProviderFactory connectionProviderFactory;
  private final MetadataFetcher metadataFetcher;
  private final SourceGenerator sourceGenerator;

  @Autowired
  public PConnTableModelingCompiler(
      TableConnectionProviderFactory connectionProviderFactory,
      MetadataFetcher metadataFetcher,
      SourceGenerator sourceGenerator) {
    this.connectionProviderFactory = connectionProviderFactory;
    this.metadataFetcher = metadataFetcher;
    this.sourceGenerator = sourceGenerator;
  }

  /**
   * Compile a full table model for a given table connection with renaming and type
   * changes using available metadata.
   *
   * @param tableConnection the connection to a table used in the pConn.
   * @param tableMetadata the metadata of columns for a table.
   * @return a compiled query.
   */
  public QueryWithConnections compile(
      TableConnection tableConnection,
      TableMetadata tableMetadata) {
    // Renaming must run before the type change: the casts refer to columns by their logical name,
    // which exists only after the alias layer. Either step returns its input unchanged when it has
    // nothing to do.
    QueryWithConnections query = compileFullQuery(tableConnection);
    query = compileTableRenaming(query, tableMetadata);
    query = compileDataTypeChange(query, tableMetadata);
    return query;
  }

  /**
   * Compile a full table model for a given table in a given pConn with renaming and type
   * changes using available metadata.
   *
   * @param pConn The pConn to derive modeling for.
   * @param tableConnection the connection to use, or null to derive it from the pConn.
   * @param tableLuid The LUID of the table in the given pConn to derive modeling for.
   * @param applyModelling whether to apply data type changes and renames.
   * @return a compiled query.
   */
  public QueryWithConnections compile(
      PublishedConnection pConn,
      TableConnection tableConnection,
      UUID tableLuid,
      boolean applyModelling) {
    // Find the appropriate table and connection
    TableConnectionProvider tableConnectionProvider =
        connectionProviderFactory.createProviderFor(pConn);

    // A null connection means it is derived from the pConn. The provider is still created even
    // when a connection is passed in.
    TableConnection tConnection = tableConnection;
    if (tConnection == null) {
      tConnection = tableConnectionProvider.getConnection(tableLuid);
    }

    // The table is looked up by LUID even when a connection was supplied, because metadata
    // fetching needs the Table itself.
    Table table = pConn.requireTableWithLuid(tableLuid);

    // Without modelling, columns keep their physical names and physical types.
    if (!applyModelling) {
      return compileFullQuery(tConnection);
    }

    // Get the metadata for this specific table so that we can convert the query model.
    TableMetadata tableMetadata = metadataFetcher.fetchTablePConnMetadata(table, pConn);
    return compile(tConnection, tableMetadata);
  }

  /**
   * Compile the nested query with the aliasing needed to rename physical columns.
   * If the alias is unnecessary, the same query is passed through.
   *
   * @param input The compiled table.
   * @param metadata The metadata for the columns of the table.
   * @return a project query re-aliasing.
   */
  public QueryWithConnections compileTableRenaming(
      QueryWithConnections input,
      TableMetadata metadata) {
    // Only columns whose logical name differs from the physical name get an alias from physical to
    // logical.
    List<ProjectableColumn> renames = metadata
        .getColumnsMetadata()
        .stream()
        .filter(f -> !f.getPhysicalColumnName().equals(f.getName()))
        .map(f -> new Alias(f.getPhysicalColumnName(), f.getName()))
        .collect(Collectors.toList());

    if (renames.isEmpty()) {
      return input;
    }

    return input.project(renames);
  }

  // Wraps a name in brackets, escaping closing brackets by doubling them.
  public static String nameToExpression(String name) {
    // Example: the name a]b becomes [a]]b].
    return "[" + name.replace("]", "]]") + "]";
  }

  /**
   * Builds a cast call on the bracketed field name. For example, a DATE field Order Date gives
   * DATE([Order Date]). BOOLEAN is cast with INT, like INTEGER, and any other type falls back to
   * STR.
   */
  public static String getCastExpression(String fieldName, FieldType type) {
    String fieldNameAsExpression = nameToExpression(fieldName);

    // Every switch branch overwrites this value, so it only matters if the switch does not run a
    // branch.
    String castExpr = "STR";
    switch (type.getType()) {
      case STRING:
        castExpr = "STR";
        break;
      case DATE:
        castExpr = "DATE";
        break;
      case DATETIME:
        castExpr = "DATETIME";
        break;
      case BOOLEAN:
        castExpr = "INT";
        break;
      case INTEGER:
        castExpr = "INT";
        break;
      case REAL:
        castExpr = "FLOAT";
        break;
      default:
        castExpr = "STR";
        break;
    }

    return castExpr + "(" + fieldNameAsExpression + ")";
  }

  /**
   * Compile the nested query with the data type change needed to match the column metadata.
   * A compiled query may exist from re-naming the columns on top of which the data-type
   * change must be applied.
   * If the type change is unnecessary, the same query is passed through.
   *
   * @param input The compiled table.
   * @param metadata The metadata for the columns of the table.
   * @return a project query casting the columns.
   */
  public QueryWithConnections compileDataTypeChange(
      QueryWithConnections input,
      TableMetadata metadata) {
    // A cast is added only where the logical type differs from the physical type. It reads the
    // logical name, so it sits on top of any renaming, and the output keeps that same name.
    List<ProjectableColumn> typeCasts = metadata
        .getColumnsMetadata()
        .stream()
        .filter(f -> !f.getFieldType().equals(f.getPhysicalColumnFieldType()))
        .map(f -> new Calculated(
            getCastExpression(f.getName(), f.getFieldType()),
            f.getName()))
        .collect(Collectors.toList());

    if (typeCasts.isEmpty()) {
      return input;
    }

    return input.project(typeCasts);
  }

  /**
   * Compile a full table model for a given table with all columns contained in the table and
   * associated physical metadata.
   *
   * @param pConn The pConn for which to model the table from.
   * @param table The table for which to get the table model.
   * @return a compiled query.
   */
  public QueryWithConnections compileFullQuery(PublishedConnection pConn, Table table) {
    TableConnectionProvider tableConnectionProvider =
        connectionProviderFactory.createProviderFor(pConn);
    TableConnection tableConnection = tableConnectionProvider.getConnection(table.getLuid());

    return compileFullQuery(tableConnection);
  }

  /**
   * Compile a single table connection to a table model.
   * The table connection is a table with connection including all columns contained in the table
   * and associated physical metadata.
   *
   * @param tConnection the connection to the table will be compiled into a table model.
   * @return a compiled query.
   */
  public QueryWithConnections compileFullQuery(TableConnection tConnection) {
    // The connection's attributes are attached to the generated source as its query-model
    // connection.
    PhysicalResource physicalResource = tConnection.getTable().getPhysicalResource();
    Collection<ConnectionAttribute> attributes = tConnection.getConnection().getConnectionAttributes();
    // SourceGenerator gives a table source for a named table and a custom-SQL source for custom
    // SQL.
    return sourceGenerator.apply(physicalResource, tConnection)
        .connectedWith(AttributesConverter.convertToQueryModel(attributes));
  }
}
