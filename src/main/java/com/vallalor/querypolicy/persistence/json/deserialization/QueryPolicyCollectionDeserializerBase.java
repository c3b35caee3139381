/*
 * Shared base for the custom Jackson deserializers. deserialize reads the current JSON value into
 * a tree and passes it to the subclass's deserializeInternal, which takes fields out with the
 * helpers here. The array and object helpers run the shared mapper again over a subtree, so nested
 * types go through their own registered deserializers. Optional helpers return empty when a key is
 * absent, and mandatory ones throw InvalidParameterException naming the key.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.List;
import java.util.Optional;

public abstract class QueryPolicyCollectionDeserializerBase<TEntity> extends JsonDeserializer<TEntity> {
    /**
     * Must be the mapper that the subclasses are registered on, or nested reads would not reach
     * them.
     */
    protected final ObjectMapper deserializer;

    protected QueryPolicyCollectionDeserializerBase(ObjectMapper deserializer) {
        Preconditions.checkNotNull(deserializer);
        this.deserializer = deserializer;
    }

    @Override
    public TEntity deserialize(JsonParser parser, DeserializationContext context) {
        // Initialized to null only for definite assignment; the compiler cannot see that
        // throwUnexpectedException always throws.
        JsonNode entityNode = null;
        try {
            entityNode = deserializer.readTree(parser);
        } catch (IOException e) {
            throwUnexpectedException(e);
        }

        return deserializeInternal(entityNode);
    }

    protected abstract TEntity deserializeInternal(JsonNode entityNode);

    /**
     * Declares its own TEntity, separate from the class parameter. The element type comes from the
     * call site and is not checked against arrayType.
     */
    protected <TEntity> Optional<List<TEntity>> getOptionalArray(JsonNode parentNode, String arrayName, CollectionType arrayType) {
        final JsonNode arrayNode = parentNode.get(arrayName);
        // Only an absent key counts as missing. An explicit JSON null is a NullNode, not Java
        // null, so it is passed on to readValue.
        if (arrayNode == null) {
            return Optional.empty();
        }

        List<TEntity> array = null;
        // traverse() gives a parser over just this subtree, so readValue can apply the full
        // deserializer chain to it.
        final JsonParser arrayNodeParser = arrayNode.traverse();
        try {
            array = deserializer.readValue(arrayNodeParser, arrayType);
        } catch (IOException e) {
            throwUnexpectedException(e);
        }

        return Optional.of(array);
    }

    /**
     * Works like getOptionalArray, but for a single nested object of a plain Class.
     */
    protected <TEntity> Optional<TEntity> getOptionalObject(JsonNode parentNode, String objectName, Class<TEntity> objectType) {
        final JsonNode objectNode = parentNode.get(objectName);
        if (objectNode == null) {
            return Optional.empty();
        }

        TEntity object = null;
        final JsonParser objectNodeParser = objectNode.traverse();
        try {
            object = deserializer.readValue(objectNodeParser, objectType);
        } catch (IOException e) {
            throwUnexpectedException(e);
        }

        return Optional.of(object);
    }

    protected Optional<String> getOptionalField(JsonNode objectNode, String fieldName) {
        final JsonNode fieldNode = objectNode.get(fieldName);
        if (fieldNode == null) {
            return Optional.empty();
        }
        // asText turns scalars into their text form, for example 42 gives "42" and a JSON null
        // gives "null". An object or array node gives an empty string.
        return Optional.of(fieldNode.asText());
    }

    /**
     * Delegates to getOptionalArray and turns absence into an exception. An empty array still
     * counts as present.
     */
    protected <TEntity> List<TEntity> getMandatoryArray(JsonNode parentNode, String arrayName, CollectionType arrayType) {
        final Optional<List<TEntity>> array = getOptionalArray(parentNode, arrayName, arrayType);
        if (!array.isPresent()) {
            throwParameterException(arrayName);
        }

        return array.get();
    }

    protected <TEntity> TEntity getMandatoryObject(JsonNode parentNode, String objectName, Class<TEntity> objectType) {
        final Optional<TEntity> optionalTEntity = getOptionalObject(parentNode, objectName, objectType);
        if (!optionalTEntity.isPresent()) {
            throwParameterException(objectName);
        }

        return optionalTEntity.get();
    }

    /**
     * Only an absent key fails; asText applies the same conversions as in getOptionalField.
     */
    protected String getMandatoryField(JsonNode objectNode, String fieldName) {
        final JsonNode fieldNode = objectNode.get(fieldName);
        if (fieldNode == null) {
            // This call always throws, so the asText below never runs on a missing node.
            throwParameterException(fieldName);
        }
        return fieldNode.asText();
    }

    /**
     * InvalidParameterException is an unchecked IllegalArgumentException from java.security, and
     * callers see it unwrapped.
     */
    protected void throwParameterException(String parameterName) {
        throw new InvalidParameterException(String.format("Field [%s] not found.", parameterName));
    }

    /**
     * Declared void but always throws, which is why callers still need dummy initial values.
     */
    protected void throwUnexpectedException(Exception innerException) {
        throw new RuntimeException("Unexpected deserialization error.", innerException);
    }
}
