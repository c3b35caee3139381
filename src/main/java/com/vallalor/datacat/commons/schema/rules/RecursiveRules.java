/*
 * Marks each type definition as recursable or not by setting a flag on it, so the list is changed
 * in place. Map and enum definitions are never recursable. A union is recursable when any of its
 * subtypes is, and those subtypes are evaluated first. An object or interface type is recursable
 * when one of its fields leads back to it, either directly or through an interface or union field
 * type. The union branch reads getSubTypes, so it sees only the subtypes added before this rule
 * runs.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatMapTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;

import graphql.language.FieldDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.Type;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.language.UnionTypeDefinition;

import java.util.List;
import java.util.Optional;

public class RecursiveRules implements IDataCatTypeDefinitionRule {
    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        // Each definition is evaluated on its own. A union's members may be evaluated twice, once
        // through the union and once in this loop, but both runs compute the same flag.
        for (DataCatTypeDefinition typeDefinition : dataCatTypeDefinitions) {
            apply(typeDefinition, dataCatTypeDefinitions);
        }
    }

    private void apply(final DataCatTypeDefinition dataCatTypeDefinition, final List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        // The map check comes first, so a map definition never reaches the union or object
        // branches.
        if (dataCatTypeDefinition instanceof DataCatMapTypeDefinition ||
            dataCatTypeDefinition.isEnumDefinition()) {
            dataCatTypeDefinition.setRecursability(false);
        } else {
            List<DataCatTypeDefinition> subTypes = dataCatTypeDefinition.getSubTypes();
            if (dataCatTypeDefinition.isUnionDefinition()) {
                // Subtypes are evaluated before anyMatch reads isRecursable. Without this, a union
                // listed ahead of its members would read flags that have not been computed yet.
                subTypes.forEach(f -> new RecursiveRules().apply(f, dataCatTypeDefinitions));
                dataCatTypeDefinition.setRecursability(
                        subTypes.stream().anyMatch(DataCatTypeDefinition::isRecursable)
                );
            } else if (dataCatTypeDefinition.isInterfaceDefinition()||
                       dataCatTypeDefinition.isObjectDefinition()) {
                dataCatTypeDefinition.setRecursability(
                        isSelfReferential(dataCatTypeDefinition, dataCatTypeDefinitions)
                );
            } else {
                // Any other kind of definition is never recursable.
                dataCatTypeDefinition.setRecursability(false);
            }
        }
    }

    private boolean isSelfReferential(DataCatTypeDefinition dataCatTypeDefinition,
                                      List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        List<FieldDefinition> fieldDefinitions = DataCatTypeHelpers.getFieldDefinitions(dataCatTypeDefinition.getGraphQLTypeDefinition());
        return fieldDefinitions .stream()
                .anyMatch(f -> {
                    // The field's type is reduced to a TypeName and looked up by name in the full
                    // list. The first definition with a matching name is used.
                    TypeName typeName = GraphQLTypeUtils.unwrapTypeName(f.getType());
                    DataCatTypeDefinition fieldDataCatTypeDefinition = dataCatTypeDefinitions
                            .stream()
                            .filter(td -> td.getTypeName().equals(typeName.getName()))
                            .findFirst()
                            .orElse(null);

                    // A field whose type name matches no definition in the list cannot make the
                    // type recursive.
                    if (fieldDataCatTypeDefinition == null) return false;

                    TypeDefinition<?> fieldType = fieldDataCatTypeDefinition.getGraphQLTypeDefinition();

                    // This is a direct self-reference. For example, a type Folder with a field
                    // parent: Folder returns true.
                    if (typeName.getName().equals(dataCatTypeDefinition.getTypeName())) {
                        return true;
                    } else if (fieldType instanceof InterfaceTypeDefinition) {
                        InterfaceTypeDefinition asIface = (InterfaceTypeDefinition)fieldType;
                        List<FieldDefinition> interfaceFields = asIface.getFieldDefinitions();
                        Optional<FieldDefinition> maybeMatchingDef = interfaceFields.stream()
                                .filter(fd -> fd.getName().equals(f.getName()))
                                .findAny();
                        return maybeMatchingDef.isPresent();
                    } else if (fieldType instanceof UnionTypeDefinition) {
                        UnionTypeDefinition asUnionDef = (UnionTypeDefinition)fieldType;
                        List<Type> memberTypes = asUnionDef.getMemberTypes();
                        Optional<String> maybeMatchingDef = memberTypes
                                .stream()
                                .map(td -> GraphQLTypeUtils.unwrapTypeName(td).getName())
                                .filter(tname -> tname.equals(dataCatTypeDefinition.getTypeName()))
                                .findAny();
                        return maybeMatchingDef.isPresent();
                    } else {
                        // Only one level is checked, so a field of another object type is not
                        // followed further.
                        return false;
                    }
                });
    }
}
