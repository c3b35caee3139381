/*
 * Builds a TableAssociation from a JSON object node. It reads the mandatory luid, an optional
 * targetTable string and an optional columnMappings array of ColumnMap objects.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.vallalor.querypolicy.domainmodel.ColumnMap;
import com.vallalor.querypolicy.domainmodel.TableAssociation;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class TableAssociationDeserializer extends QueryPolicyCollectionDeserializerBase<TableAssociation> {
    /**
     * The Jackson type for List<ColumnMap>, built once per deserializer so the element type
     * survives erasure.
     */
    private final CollectionType columnMapArrayType;

    public TableAssociationDeserializer(final ObjectMapper deserializer) {
        super(deserializer);
        columnMapArrayType = deserializer.getTypeFactory().constructCollectionType(List.class, ColumnMap.class);
    }

    @Override
    public TableAssociation deserializeInternal(final JsonNode entityNode) {
        // Unlike the other deserializers here, this override is public, so callers outside the
        // package can invoke it directly.
        final String luid = getMandatoryField(entityNode, "luid");
        final Optional<String> targetTable = getOptionalField(entityNode, "targetTable");
        final Optional<List<ColumnMap>> columnMappings =
            getOptionalArray(entityNode, "columnMappings", columnMapArrayType);

        // UUID.fromString throws IllegalArgumentException when luid is not UUID text. The two
        // Optionals are passed on as read.
        final TableAssociation tableAssociation = new TableAssociation(UUID.fromString(luid), targetTable, columnMappings);

        return tableAssociation;
    }
}
