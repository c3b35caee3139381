/*
 * Wraps a GraphQL type registry and answers the lookups code generation needs: a type by name,
 * whether a name is an enum, and which object types implement an interface. The constructor builds
 * the implementation index once, so later lookups read the registry or that index. Factories build
 * the registry from a path (several parsed registries merged into one), from a single stream, or
 * empty.
 */
package com.vallalor.metadata.codegen.graphlet;

import com.vallalor.metadata.codegen.graphlet.util.GraphQLTypeUtils;
import com.vallalor.metadata.codegen.graphlet.util.SchemaFileReader;

import graphql.language.EnumTypeDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;

public class GraphletSchema {
  private final TypeDefinitionRegistry typeDefinitionRegistry;
  /**
   * Maps an interface name to the object types that list it in their implements clause. It is
   * filled only in the constructor, so types merged later into the registry from getRegistry never
   * show up in getSubTypes.
   */
  private final MultiValuedMap<String, TypeDefinition> subTypesMap = new ArrayListValuedHashMap<>();

  public GraphletSchema(TypeDefinitionRegistry typeDefinitionRegistry) {
    this.typeDefinitionRegistry = typeDefinitionRegistry;

    // Only object types are scanned, so an interface that extends another interface is not
    // recorded under it. An object implementing two interfaces is stored under both names.
    typeDefinitionRegistry
        .types()
        .values()
        .stream()
        .filter(t -> t instanceof ObjectTypeDefinition)
        .forEach(
            t ->
                ((ObjectTypeDefinition) t)
                    .getImplements()
                    .forEach(i -> subTypesMap.put(GraphQLTypeUtils.unwrapTypeName(i).getName(), t)));
  }

  public static GraphletSchema fromPath(String path) throws IOException, URISyntaxException {
    SchemaFileReader schemaFileReader = new SchemaFileReader();
    SchemaParser schemaParser = new SchemaParser();

    Collection<TypeDefinitionRegistry> parsedRegistries =
        schemaFileReader.read(
            path,
            inputStream -> {
              return schemaParser.parse(new InputStreamReader(inputStream));
            });

    TypeDefinitionRegistry registry = new TypeDefinitionRegistry();
    // Merging every parsed registry into one lets the constructor index implementations across all
    // of them.
    parsedRegistries.forEach(registry::merge);

    return new GraphletSchema(registry);
  }

  public static GraphletSchema fromInputStream(InputStream inputStream) {
    SchemaParser schemaParser = new SchemaParser();
    // No charset is passed, so the reader decodes with the platform default charset.
    TypeDefinitionRegistry registry = schemaParser.parse(new InputStreamReader(inputStream));

    return new GraphletSchema(registry);
  }

  public static GraphletSchema empty() {
    return new GraphletSchema(new TypeDefinitionRegistry());
  }

  public TypeDefinitionRegistry getRegistry() {
    return typeDefinitionRegistry;
  }

  public TypeDefinition getTypeDefinition(String name) {
    // An unknown name gives null rather than an empty Optional; getRequiredType turns that null
    // into an exception.
    return typeDefinitionRegistry.getType(name).orElse(null);
  }

  public TypeDefinition getTypeDefinition(TypeName typeName) {
    return getTypeDefinition(typeName.getName());
  }

  Collection<TypeDefinition> getSubTypes(TypeName typeName) {
    TypeDefinition typeDefinition = getTypeDefinition(typeName);

    // A missing name fails this check too, so unknown names and non-interface types both give an
    // empty list rather than an error.
    if (!(typeDefinition instanceof InterfaceTypeDefinition)) {
      return Collections.emptyList();
    }

    return subTypesMap.get(typeName.getName());
  }

  public boolean isEnumType(TypeName typeName) {
    Optional<TypeDefinition> type = typeDefinitionRegistry.getType(typeName.getName());

    // Unknown names answer false rather than throwing, unlike getRequiredEnum.
    return type.isPresent() && type.get() instanceof EnumTypeDefinition;
  }

  // Throws a runtime exception if the type isn't present in the schema
  TypeDefinition getRequiredType(String typeName) {
    TypeDefinition typeDefinition = getTypeDefinition(typeName);
    if (typeDefinition == null) {
      throw new IllegalArgumentException("No type named '" + typeName + "' in the schema");
    }
    return typeDefinition;
  }

  EnumTypeDefinition getRequiredEnum(String typeName) {
    TypeDefinition typeDefinition = getRequiredType(typeName);
    if (!(typeDefinition instanceof EnumTypeDefinition)) {
      throw new IllegalArgumentException("Type '" + typeName + "' is not an enum type");
    }
    return (EnumTypeDefinition) typeDefinition;
  }
}
