/*
 * Converts a QueryPolicyCollection to and from JSON through two separate Jackson ObjectMappers,
 * one that only has the custom serializers and one that only has the custom deserializers. Each
 * deserializer is given the same mapper it is registered on, so it can hand nested values back to
 * that mapper and reach the deserializer registered for the nested type. Both mappers are built
 * once per converter instance. Jackson errors are rethrown as unchecked RuntimeException.
 */
package com.vallalor.querypolicy.persistence.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.vallalor.querypolicy.domainmodel.ColumnMap;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;
import com.vallalor.querypolicy.domainmodel.QueryPolicyTemplate;
import com.vallalor.querypolicy.domainmodel.RowFilter;
import com.vallalor.querypolicy.domainmodel.TableAssociation;
import com.vallalor.querypolicy.persistence.json.deserialization.ColumnMapDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.EntitlementDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.EntitlementRelationDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.EntitlementRelationGroupDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.ModificationDetailsDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.QueryPolicyCollectionDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.QueryPolicyColumnDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.QueryPolicyDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.QueryPolicyTemplateDeserializer;
import com.vallalor.querypolicy.persistence.json.deserialization.TableAssociationDeserializer;
import com.vallalor.querypolicy.persistence.json.serialization.ColumnMapSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.EntitlementRelationGroupSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.EntitlementRelationSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.EntitlementSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.ModificationDetailsSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.QueryPolicyCollectionSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.QueryPolicyColumnSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.QueryPolicySerializer;
import com.vallalor.querypolicy.persistence.json.serialization.QueryPolicyTemplateSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.RowFilterSerializer;
import com.vallalor.querypolicy.persistence.json.serialization.TableAssociationSerializer;

import java.io.IOException;

public class JacksonQueryPolicyCollectionJsonConverter implements QueryPolicyCollectionJsonConverter {
    /**
     * Field initializers run in declaration order before the constructor body, so both mappers
     * exist before any public method can be called and are reused for every call.
     */
    private final ObjectMapper serializer = createSerializer();
    private final ObjectMapper deserializer = createDeserializer();

    @Override
    public String to(QueryPolicyCollection policyCollection) {
        // The cast to Object makes the call bind to the generic overload; without it the call
        // would bind to this same method and recurse forever.
        return to((Object)policyCollection);
    }

    /**
     * Accepts any type; types with no serializer in the module fall back to Jackson's default bean
     * serialization.
     */
    public <TEntity> String to(TEntity entity) {

        try {
            return serializer.writeValueAsString(entity);

        } catch (JsonProcessingException e) {
            // JsonProcessingException is checked; wrapping it lets the interface method be
            // declared without throws.
            throw new RuntimeException("Unexpected serialization error.", e);
        }
    }

    @Override
    public QueryPolicyCollection from(String json) {
       return from(json, QueryPolicyCollection.class);
    }

    /**
     * The Class argument picks the root deserializer, for example
     * QueryPolicyCollectionDeserializer for QueryPolicyCollection, which then pulls nested types
     * through the same mapper. IOException also covers JsonProcessingException.
     */
    public <TEntity> TEntity from(String json, Class<TEntity> clazz) {
        try {
            return deserializer.readValue(json, clazz);

        } catch (IOException e) {
            // The cause is kept. Errors thrown directly by the custom deserializers, such as
            // InvalidParameterException for a missing field or IllegalArgumentException from UUID
            // parsing, reach the caller unwrapped.
            throw new RuntimeException("Unexpected deserialization error.", e);
        }
    }

    /**
     * One SimpleModule maps each domain type to its custom serializer; registering the module
     * installs all of them on this mapper only.
     */
    private ObjectMapper createSerializer() {
        final ObjectMapper mapper = new ObjectMapper();
        final SimpleModule module = new SimpleModule();

        module.addSerializer(QueryPolicyCollection.class, new QueryPolicyCollectionSerializer());
        module.addSerializer(QueryPolicy.class, new QueryPolicySerializer());
        module.addSerializer(ModificationDetails.class, new ModificationDetailsSerializer());
        module.addSerializer(QueryPolicyTemplate.class, new QueryPolicyTemplateSerializer());
        module.addSerializer(RowFilter.class, new RowFilterSerializer());
        module.addSerializer(QueryPolicyColumn.class,  new QueryPolicyColumnSerializer());
        module.addSerializer(TableAssociation.class, new TableAssociationSerializer());
        module.addSerializer(Entitlement.class, new EntitlementSerializer());
        // EntitlementRelationGroup is an intermediate form that holds the relations for one data
        // table, used on both the serializing and the deserializing side.
        module.addSerializer(EntitlementSerializer.EntitlementRelationGroup.class, new EntitlementRelationGroupSerializer());
        module.addSerializer(Entitlement.Relation.class,  new EntitlementRelationSerializer());
        module.addSerializer(ColumnMap.class, new ColumnMapSerializer());

        mapper.registerModule(module);
        return mapper;
    }

    /**
     * The mapper is passed into each deserializer before the module is registered. This works
     * because the deserializers only call the mapper while deserializing, which happens after
     * registerModule has run.
     */
    private ObjectMapper createDeserializer() {
        final ObjectMapper mapper = new ObjectMapper();
        final SimpleModule module = new SimpleModule();

        // The root type; its deserializer reaches the nested types below through this mapper.
        module.addDeserializer(QueryPolicyCollection.class, new QueryPolicyCollectionDeserializer(mapper));
        module.addDeserializer(QueryPolicy.class, new QueryPolicyDeserializer(mapper));
        module.addDeserializer(QueryPolicyTemplate.class, new QueryPolicyTemplateDeserializer(mapper));
        module.addDeserializer(ModificationDetails.class, new ModificationDetailsDeserializer(mapper));
        module.addDeserializer(QueryPolicyColumn.class,  new QueryPolicyColumnDeserializer(mapper));
        module.addDeserializer(TableAssociation.class, new TableAssociationDeserializer(mapper));
        module.addDeserializer(ColumnMap.class, new ColumnMapDeserializer(mapper));
        module.addDeserializer(Entitlement.class, new EntitlementDeserializer(mapper));
        module.addDeserializer(EntitlementSerializer.EntitlementRelationGroup.class, new EntitlementRelationGroupDeserializer(mapper));
        // Needed so the relation lists inside each group are built by
        // EntitlementRelationDeserializer.
        module.addDeserializer(Entitlement.Relation.class,  new EntitlementRelationDeserializer(mapper));

        mapper.registerModule(module);
        return mapper;
    }
}
