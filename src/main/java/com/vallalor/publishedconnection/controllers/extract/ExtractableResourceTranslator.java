/*
 * Converts published-connection model objects into extractable-resource protobuf messages.
 * Connection attributes become a Connection, and table metadata becomes an ExtractTable with its
 * columns. A table LUID becomes a TableQueryResponse whose logic-op XML comes from the injected
 * ExtractLogicalQueryGenerator, and an extract result with revision info becomes an
 * ExtractResultWithObject. The withStableId flag given to the public table methods is passed
 * unchanged down to the column builder or the query generator. The class holds no mutable state
 * beyond the injected generator.
 */
package com.vallalor.publishedconnection.controllers.extract;

import com.google.common.base.Preconditions;
import com.vallalor.extract.extractableresource.v2.ColumnProtobuf.Column;
import com.vallalor.extract.extractableresource.v2.ColumnProtobuf.DataType;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.Connection;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractTable;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractableResourceObject;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractableResourceType;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.TableQueryResponse;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.ExtractResultWithRevisionInfo;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.metadata.ColumnMetadata;
import com.vallalor.publishedconnection.model.metadata.TableMetadata;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtractableResourceTranslator {

    private final ExtractLogicalQueryGenerator logicalQueryGenerator;

    @Autowired
    public ExtractableResourceTranslator(ExtractLogicalQueryGenerator logicalQueryGenerator) {
        this.logicalQueryGenerator = logicalQueryGenerator;
    }

    /**
     * Each attribute becomes one protobuf attribute, in the collection's iteration order. A null
     * collection fails at checkNotNull with NullPointerException, and an empty one yields a
     * Connection that carries only the name.
     */
    public Connection translateToConnectionProtobuf(String name, Collection<ConnectionAttribute> pconnConnectionAttrs) {
        Preconditions.checkNotNull(pconnConnectionAttrs);

        return Connection.newBuilder().setConnectionName(name).addAllConnectionAttributes(
                pconnConnectionAttrs.stream().map(attr -> {
                    // The value goes into the secured field for secure attributes and into the
                    // unsecured field otherwise, so a reader must check whichever of the two is
                    // set.
                    if (attr.isSecure()) {
                        return ExtractableResourceServiceProtobuf.ConnectionAttribute.newBuilder()
                                .setAttributeName(attr.getAttributeName()).setSecuredValue(attr.getAttributeValue())
                                .build();
                    } else {
                        return ExtractableResourceServiceProtobuf.ConnectionAttribute.newBuilder()
                                .setAttributeName(attr.getAttributeName()).setUnsecuredValue(attr.getAttributeValue())
                                .build();
                    }
                }).collect(Collectors.toList())).build();
    }

    /**
     * Defaults withStableId to false, so columns are identified by their names rather than their
     * LUIDs.
     */
    public ExtractTable translateToExtractTableProtobuf(TableMetadata pconnTable) {
        return translateToExtractTableProtobuf(pconnTable, false);
    }

    /**
     * The table LUID string is used for id, extracted name and physical name alike, so all three
     * are always equal. A null table fails at checkNotNull before any LUID is read.
     */
    public ExtractTable translateToExtractTableProtobuf(TableMetadata pconnTable, boolean withStableId) {
        Preconditions.checkNotNull(pconnTable);
        return ExtractTable.newBuilder().addAllFields(translateToColumnsProtobuf(pconnTable.getColumnsMetadata(), withStableId))
                .setId(pconnTable.getLuid().toString()).setExtractedName(pconnTable.getLuid().toString())
                .setPhysicalName(pconnTable.getLuid().toString()).build();
    }

    /**
     * The response id is the table LUID string, and the logical query text is produced by the
     * generator from the same connection, LUID and withStableId flag.
     */
    public TableQueryResponse translateToTableQueryProtobuf(
            PublishedConnection pconn, UUID tableLuid, boolean withStableId) {
        return TableQueryResponse.newBuilder().setId(tableLuid.toString()).setLogicOpXml(
                translateToLogicalQuery(pconn, tableLuid, withStableId)).build();
    }

    /**
     * A column's id and extracted name are both its LUID when withStableId is true, and both its
     * name otherwise. The data type comes from DataType.forNumber on the field type id, and
     * forNumber returns null for a number the enum does not define. A missing collation becomes ""
     * and a missing width becomes 0. Column order follows the metadata list, and a null list fails
     * at checkNotNull.
     */
    private List<Column> translateToColumnsProtobuf(List<ColumnMetadata> columnsMetadata, boolean withStableId) {
        Preconditions.checkNotNull(columnsMetadata);
        return columnsMetadata.stream().map(columnMetadata -> Column.newBuilder()
                                                                              .setId(
                                                                                      withStableId
                                                                                              ? columnMetadata.getLuid()
                                                                                              : columnMetadata
                                                                                                        .getName())
                                                                              .setExtractedName(
                                                                                      withStableId
                                                                                              ? columnMetadata.getLuid()
                                                                                              : columnMetadata.getName())
                                                                              .setDataType(
                                                                                      DataType.forNumber(
                                                                                              columnMetadata
                                                                                                      .getFieldType()
                                                                                                      .getTypeId()))
                                                                              .setCollation(
                                                                                      columnMetadata.getCollation()
                                                                                              .orElse(""))
                                                                              .setWidth(
                                                                                      columnMetadata.getWidth()
                                                                                              .orElse(0)).build()).collect(
                Collectors.toList());
    }

    /**
     * Thin delegate, so every logical query in this class comes from the single injected
     * generator.
     */
    private String translateToLogicalQuery(PublishedConnection pconn, UUID tableLuid, boolean withStableId) {
        return logicalQueryGenerator.getLogicalQuery(pconn, tableLuid, withStableId);
    }

    /**
     * The object part carries the extract object id, the site LUID as a string and a fixed
     * PUBLISHED_CONNECTION type. The result part carries the extract id and the result version
     * converted with intValue.
     */
    public ExtractableResourceServiceProtobuf.ExtractResultWithObject translateToProtobuf(
            ExtractResultWithRevisionInfo model) {
        return ExtractableResourceServiceProtobuf.ExtractResultWithObject.newBuilder().setObject(
                ExtractableResourceObject.newBuilder().setObjectId(model.getExtractObjectId())
                        .setSiteLuid(model.getSiteLuid().toString()).setType(ExtractableResourceType.PUBLISHED_CONNECTION))
                .setExtractResult(ExtractableResourceServiceProtobuf.ExtractResult.newBuilder()
                        .setExtractId(model.getExtractId()).setResultVersion(model.getExtractResultVersion().intValue()))
                .build();
    }

}
