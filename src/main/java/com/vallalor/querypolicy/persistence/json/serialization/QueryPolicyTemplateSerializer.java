/*
 * Writes a QueryPolicyTemplate as a JSON object holding its row filter under "rowFilter" and its
 * columns as the "queryPolicyColumns" array.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.QueryPolicyTemplate;

public class QueryPolicyTemplateSerializer extends QueryPolicyCollectionSerializerBase<QueryPolicyTemplate> {
    
    public static final String ROW_FILTER = "rowFilter";
    public static final String QUERY_POLICY_COLUMNS = "queryPolicyColumns";
    
    @Override
    public void serialize(final QueryPolicyTemplate value, final JsonGenerator gen, final SerializerProvider provider) {

        try (ObjectScope queryPolicyTemplate = ObjectScope.New(gen)) {
            // The row filter is written as a nested value, which RowFilterSerializer emits as a
            // bare string.
            queryPolicyTemplate.writeObject(ROW_FILTER, value.rowFilter);
            queryPolicyTemplate.writeArray(QUERY_POLICY_COLUMNS, value.columns);
        }
    }
}
