package com.vallalor.datacat.commons.graphql;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;

import graphql.language.Description;
import graphql.language.FieldDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;

/**
 * A collections of utilities for working with graphQL TypeDefinition objects
 */
public class GraphQLTypeDefinitionUtils {

    // prevent instantiation
    private GraphQLTypeDefinitionUtils(){
        // Thrown if the private constructor is ever invoked anyway, so the class stays
        // static-only.
        throw new AssertionError("static class");
    }

    /***
     * Get a field definition, by name, from a DataCatTypeDefinition
     *
     * @param typeDef The type definition, where the field others fields
     * @param fieldName The name of the fields to return
     * @return The field definition or null if no such field exists on the type
     */
    public static FieldDefinition getField(DataCatTypeDefinition typeDef, String fieldName){
        // Delegates to the graphql-java definition, so only object and interface types can yield a
        // field.
        return getField(typeDef.getGraphQLTypeDefinition(), fieldName);
    }

    /**
     * Gets the fields list from a type definition maybe empty.
     * @param typeDef incoming type definition.
     * @return list of field definitions
     */
    public static List<FieldDefinition> getFields(TypeDefinition<?> typeDef) {
        // Unions, enums, scalars and input types give an empty list, so any field lookup on them
        // returns null.
        if(typeDef instanceof ObjectTypeDefinition) return  ((ObjectTypeDefinition) typeDef).getFieldDefinitions();
        if(typeDef instanceof InterfaceTypeDefinition) return  ((InterfaceTypeDefinition) typeDef).getFieldDefinitions();
        return Collections.emptyList();
    }

    /**
     * Get a field definition, by name, from a TypeDefinition
     *
     * @param typeDef The type definition, where the field others fields
     * @param fieldName The name of the fields to return
     * @return The field definition or null if no such field exists on the type
     */
    public static FieldDefinition getField(TypeDefinition typeDef, String fieldName) {
        // Name matching is exact and case-sensitive. Absence is reported as null, not as an empty
        // Optional.
        return getFields(typeDef).stream()
                .filter(x -> x.getName().equals(fieldName))
                .findFirst()
                .orElse(null);
    }

    /**
     * Determines if the passed in ObjectTypeDefinition implements the InterfaceTypeDefinition
     * @param interfaceType The InterfaceTypeDefinition to lookup the ObjectTypeDefinition on
     * @param objectType The implementing ObjectTypeDefinition
     * @return true if the object implements the interface typedef, false otherwise.
     */
    public static boolean isImplementation(DataCatTypeDefinition interfaceType,
                                           DataCatTypeDefinition objectType) {
        return isImplementation(interfaceType.asInterfaceDefinition(), objectType.asObjectDefinition());
    }

    /**
     * Determines if the passed in ObjectTypeDefinition implements the InterfaceTypeDefinition
     * @param interfaceType The InterfaceTypeDefinition to lookup the ObjectTypeDefinition on
     * @param objectType The implementing ObjectTypeDefinition
     * @return true if the object implements the interface typedef, false otherwise.
     */
    public static boolean isImplementation(InterfaceTypeDefinition interfaceType,
                                           ObjectTypeDefinition objectType) {
        // A null on either side returns false rather than throwing.
        if (interfaceType == null || objectType == null) {
            return false;
        }
        // Interfaces are compared by bare name after list and non-null wrappers are stripped. Only
        // the object's own implements clause is consulted.
        final List<String> implementList =
                objectType.getImplements().stream()
                        .map(type -> GraphQLTypeUtils.unwrapTypeName(type).getName())
                        .collect(Collectors.toList());

        return implementList.contains(interfaceType.getName());
    }

    /**
     * Determines if the assigned type is a type of the baseType passed in.
     *
     * @param baseTypeName      The base type.
     * @param assignedTypeName  The sub type.
     * @return  True if the assigned type is a sub type of the base type. False otherwise
     */
    public static boolean isAssignableFrom(String baseTypeName, String assignedTypeName, DataCatTypeRegistry registry) {
        // Both names are resolved through the registry before the definitions are compared.
        return isAssignableFrom(
                registry.getTypeDefinition(baseTypeName),
                registry.getTypeDefinition(assignedTypeName));
    }

    /**
     * Determines if the assigned type is a type of the baseType passed in.
     *
     * @param baseType      The base type.
     * @param assignedType  The sub type.
     * @return  True if the assigned type is a sub type of the base type. False otherwise
     */
    public static boolean isAssignableFrom(DataCatTypeDefinition baseType, DataCatTypeDefinition assignedType) {
        if (baseType == null || assignedType == null) {
            return false;
        }
        // A type is assignable to itself by name. Otherwise membership in the base type's subtypes
        // decides.
        if (baseType.getTypeName().equals(assignedType.getTypeName())) {
            return true;
        } else {
            return baseType.getSubTypes().contains(assignedType);
        }
    }

