/*
 * Represents a SQL data connection whose settings are a map from attribute names to
 * StringParameter values. Raw attributes come either from JSON, through a private deserializer
 * that drops the "server-userid" entry, or from setConnectionAttributes. Resolved values are read
 * through ParameterizableConnectionAttributesHelpers, which uses two string caches held here. Each
 * write path keeps those caches in step: upsert and bulk set replace them with empty maps, while
 * delete removes the one key from all three maps. Mutators return this for chaining.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.parameters.EntityWithMutableConnectionAttributes;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.ParameterizableConnectionAttributesHelpers;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.serialization.StringParameterSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class SqlConnection extends DataConnection<SqlConnection> implements EntityWithMutableConnectionAttributes {
    /**
     * On input the custom deserializer turns the JSON object into plain strings and scrubs it; on
     * output each StringParameter is written by StringParameterSerializer.
     */
    @JsonDeserialize(using = ConnectionAttributesDeserializer.class)
    @JsonSerialize(contentUsing = StringParameterSerializer.class)
    private Map<String, StringParameter> connectionAttributes = new HashMap<>();

    // Resolved params
    private Map<String, String> resolvedConnectionAttributes = new HashMap<>();
    /**
     * Second cache, handed to the resolver together with the first; both hold resolved strings and
     * are emptied or trimmed whenever the raw map changes through the methods here.
     */
    private Map<String, String> resolvedConnectionAttributesForEmptyScope = new HashMap<>();

    @Override
    public String getConnectionClass() {
        // Returns the native text of the "class" attribute, or "" when that attribute is absent.
        return connectionAttributes.getOrDefault("class", new StringParameter("")).getNativeParameter();
    }

    @Override
    public Map<String, StringParameter> getRawConnectionAttributes() { return connectionAttributes; }

    @Override
    public SqlConnection upsertConnectionAttribute(String attributeKey, String updatedValue) {
        connectionAttributes.put(attributeKey, new StringParameter(updatedValue));
        // New caches, refilled from the attributes on the next read; a map a caller already holds
        // stays as it is.
        resolvedConnectionAttributes = new HashMap<>();
        resolvedConnectionAttributesForEmptyScope = new HashMap<>();
        return this;
    }

    @Override
    public SqlConnection deleteConnectionAttribute(String attributeKey) {
        // Removing the key from both caches as well stops a later read from returning the deleted
        // value from a cache.
        connectionAttributes.remove(attributeKey);
        resolvedConnectionAttributes.remove(attributeKey);
        resolvedConnectionAttributesForEmptyScope.remove(attributeKey);

        return this;
    }

    @Override
    public Map<String, String> getConnectionAttributes(final ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // Resolution, scope handling and cache filling all happen in the helper; this class only
        // supplies its three maps.
        return ParameterizableConnectionAttributesHelpers.resolveAttributesFromCacheUsingScope(
            connectionAttributes,
            resolvedConnectionAttributes,
            resolvedConnectionAttributesForEmptyScope,
            parameterScope
        );
    }

    public SqlConnection setConnectionAttributes(final Map<String, String> attributes) {
        // A null argument yields an empty map; otherwise each string is wrapped in a new
        // StringParameter. A null value in the input makes Collectors.toMap throw
        // NullPointerException.
        connectionAttributes = attributes == null ? new HashMap<>() : attributes.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, attrEntry -> new StringParameter(attrEntry.getValue())));

        // Reset resolved attributes
        resolvedConnectionAttributes = new HashMap<>();
        resolvedConnectionAttributesForEmptyScope = new HashMap<>();

        return this;
    }

    /**
     * isPackaged is a field inherited from DataConnection.
     */
    public SqlConnection setIsPackaged(final boolean isPackaged) {
        this.isPackaged = isPackaged;
        return this;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SqlConnection)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final SqlConnection other = (SqlConnection) obj;
        // The caches are left out, so two connections with the same raw attributes are equal
        // whatever each has resolved so far.
        return Objects.equals(this.connectionAttributes, other.connectionAttributes);
    }

    @Override
    public boolean areAttributesParameterized(ParameterScope parameterScope) {
        // False for an empty map; true as soon as one attribute reports itself parameterized in
        // the given scope.
        return connectionAttributes != null && connectionAttributes.values().stream().anyMatch(attr -> attr.isParameterized(parameterScope));
    }

    private static class ConnectionAttributesDeserializer extends StdDeserializer<Map<String, String>> {
        ConnectionAttributesDeserializer() {
            this(null);
        }

        ConnectionAttributesDeserializer(final Class<?> vc) {
            super(vc);
        }

        @Override
        public Map<String, String> deserialize(final JsonParser parser, final DeserializationContext ctxt) throws IOException {
            // Reads the whole attribute object as a tree so it can be converted to a map in one
            // step.
            final JsonNode node = parser.getCodec().readTree(parser);

            final ObjectMapper mapper = new ObjectMapper();
            final TypeFactory typeFactory = mapper.getTypeFactory();
            // A HashMap target type keeps the result mutable, so the scrub below can remove
            // entries from it.
            final MapType mapType = typeFactory.constructMapType(HashMap.class, String.class, String.class);

            Map<String, String> connectionAttributes = mapper.convertValue(node, mapType);
            // The "server-userid" entry is removed before the map is returned, so it never reaches
            // a connection loaded from a document.
            scrubSensitiveAttrs(connectionAttributes);
            return connectionAttributes;
        }

        private void scrubSensitiveAttrs(Map<String, String> connectionAttrs) {
            connectionAttrs.remove("server-userid");
        }
    }
}
