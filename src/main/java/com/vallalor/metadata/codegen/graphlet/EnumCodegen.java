/*
 * Generates a Byte Buddy enumeration for one schema enum, with one constant per schema value in
 * declaration order, named through makeEnumName inside the codegen package.
 */
package com.vallalor.metadata.codegen.graphlet;

import static com.vallalor.metadata.codegen.graphlet.CodegenConstants.CODEGEN_PACKAGE_NAME;

import graphql.language.EnumTypeDefinition;
import graphql.language.EnumValueDefinition;

import java.util.List;
import java.util.stream.Collectors;

import lombok.NonNull;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.DynamicType;

public class EnumCodegen {
    private final GraphletSchema graphletSchema;

    public EnumCodegen(@NonNull GraphletSchema graphletSchema) {
        this.graphletSchema = graphletSchema;
    }

    public DynamicType.Unloaded<? extends Enum<?>> generateEnumType(String typeName) {
        EnumTypeDefinition enumTypeDefinition = graphletSchema.getRequiredEnum(typeName);
        List<EnumValueDefinition> enumValueDefinitions = enumTypeDefinition.getEnumValueDefinitions();

        // Append "Enum" to the type name unless it already ends with it
        String enumName = makeEnumName(typeName);

        // Constants keep the schema spelling exactly, e.g. value ACTIVE becomes constant ACTIVE.
        List<String> enumValueNames = enumValueDefinitions.stream().map(e -> e.getName()).collect(Collectors.toList());
        return new ByteBuddy()
                .makeEnumeration(enumValueNames)
                .name(CODEGEN_PACKAGE_NAME + "." + enumName)
                .make();
    }

    /**
     * Public and static so ContentNodeBuilderCodegen derives the same class name for enum setter
     * parameters; e.g. Status gives StatusEnum, while StatusEnum is left unchanged.
     */
    public static String makeEnumName(String enumTypeName) {
        String enumName = enumTypeName;
        if (!enumName.endsWith("Enum")) {
            enumName += "Enum";
        }
        return enumName;
    }
}