    /***
     * Determines if the baseType is a wrapper type that has the assignedType assigned to "asset".
     *
     * @param baseType The potential wrapper type.
     * @param assignedType The assigned type.
     * @param registry The type registry.
     * @return True if baseType is a wrapped type of assignedType.
     */
    public static boolean isWrapperTypeOf(DataCatTypeDefinition baseType, DataCatTypeDefinition assignedType, DataCatTypeRegistry registry) {
        // Only wrapper types qualify. The wrapped type comes from the "asset" edge field, and a
        // wrapper without one gives false here but throws in getWrappedTypeName.
        if (!baseType.isWrapperType()) {
            return false;
        }

        if (baseType.getEdgeFields().containsKey("asset")) {
            FieldDefinition assetField = baseType.getEdgeFields().get("asset");
            String assetTypeName = GraphQLTypeUtils.unwrapTypeName(assetField.getType()).getName();
            DataCatTypeDefinition dataCatAssetField =  registry.getTypeDefinition(assetTypeName);
            return isAssignableFrom(dataCatAssetField, assignedType);
        }

        return false;
    }

    /**
     * Returns the bare type name of the wrapper's "asset" edge field, or empty for a non-wrapper
     * type. A wrapper type lacking "asset" is treated as an inconsistent schema.
     */
    public static Optional<String> getWrappedTypeName(DataCatTypeDefinition wrapperType) {
        if (!wrapperType.isWrapperType()) {
            return Optional.empty();
        }
        if (!wrapperType.getEdgeFields().containsKey("asset")) {
            throw new IllegalStateException(String.format("Expected wrapper type %s to have asset field", wrapperType.getTypeName()));
        }
        FieldDefinition field = wrapperType.getEdgeFields().get("asset");
        return Optional.of(GraphQLTypeUtils.unwrapTypeName(field.getType()).getName());
    }

    /***
     * Checks if the two interfaces share a common subtype.
     *
     * @param interfaceA The first interface.
     * @param interfaceB The second interface.
     * @return True if there is a common subtype, false otherwise.
     */
    public static boolean isInterfaceForCommonSubType(DataCatTypeDefinition interfaceA, DataCatTypeDefinition interfaceB) {
        if (interfaceA == null || interfaceB == null) {
            return false;
        }

        // Anything that is not an interface, such as an object or union, never shares a subtype
        // here.
        if (!interfaceA.isInterfaceDefinition() || !interfaceB.isInterfaceDefinition()) {
            return false;
        }

        final List<String> subTypesA = interfaceA.getSubTypeNames();
        final List<String> subTypesB = interfaceB.getSubTypeNames();

        // Subtypes are matched by name, which costs one list scan of B per subtype of A.
        for (String name: subTypesA) {
            if (subTypesB.contains(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * a helper factory method to create a  Description definition using string
     * @param description incoming description
     * @return Description definition
     */
    public static Description createDescription(String description) {
        // The description gets no source location and is marked multi-line.
        return new Description(description, null, true);
    }

    /**
     *
     * @param registry the type registry.
     * @param typeDefinition the input type; only object types yield results.
     * @return the names of the top level queryable interfaces the type implements and the top level queryable
     *         unions that contain it, or an empty list if the type is not an object type.
     */
    public static List<String> getTopLevelQueryableInterfaceAndUnionNames(DataCatTypeRegistry registry,
            DataCatTypeDefinition typeDefinition) {
        // Only object types can implement interfaces or belong to unions, so other kinds
        // short-circuit to an empty list.
        if(!typeDefinition.isObjectDefinition()) return Collections.emptyList();
        final List<String> queryableInterfaces =
                typeDefinition.asObjectDefinition().getImplements()
                        .stream()
                        .map(x -> GraphQLTypeUtils.unwrapTypeName(x).getName())
                        .map(registry::getTypeDefinition)
                        .filter(DataCatTypeDefinition::isTopLevelQueryable)
                        .map(DataCatTypeDefinition::getTypeName)
                        .collect(Collectors.toList());

        // Scans every registered union, so the cost grows with registry size. Membership is
        // matched by type name.
        final List<String> queryableUnions =
                registry.getTypeDefinitions().stream()
                        .filter(DataCatTypeDefinition::isUnionDefinition)
                        .filter(DataCatTypeDefinition::isTopLevelQueryable)
                        .filter(x -> x.getSubTypes().stream()
                                .map(DataCatTypeDefinition::getTypeName)
                                .anyMatch(z -> z.equals(typeDefinition.getTypeName())))
                        .map(DataCatTypeDefinition::getTypeName)
                        .collect(Collectors.toList());

        // Interface names come first, then union names. This is plain concatenation, so duplicates
        // would be kept.
        return ListUtils.union(queryableInterfaces, queryableUnions);
    }

}
