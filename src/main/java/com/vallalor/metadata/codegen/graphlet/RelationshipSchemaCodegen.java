/*
 * Turns a schema into unloaded bytecode types and writes them as class files under a build root.
 * It makes a content node builder for each object type, an enum for each enum type, then a
 * graphlet builder for each requested name. Other type kinds, such as interfaces, unions and
 * inputs, produce nothing.
 */
package com.vallalor.metadata.codegen.graphlet;

import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

import graphql.language.EnumTypeDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import net.bytebuddy.dynamic.DynamicType;

public class RelationshipSchemaCodegen {
  private final GraphletSchema schema;

  public RelationshipSchemaCodegen(GraphletSchema schema) {
    this.schema = schema;
  }

  public List<DynamicType.Unloaded<?>> generateTypesForGraphlets(@NonNull String... graphletNames) {
    List<DynamicType.Unloaded<?>> generatedTypes = new ArrayList<>();

    // Every object and enum in the registry is generated whatever graphletNames holds, and each
    // gets a fresh codegen instance.
    for (TypeDefinition typeDefinition : schema.getRegistry().types().values()) {
      if (typeDefinition instanceof ObjectTypeDefinition) {
        ContentNodeBuilderCodegen contentNodeBuilderCodegen = new ContentNodeBuilderCodegen(schema);
        DynamicType.Unloaded<? extends ContentNodeBuilder> generatedType =
            contentNodeBuilderCodegen.generateContentNodeBuilder(typeDefinition.getName());

        generatedTypes.add(generatedType);
      } else if (typeDefinition instanceof EnumTypeDefinition) {
        EnumCodegen enumCodegen = new EnumCodegen(schema);

        generatedTypes.add(enumCodegen.generateEnumType(typeDefinition.getName()));
      }
    }

    // The graphlet builders follow all the node builders in the returned list, one per given name,
    // duplicates included.
    for (String n : graphletNames) {
      GraphletBuilderCodegen graphletBuilderCodegen = new GraphletBuilderCodegen(schema);
      DynamicType.Unloaded<GraphletBuilder> generatedType =
          graphletBuilderCodegen.generateGraphletBuilderForType(n);
      generatedTypes.add(generatedType);
    }

    return generatedTypes;
  }

  public void save(List<DynamicType.Unloaded<?>> generatedTypes, Path buildRoot)
      throws IOException {

    for (DynamicType.Unloaded<?> generatedType : generatedTypes) {
      // An IOException stops the loop, and the types already saved stay on disk.
      generatedType.saveIn(buildRoot.toFile());
    }
  }
}
