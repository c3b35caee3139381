/*
 * Wraps a list of tables into a GenerateConnectionDetailsWithSessionResponse whose connection
 * details describe a source made only of tables.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class GenerateConnectionDetailsResponseTableInfosToProtobufConverter implements Converter<List<Table>, QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> {
  @Override
  public QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse convert(final List<Table> infos) {
    final ConnectionDetailsProtobuf.TableEnumeration.Builder tableEnumerationBuilder = ConnectionDetailsProtobuf.TableEnumeration.newBuilder();

    // Each table keeps its input order and is marked enabled; a null name or caption makes the
    // protobuf setter throw NullPointerException.
    for (final Table tableDescriptor : infos) {
      tableEnumerationBuilder.addTableInfos(ConnectionDetailsProtobuf.TableInfo.newBuilder()
              .setName(tableDescriptor.getName())
              .setCaption(tableDescriptor.getCaption())
              .setIsEnabled(true)
              .build());
    }

    tableEnumerationBuilder.setAllowPreviewData(true);

    // These flags are fixed, not read from input: no database level, tables present and no custom
    // SQL, with preview allowed above; an empty list still reports hasTables as true.
    final ConnectionDetailsProtobuf.ConnectionDetails connectionDetails = ConnectionDetailsProtobuf.ConnectionDetails.newBuilder()
            .setHasDatabase(false)
            .setHasTables(true)
            .setAllowCustomSql(false)
            .setTableEnumeration(tableEnumerationBuilder.build())
            .build();

    return QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse.newBuilder()
            .setConnectionInfo(connectionDetails)
            .build();
  }
}
