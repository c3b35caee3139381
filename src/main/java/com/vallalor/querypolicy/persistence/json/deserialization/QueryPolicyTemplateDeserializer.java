/*
 * Builds a QueryPolicyTemplate from a JSON object node. The optional rowFilter text becomes one of
 * two shared RowFilter constants or an expression. The optional queryPolicyColumns array is read
 * as a list of QueryPolicyColumn.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;
import com.vallalor.querypolicy.domainmodel.QueryPolicyTemplate;
import com.vallalor.querypolicy.domainmodel.RowFilter;

import java.util.List;
import java.util.Optional;

public class QueryPolicyTemplateDeserializer extends QueryPolicyCollectionDeserializerBase<QueryPolicyTemplate> {
   /**
    * The Jackson type for List<QueryPolicyColumn>, built once from the mapper's type factory so
    * the element type survives erasure.
    */
   private final CollectionType queryPolicyColumnsArrayType;

    public QueryPolicyTemplateDeserializer(final ObjectMapper deserializer) {
        super(deserializer);
        queryPolicyColumnsArrayType = deserializer.getTypeFactory().constructCollectionType(
                List.class, QueryPolicyColumn.class);
    }

    @Override
    protected QueryPolicyTemplate deserializeInternal(final JsonNode entityNode) {
        final Optional<String> rowFilterValue = getOptionalField(entityNode, "rowFilter");
        // An absent rowFilter leaves the Optional empty and this mapping never runs. Otherwise the
        // keywords are matched ignoring case, so "show_all" and "Show_All" both give
        // RowFilter.showAll. These are the keywords RowFilterSerializer writes.
        final Optional<RowFilter> rowFilter = rowFilterValue.map(x -> {
            if ("SHOW_NONE".equalsIgnoreCase(x)) {
                return RowFilter.showNothing;
            }
            if ("SHOW_ALL".equalsIgnoreCase(x)) {
                return RowFilter.showAll;
            }
            
            // Any text other than the two keywords is kept verbatim as the expression. Keyword
            // text in any letter case is always read as the keyword, never as an expression.
            return new RowFilter.Expression(x);
        });
            
        final Optional<List<QueryPolicyColumn>> queryPolicyColumns =
            getOptionalArray(entityNode, "queryPolicyColumns", queryPolicyColumnsArrayType);

        final QueryPolicyTemplate queryPolicyTemplate = new QueryPolicyTemplate(
            rowFilter, queryPolicyColumns);

        return queryPolicyTemplate;
    }
}
