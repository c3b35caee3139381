/*
 * Writes a QueryPolicy as a JSON object using the keys QueryPolicyDeserializer reads. Optional
 * strings are omitted when empty. The template, entitlement and modification details are handed on
 * as nested objects, and the table associations as an array.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.TableAssociation;

import java.util.List;
import java.util.Optional;

public class QueryPolicySerializer extends QueryPolicyCollectionSerializerBase<QueryPolicy> {

    public static final String LUID = "luid";
    public static final String DISPLAY_NAME = "displayName";
    public static final String DESCRIPTION = "description";
    public static final String TEMPLATE = "template";
    public static final String TABLE_ASSOCIATIONS = "tableAssociations";
    public static final String ENTITLEMENT = "entitlement";
    public static final String MODIFICATION_DETAILS = "modificationDetails";

    @Override
    public void serialize(final QueryPolicy value, final JsonGenerator gen, final SerializerProvider provider) {
        try (ObjectScope queryPolicy = ObjectScope.New(gen)) {
            queryPolicy.writeStringField(LUID, value.luid.toString());
            // displayName and description are passed to the Optional overload of writeStringField,
            // so an empty value omits the key.
            queryPolicy.writeStringField(DISPLAY_NAME, value.displayName);
            queryPolicy.writeStringField(DESCRIPTION, value.description);
            // Field order here sets key order in the output. The deserializer reads by name, so
            // the order does not matter for reading back.
            queryPolicy.writeObject(TEMPLATE, value.template);

            final Optional<List<TableAssociation>> tableAssociations = value.getTableAssociations();
            queryPolicy.writeArray(TABLE_ASSOCIATIONS, tableAssociations);

            // The entitlement and modification details come from getters, while the template is
            // read from a field.
            queryPolicy.writeObject(ENTITLEMENT, value.getEntitlement());
            queryPolicy.writeObject(MODIFICATION_DETAILS, value.getModificationDetails());
        }
    }
}
