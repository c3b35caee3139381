/*
 * Derives pagination type names by appending a fixed suffix to a type name, so Dataset becomes
 * DatasetsConnection or DatasetEdge; both connection overloads return the same name for the same
 * type.
 */
package com.vallalor.datacat.query.graphql.types.pagination;

import graphql.language.TypeDefinition;
import graphql.language.TypeName;

public class ConnectionUtils {

    public static String getConnectionTypeName(final TypeName typeName) {
        return typeName.getName() + "sConnection";
    }

    public static String getConnectionTypeName(final TypeDefinition typeDefinition) {
        return typeDefinition.getName() + "sConnection";
    }

    public static String getEdgeTypeName(final TypeDefinition typeDefinition) {
        return typeDefinition.getName() + "Edge";
    }

}
