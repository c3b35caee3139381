/*
 * Turns a table's physical resource into a query Source, with one overload for a physical table
 * identifier and one for custom SQL. PConnTableModelingCompiler calls it with a table's physical
 * resource and its TableConnection, then attaches the connection attributes to the result. Both
 * overloads tag the source with the table LUID as a string and with the connection's name.
 */
package com.vallalor.publishedconnection.compilation;

import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Reference;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.publishedconnection.compilation.connection.TableConnection;
import com.vallalor.publishedconnection.functions.PhysicalResourceFunction;
import com.vallalor.publishedconnection.metadata.QueryGatewayMetadataFetcher;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;
import com.vallalor.publishedconnection.model.metadata.PhysicalColumnMetadata;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class SourceGenerator implements
    PhysicalResourceFunction<TableConnection, Source> {

  private QueryGatewayMetadataFetcher queryGatewayMetadataFetcher;

  @Autowired
  public SourceGenerator(
      QueryGatewayMetadataFetcher queryGatewayMetadataFetcher) {
    this.queryGatewayMetadataFetcher = queryGatewayMetadataFetcher;
  }

  @Override
  public Source apply(
      TablePhysicalIdentifier physicalIdentifier,
      TableConnection tConnection) {
    // The table name comes from the TableConnection's physical name, as chosen by the provider
    // that built it.
    return Query.table(
        tConnection.getPhysicalName(),
        tConnection.getTable().getLuid().toString(),
        tConnection.getConnection().getName());

  }

  @Override
  public Source apply(CustomSql customSql,
                      TableConnection tableConnection) {
    // The schema for the SQL source is built from physical column metadata, fetched on every call
    // for this table and its connection attributes.
    Collection<PhysicalColumnMetadata> physicalColumnsMetadata = queryGatewayMetadataFetcher
        .fetchPhysicalColumnsMetadata(tableConnection.getTable(),
            tableConnection.getConnection().getConnectionAttributes());

    // Each column becomes a Reference by name only, in the order the fetched collection iterates.
    List<Reference> schema = physicalColumnsMetadata.stream()
        .map(physicalColumn -> new Reference(physicalColumn.getName()))
        .collect(Collectors.toList());

    return Query.sql(
        customSql.getQuery(),
        tableConnection.getTable().getLuid().toString(),
        tableConnection.getConnection().getName(),
        schema);
  }
}
