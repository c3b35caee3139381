/*
 * Turns one GraphQL schema file into a type registry for the configuration-file visiting
 * mechanism: isApplicable selects files by their .graphqls ending, and visitFile parses the
 * stream's whole content.
 */
package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.IConfigurationFileVisitor;

import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Collections;

class ClassPathSchemaFileVisitor implements IConfigurationFileVisitor<TypeDefinitionRegistry> {
    private static final String GRAPHQL_SCHEMA_FILE_SUFFIX = ".graphqls";

    @Override
    public Collection<TypeDefinitionRegistry> visitFile(InputStream inputStream) throws IOException {
        // Try-with-resources closes the reader, and with it the caller's stream, once parsing ends
        // or fails.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            SchemaParser schemaParser = new SchemaParser();
            // Each file yields exactly one registry, wrapped as an immutable one-element list.
            return Collections.singletonList(schemaParser.parse(bufferedReader));
        }
    }

    @Override
    public boolean isApplicable(String filePath) {
        return  filePath.endsWith(GRAPHQL_SCHEMA_FILE_SUFFIX);

    }
}
