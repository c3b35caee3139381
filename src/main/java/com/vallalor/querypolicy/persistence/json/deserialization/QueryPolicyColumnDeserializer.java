/*
 * Converts one JSON object node into a QueryPolicyColumn. It reads the mandatory luid, dataType
 * and displayName fields through the base class helpers, then turns them into a UUID, a DataType
 * constant and a plain display name.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.querypolicy.domainmodel.DataType;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;

import java.util.UUID;

public class QueryPolicyColumnDeserializer extends QueryPolicyCollectionDeserializerBase<QueryPolicyColumn> {
    
    public QueryPolicyColumnDeserializer(final ObjectMapper deserializer) {
        super(deserializer);
    }
    
    @Override
    protected QueryPolicyColumn deserializeInternal(final JsonNode entityNode) {
        final String luid = getMandatoryField(entityNode, "luid");
        final String dataType = getMandatoryField(entityNode, "dataType");
        final String displayName = getMandatoryField(entityNode, "displayName");
        
        // UUID.fromString and DataType.valueOf throw IllegalArgumentException when luid is not
        // UUID text or dataType is not an exact, case-sensitive DataType constant name.
        final QueryPolicyColumn queryPolicyColumn = new QueryPolicyColumn(
            UUID.fromString(luid), DataType.valueOf(dataType), displayName);
        return queryPolicyColumn;
    }
}
