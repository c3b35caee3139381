/*
 * Builds a DescribeColumnsWithSessionResponse from column entities, converting each column in list
 * order with the private helper. Entity enums map onto protobuf enums by their numeric value, and
 * a number with no protobuf counterpart fails at once instead of being sent.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.v1.ColumnProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class EntityColumnToProtobufConverter implements Converter<List<Column>, QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> {
  @Override
  public QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse convert(List<Column> columns) {
    final QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse.Builder builder = QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse.newBuilder();

    // A null element fails checkNotNull in the helper and aborts the whole response; an empty list
    // yields a response with no columns.
    builder.addAllColumns(
            columns.stream()
                    .map(this::convertEntityColumnToProtobufColumn)
                    .collect(Collectors.toList()));

    return builder.build();
  }

  private ColumnProtobuf.Column convertEntityColumnToProtobufColumn(final Column column) {
    Preconditions.checkNotNull(column);
    // forNumber returns null for a number the protobuf enum does not define, and the check below
    // turns that into a NullPointerException naming the entity type.
    final ColumnProtobuf.DataType dataType = ColumnProtobuf.DataType.forNumber(column.getType().getValue());
    Preconditions.checkNotNull(dataType, String.format("error parsing data type: %s", column.getType()));

    final ColumnProtobuf.Column.Builder builder = ColumnProtobuf.Column.newBuilder()
            .setName(column.getName())
            .setDataType(dataType);

    builder.setWidth(column.getWidth());

    builder.setOrdinal(column.getOrdinal());

    builder.setPrimaryKey(column.isPrimaryKey());

    if (column.getRemoteType().isPresent()) {
      final ColumnProtobuf.RemoteDataType remoteType = ColumnProtobuf.RemoteDataType.forNumber(column.getRemoteType().get().getValue());
      Preconditions.checkNotNull(remoteType, String.format("error parsing remote data type: %s", column.getRemoteType().get()));
      builder.setRemoteType(remoteType);
    } else {
      // An absent remote type is sent as the raw value -1, so readers must take -1 as none rather
      // than as a real type; the agg type below uses the same marker.
      builder.setRemoteTypeValue(-1);
    }

    if (column.getAggFunction().isPresent()) {
      final ColumnProtobuf.AggType aggType = ColumnProtobuf.AggType.forNumber(column.getAggFunction().get().getValue());
      Preconditions.checkNotNull(aggType, String.format("error parsing aggregation function: %s", column.getAggFunction().get()));
      builder.setAggType(aggType);
    } else {
      builder.setAggTypeValue(-1);
    }
    
    // Optional text fields are set only when present; absent ones stay at the protobuf default,
    // since the builder setters reject null.
    if (column.getPrimaryKeyTableName().isPresent()) {
      builder.setPrimaryKeyTableName(column.getPrimaryKeyTableName().get());
    }
    
    if (column.getPrimaryKeyFieldName().isPresent()) {
      builder.setPrimaryKeyFieldName(column.getPrimaryKeyFieldName().get());
    }

    if (column.getCaption().isPresent()) {
      builder.setCaption(column.getCaption().get());
    }

    if (column.getCollation().isPresent()) {
      builder.setCollation(column.getCollation().get());
    }

    return builder.build();
  }
}
