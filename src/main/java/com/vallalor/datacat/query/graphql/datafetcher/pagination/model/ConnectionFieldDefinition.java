/*
 * A graphql-java FieldDefinition that also holds the list field definition it pages through. It is
 * built only through connectionBuilder, which takes name, type, arguments, description and the
 * wrapped field.
 */
package com.vallalor.datacat.query.graphql.datafetcher.pagination.model;

import graphql.language.Description;
import graphql.language.FieldDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.Type;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * The connection field added beside a list field (for example "tablesConnection" beside "tables"),
 * which remembers the field it pages through.
 */
public class ConnectionFieldDefinition extends FieldDefinition {
    @Getter
    private final FieldDefinition wrappedFieldDefinition;

    /**
     * The constructor is private, so connectionBuilder() is the only way in; any builder field
     * left unset arrives as null.
     */
    @lombok.Builder(builderMethodName = "connectionBuilder")
    private ConnectionFieldDefinition(String name,
                                      Type type,
                                      List<InputValueDefinition> inputValueDefinitions,
                                      Description description,
                                      FieldDefinition wrappedFieldDefinition) {
        // The remaining parts are two fresh empty lists and a null, so the field carries none of
        // them.
        super(name, type, inputValueDefinitions, new ArrayList<>(), description, null, new ArrayList<>());
        // Kept only in this subclass; FieldDefinition itself never sees the wrapped field.
        this.wrappedFieldDefinition = wrappedFieldDefinition;
    }
}
