package com.vallalor.datacat.commons.graphql;

import com.vallalor.datacat.commons.db.IGraphSchemaManager;

import graphql.language.Directive;
import graphql.language.EnumTypeDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.Type;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.schema.GraphQLEnumType;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNonNull;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLOutputType;
import graphql.schema.GraphQLType;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * Static helpers for unwrapping graphql-java types and classifying scalar, enum, list and
 * connection types.
 */
public class GraphQLTypeUtils {
    public static final String QUERY_TYPE_NAME = "Query";

    public static final String INT_NAME = "Int";
    public static final String STRING_NAME = "String";
    public static final String BOOLEAN_NAME = "Boolean";
    public static final String FLOAT_NAME = "Float";
    public static final String ID_NAME = "ID";

    /**
     * Maps each built-in scalar and DateTime to the column type it is stored as. Int becomes LONG,
     * Float becomes REAL, and ID shares STRING with String.
     */
    public enum ScalarType {
        INT(INT_NAME, IGraphSchemaManager.ColumnType.LONG),
        STRING(STRING_NAME, IGraphSchemaManager.ColumnType.STRING),
        BOOLEAN(BOOLEAN_NAME, IGraphSchemaManager.ColumnType.BOOLEAN),
        FLOAT(FLOAT_NAME, IGraphSchemaManager.ColumnType.REAL),
        ID(ID_NAME, IGraphSchemaManager.ColumnType.STRING),
        DATETIME("DateTime", IGraphSchemaManager.ColumnType.DATETIME);

        @Getter
        private final String name;
        @Getter
        private final IGraphSchemaManager.ColumnType columnType;

        ScalarType(String name, IGraphSchemaManager.ColumnType columnType) {
            this.name = name;
            this.columnType = columnType;
        }

        public TypeName getTypeName() {
            return new TypeName(name);
        }
    }

    /**
     * Keyed by GraphQL name, e.g. "DateTime" maps to DATETIME. Collectors.toMap throws
     * IllegalStateException on a duplicate key, so names must stay unique.
     */
    private static final Map<String, ScalarType> SCALAR_TYPE_MAP = Arrays.stream(ScalarType.values()).collect(
            Collectors.toMap(x -> x.name, x -> x));

    // prevent instantiation
    private GraphQLTypeUtils(){
        throw new AssertionError("static class");
    }

    /**
     *
     * @param type type of the edge type
     * @return underlying type example: [DatasourceField] becomes DatasourceField. Type! becomes Type. etc.
     *
     * Basically, nested types are removed.
     */
    public static GraphQLType getUnderlyingType(GraphQLType type) {
        // Wrappers are stripped first, so [FooConnection!]! is handled as FooConnection.
        GraphQLType unwrappedType = unwrapType(type);
        if (unwrappedType == null || unwrappedType.getName() == null) {
            throw new IllegalArgumentException("Type or typename is null");
        }
        // Connection types are spotted by the "Connection" name suffix and must be object types.
        // With a "nodes" field the element type is returned, e.g. FooConnection { nodes: [Foo!]! }
        // gives Foo. Without one, the connection type itself is returned.
        if (unwrappedType.getName().endsWith(ConnectionNodeAttributeStrings.CONNECTION.getAttribute())) {
            if (!(unwrappedType instanceof GraphQLObjectType)) {
                throw new IllegalArgumentException(String.format("Connection field %s should be instance of GraphQLObjectType", unwrappedType.getName()));
            }

            if (hasConnectionNodes(unwrappedType)) {
                // it is a connection type and let's get the underlying type for nodes's list
                unwrappedType = unwrapType((((GraphQLObjectType) unwrappedType).getFieldDefinition(
                        ConnectionNodeAttributeStrings.NODES.getAttribute())).getType());
            }
        }
        return unwrappedType;
    }

    /**
     * Strips only one outer non-null layer, so [Foo]! becomes [Foo] and Foo stays Foo.
     */
    public static GraphQLType unwrapNonNullType(GraphQLType t) {
        if (t instanceof GraphQLNonNull) {
            return ((GraphQLNonNull)t).getWrappedType();
        }
        return t;
    }

    /**
     * Gets the underlying type, unwrapping any inner types.
     * @param t the type to unwrap.
     * @return  the underlying type of the provided type.
     */
    public static GraphQLType unwrapType(GraphQLType t) {
        // Recurses through any depth and mix of wrappers, e.g. [[Foo!]]! becomes Foo.
        if (t instanceof GraphQLList) {
            return unwrapType(((GraphQLList)t).getWrappedType());
        } else if (t instanceof GraphQLNonNull) {
            return unwrapType(((GraphQLNonNull)t).getWrappedType());
        } else {
            return t;
        }
    }

