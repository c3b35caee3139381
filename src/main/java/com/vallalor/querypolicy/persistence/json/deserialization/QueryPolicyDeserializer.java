/*
 * Builds a QueryPolicy from a JSON object node. Only luid and modificationDetails are read as
 * mandatory. The displayName, description, template, tableAssociations and entitlement fields are
 * read as Optionals and passed to the constructor as they are. Nested objects and the association
 * list are read by the base class helpers against a target class or collection type, so those
 * subtrees become domain objects before the policy is built.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyTemplate;
import com.vallalor.querypolicy.domainmodel.TableAssociation;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class QueryPolicyDeserializer extends QueryPolicyCollectionDeserializerBase<QueryPolicy> {
    /**
     * The Jackson type for List<TableAssociation>. It is built once from the mapper's type
     * factory, because List.class alone loses the element type to erasure.
     */
    private final CollectionType tableAssociationArrayType;

    public QueryPolicyDeserializer(final ObjectMapper deserializer) {
        super(deserializer);
        tableAssociationArrayType = deserializer.getTypeFactory().constructCollectionType(
                List.class, TableAssociation.class);
    }
    
    @Override
    protected QueryPolicy deserializeInternal(final JsonNode entityNode) {
        final String luid = getMandatoryField(entityNode, "luid");
        // An absent displayName or description stays an empty Optional. QueryPolicySerializer then
        // omits these keys again through ObjectScope's Optional overload.
        final Optional<String>displayName = getOptionalField(entityNode, "displayName");
        final Optional<String> description = getOptionalField(entityNode, "description");
        final Optional<QueryPolicyTemplate> template = getOptionalObject(entityNode, "template", QueryPolicyTemplate.class);
        final Optional<List<TableAssociation>> tableAssociations =
            getOptionalArray(entityNode, "tableAssociations", tableAssociationArrayType);
        final Optional<Entitlement> entitlement = getOptionalObject(entityNode, "entitlement", Entitlement.class);
        // Read as mandatory, unlike the other nested values, so a policy is always built with
        // modification details.
        final ModificationDetails modificationDetails =
            getMandatoryObject(entityNode, "modificationDetails", ModificationDetails.class);

        // The arguments must stay in the QueryPolicy constructor's order. The luid text is parsed
        // only here, after every other field has been read.
        final QueryPolicy queryPolicy = new QueryPolicy(
            UUID.fromString(luid), displayName, description, template, tableAssociations, entitlement, modificationDetails);

        return queryPolicy;
    }
}
