/*
 * Turns model objects into the protobuf messages the resolver RPCs return. A table becomes a
 * TableInfo built from its alias and LUID, and a column's metadata becomes a ColumnInfo with its
 * identity and data type plus whichever optional attributes the metadata holds. The component
 * keeps no state between calls, so one instance can serve callers such as the column-listing
 * command at the same time.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver;

import com.vallalor.datacomposition.queryableresource.v1.ColumnProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.AggType;
import com.vallalor.publishedconnection.model.metadata.ColumnMetadata;
import com.vallalor.publishedconnection.model.metadata.RemoteDataType;

import org.springframework.stereotype.Component;

@Component
public class QueryableResourceResolverTranslator {

    /**
     * The alias becomes the display name, and the LUID's toString text becomes the id.
     */
    public QueryableResourceResolverServiceOuterClass.TableInfo convertReadOnlyTabletoTableInfo(final Table table) {
        return QueryableResourceResolverServiceOuterClass.TableInfo.newBuilder()
                .setDisplayName(table.getAlias())
                .setId(table.getLuid().toString())
                .build();
    }

    public ColumnProtobuf.ColumnInfo convertColumnMetadatatoColumnInfo(final ColumnMetadata columnMetadata) {
        // The column's LUID becomes the protobuf name, and its human-readable name becomes the
        // caption. The data type is looked up with forNumber, which returns null for a number the
        // generated enum does not define; the builder then rejects that null with
        // NullPointerException.
        final ColumnProtobuf.ColumnInfo.Builder builder = ColumnProtobuf.ColumnInfo.newBuilder()
                .setName(columnMetadata.getLuid())
                .setCaption(columnMetadata.getName())
                .setDataType(ColumnProtobuf.DataType.forNumber(columnMetadata.getFieldType().getTypeId()));

        // Each optional attribute from here on is copied only when present, so an absent value
        // leaves the matching message field unset instead of writing an explicit default.
        if (columnMetadata.getCollation().isPresent()) {
            builder.setCollation(columnMetadata.getCollation().get());
        }

        if (columnMetadata.getPrimaryKeyTableName().isPresent()) {
            builder.setPrimaryKeyTableName(columnMetadata.getPrimaryKeyTableName().get());
        }

        if (columnMetadata.getPrimaryKeyFieldName().isPresent()) {
            builder.setPrimaryKeyFieldName(columnMetadata.getPrimaryKeyFieldName().get());
        }

        if (columnMetadata.isPrimaryKey().isPresent()) {
            builder.setPrimaryKey(columnMetadata.isPrimaryKey().get());
        }

        if (columnMetadata.hasUniquenessConstraint().isPresent()) {
            builder.setHasUniquenessConstraint(columnMetadata.hasUniquenessConstraint().get());
        }

        if (columnMetadata.getConstraintName().isPresent()) {
            builder.setConstraintName(columnMetadata.getConstraintName().get());
        }

        if (columnMetadata.getOrdinal().isPresent()) {
            builder.setOrdinal(columnMetadata.getOrdinal().get());
        }

        if (columnMetadata.getWidth().isPresent()) {
            builder.setWidth(columnMetadata.getWidth().get());
        }

        // Remote and aggregation types are copied as raw enum numbers through the Value setters.
        // Those setters accept numbers the generated enum has no constant for, unlike the data
        // type lookup above.
        if (columnMetadata.getRemoteType().isPresent()) {
            builder.setRemoteTypeValue(columnMetadata.getRemoteType().get().getValue());
        }

        if (columnMetadata.getAggType().isPresent()) {
            builder.setAggTypeValue(columnMetadata.getAggType().get().getValue());
        }

        return builder.build();
    }
}