    /**
     * Gets the underlying type, unwrapping any inner types.
     * @param t the type to unwrap.
     * @return  the underlying type of the provided type.
     */
    public static TypeName unwrapTypeName(Type t) {
        // Any type that is neither a list nor a non-null is cast to TypeName.
        if (t instanceof ListType) {
            return unwrapTypeName(((ListType)t).getType());
        } else if (t instanceof NonNullType) {
            return unwrapTypeName(((NonNullType)t).getType());
        } else {
            return (TypeName) t;
        }
    }

    /***
     * Determine whether the type or any nested type is a non-null type.
     *
     * @param t The type to check.
     * @return True if the type or any nested type is a non-null type, false otherwise.
     */
    public static boolean isNonNull(Type t) {
        // Non-null is found at the top or inside lists: Foo!, [Foo]! and [Foo!] are true, while
        // Foo and [Foo] are false.
        if (t instanceof NonNullType) {
            return true;
        } else if (t instanceof ListType){
            return isNonNull(((ListType)t).getType());
        } else {
            return false;
        }
    }

    /***
     * Returns true if the types (or wrapped types) is a list type, false if not.
     *
     * @param t The type to check.
     * @return True if the type or any nested type is a list type, false otherwise.
     */
    public static boolean isListLike(Type t) {
        // List-ness is looked for through non-null wrappers only: [Foo] and [Foo]! are true, Foo!
        // is false.
        if (t instanceof ListType) {
            return true;
        } else if (t instanceof NonNullType){
            return isListLike(((NonNullType)t).getType());
        } else {
            return false;
        }
    }

    /**
     * Allows one list level under a non-null, so [Foo]! is true and [[Foo]]! is false.
     */
    public static boolean isNonNestedList(Type t) {
        if (t instanceof ListType) {
            return true;
        } else if (t instanceof NonNullType) {
            NonNullType t1 = (NonNullType)t;
            return t1.getType() instanceof ListType && !(((ListType)t1.getType()).getType() instanceof ListType);
        } else {
            return false;
        }
    }

    /**
     * Lists of scalars are not scalars: Int! is true, [Int] and [Int]! are false.
     */
    public static boolean isScalarType(Type type) {
        return !isListLike(type) && isScalarType(unwrapTypeName(type));
    }

    /***
     * Check if the supplied type name is a valid scalar type.
     * @param typeName
     * @return True of typeName is a scalar, false otherwise.
     */
    public static boolean isScalarType(TypeName typeName) {
        // Only names listed in ScalarType count, so other custom scalars are not recognised.
        return SCALAR_TYPE_MAP.containsKey(typeName.getName());
    }

    public static ScalarType getScalarType(TypeName typeName) {
        // Returns null for a name that is not in ScalarType.
        return SCALAR_TYPE_MAP.get(typeName.getName());
    }

    /**
     * Returns true if the type is an enum, or a non-null or list wrapper of an enum, false otherwise.
     *
     * @param type The type to check.
     * @return True if the type or underlying type is an enum.  False otherwise.
     */
    public static boolean isEnumType(GraphQLOutputType type) {
        return unwrapType(type) instanceof GraphQLEnumType;
    }

    /***
     * Determines whether the typename is a enum type defined in the graphql schema.
     *
     * @param typeName
     * @param typeRegistry
     * @return true if the type is in the typeRegistry and is an enum.  False otherwise.
     */
    public static boolean fieldIsEnum(TypeName typeName, TypeDefinitionRegistry typeRegistry) {
        // An unknown name gives null, which fails the instanceof check, so the result is false.
        TypeDefinition typeDefinition = typeRegistry.types().get(typeName.getName());
        return typeDefinition instanceof EnumTypeDefinition;
    }

    /***
     * Determines whether the typename is a type defined in the graphql schema as a map.
     *
     * @param typeName
     * @param typeRegistry
     * @return true if the type if in the typeRegistry and has the map directive.  False otherwise.
     */
    public static boolean fieldIsMap(TypeName typeName, TypeDefinitionRegistry typeRegistry) {
        TypeDefinition typeDefinition = typeRegistry.types().get(typeName.getName());

        // Unknown type names are never maps.
        if (typeDefinition == null) {
            return false;
        }

        List<Directive> directives = typeDefinition.getDirectives();
        return hasMapDirective(directives);
    }

    public static boolean hasMapDirective(List<Directive> directives) {
        return hasDirective("map", directives);
    }

    public static boolean hasDirective(String directiveName, List<Directive> directives) {
        return GraphQLDirectiveUtils.getDirective(directiveName, directives).isPresent();
    }

    /***
     *  Check if the supplied field type is a pagination scenario by validating it has nodes attribute.
     * @param fieldType The graphql output type for a field.
     * @return True if the field is a pagination scenario, false otherwise.
     */
    public static boolean hasConnectionNodes(GraphQLType fieldType) {
        // Any object type with a "nodes" field counts, whatever its name.
        return fieldType instanceof GraphQLObjectType &&
                ((GraphQLObjectType) fieldType).getFieldDefinition(ConnectionNodeAttributeStrings.NODES.getAttribute()) != null;
    }

}
