/*
 * Base GraphQL error that reports its severity, optional code and optional property map through
 * the extensions map rather than through locations, path or error type. Subclasses pass the values
 * in. The property map can grow after construction through addPropertiesToError, which groups key
 * names into a set per type name.
 */
package com.vallalor.datacat.commons.graphql;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.ImmutableSet;

import graphql.ErrorType;
import graphql.GraphQLError;
import graphql.language.SourceLocation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TableauGraphQLError implements GraphQLError
{
    public enum Severity
    {
        WARNING,
        ERROR
    }

    public static final String EXTENSIONS_SEVERITY_KEY = "severity";
    public static final String EXTENSIONS_CODE_KEY = "code";
    public static final String EXTENSIONS_PROPERTIES_KEY = "properties";

    private final String message;
    private final Severity severity;
    private final String code;

    /**
     * When it is filled through addPropertiesToError, each value is a Set of key names. The cast
     * there assumes no other value type is stored under that type name.
     */
    protected final Map<String, Object> properties;

    public TableauGraphQLError(final String message, final Severity severity, final String code, final Map<String, Object> properties)
    {
        this.message = message;
        this.severity = severity;
        this.code = code;
        this.properties = properties;
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    @Override
    @JsonIgnore
    public List<SourceLocation> getLocations()
    {
        return null;
    }

    @Override
    @JsonIgnore
    public ErrorType getErrorType()
    {
        return null;
    }

    @Override
    @JsonIgnore
    public List<Object> getPath()
    {
        return null;
    }

    @Override
    public Map<String, Object> getExtensions()
    {
        // A fresh map is built on each call. Severity is always present. Code is left out when
        // null, and properties are left out when null or empty, so a WARNING with neither gives
        // just {severity=WARNING}.
        final Map<String, Object> extensions = new HashMap<>();

        extensions.put(EXTENSIONS_SEVERITY_KEY, severity.toString());
        if (code != null)
        {
            extensions.put(EXTENSIONS_CODE_KEY, code);
        }
        if (properties != null && !properties.isEmpty())
        {
            extensions.put(EXTENSIONS_PROPERTIES_KEY, properties);
        }

        return extensions;
    }

    public void addPropertiesToError(final String typeName, final Set<String> propertyKeyNames)
    {
        // The set is created only on the first use of a type name and is merged into afterwards,
        // so duplicate key names collapse. Properties must be non-null and mutable here.
        properties.putIfAbsent(typeName, new HashSet<>());
        ((Set<String>) properties.get(typeName)).addAll(propertyKeyNames);
    }

    public void addPropertiesToError(final String typeName, final String propertyKeyName)
    {
        addPropertiesToError(typeName, ImmutableSet.of(propertyKeyName));
    }
}
