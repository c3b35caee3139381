package com.vallalor.metadata.codegen.graphlet.util;

import graphql.language.Directive;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.Type;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNonNull;
import graphql.schema.GraphQLType;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

@SuppressWarnings({"PMD.UtilityClass", "PMD.LongVariable"})
public class GraphQLTypeUtils {
  public static final String INT_NAME = "Int";
  public static final String STRING_NAME = "String";
  public static final String BOOLEAN_NAME = "Boolean";
  public static final String FLOAT_NAME = "Float";
  public static final String ID_NAME = "ID";
  public static final String DATETIME_NAME = "DateTime";

  /**
   * Enum of all GraphQL scalar types available in the schema along with the
   * Java primitive and boxed types their deserialized as.
   */
  @AllArgsConstructor
  @Getter
  public enum ScalarType {
    /**
     * Int is read as long/Long, which is wider than the 32-bit GraphQL Int.
     */
    INT(INT_NAME, long.class, Long.class),
    STRING(STRING_NAME, String.class, String.class),
    BOOLEAN(BOOLEAN_NAME, boolean.class, Boolean.class),
    FLOAT(FLOAT_NAME, double.class, Double.class),
    ID(ID_NAME, String.class, String.class),
    DATETIME(DATETIME_NAME, Instant.class, Instant.class);

    private final String name;
    private final Class<?> javaType;
    private final Class<?> boxedType;

    public TypeName getTypeName() {
      return new TypeName(name);
    }
  }

  // Keyed by GraphQL scalar name. Only these six names count as scalars. toMap throws on a
  // repeated key, so every enum name must stay unique.
  private static final Map<String, ScalarType> SCALAR_TYPE_MAP =
      Arrays.stream(ScalarType.values()).collect(Collectors.toMap(x -> x.name, x -> x));

  private GraphQLTypeUtils() {
    // We want the class to be static
    throw new AssertionError("static class");
  }

  /** Unwrap type such that it is no longer NOT_NULL. Else return the same type. */
  public static GraphQLType unwrapNonNullType(GraphQLType type) {
    // Strips only the outer non-null wrapper. A non-null inside a list is kept, so [Int!]! gives
    // [Int!].
    if (type instanceof GraphQLNonNull) {
      return ((GraphQLNonNull) type).getWrappedType();
    }
    return type;
  }

  /**
   * Unwrap highest level type possible following these steps:
   *
   * <p>1. If a field is LIST -> unwrap and recursively unwrap 2. If a field is NOT_NULL -> unwrap
   * and recursively unwrap 3. Else return base type
   */
  public static GraphQLType unwrapType(GraphQLType type) {
    // Strips every list and non-null layer in any order, e.g. [[Int!]]! gives Int.
    if (type instanceof GraphQLList) {
      return unwrapType(((GraphQLList) type).getWrappedType());
    } else if (type instanceof GraphQLNonNull) {
      return unwrapType(((GraphQLNonNull) type).getWrappedType());
    }
    return type;
  }

  /** Unwrap the parsed graphql type element to TypeName which has the type as a string attribute. */
  public static TypeName unwrapTypeName(Type<?> type) {
    // Works on parsed SDL types rather than schema types. Anything that is not a list, a non-null
    // or a TypeName fails the cast below.
    if (type instanceof ListType) {
      return unwrapTypeName(((ListType) type).getType());
    } else if (type instanceof NonNullType) {
      return unwrapTypeName(((NonNullType) type).getType());
    }
    return (TypeName) type;
  }

  /**
   * Returns true if the provided graphql type is non nullable.
   * For a list type, the result is whether its element type is non nullable.
   */
  public static boolean isNonNull(Type<?> type) {
    // [Int]! is true because the outer non-null is checked first. [Int!] is true through its
    // element, and [Int] is false.
    if (type instanceof NonNullType) {
      return true;
    } else if (type instanceof ListType) {
      return isNonNull(((ListType) type).getType());
    }
    return false;
  }

  /**
   * Returns true if the provided graphql type is a list, or a non null list whose element type
   * is not a list.
   */
  public static boolean isNonNestedList(Type<?> type) {
    // A bare list returns true without looking at its element, so [[Int]] counts. Nesting is
    // rejected only under a non-null wrapper: [Int]! is true and [[Int]]! is false.
    if (type instanceof ListType) {
      return true;
    } else if (type instanceof NonNullType) {
      NonNullType fieldType = (NonNullType) type;
      if (fieldType.getType() instanceof ListType) {
        ListType listType = (ListType) fieldType.getType();
        if (!(listType.getType() instanceof ListType)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Returns true if the provided type is one of the known scalar types. */
  public static boolean isScalarType(Type<?> type) {
    // Wrappers are removed before the lookup, so [Int!]! counts as a scalar.
    return isScalarType(unwrapTypeName(type));
  }

  /** Returns true if the provided field type is one of the known scalar types. */
  public static boolean isScalarType(TypeName fieldType) {
    return SCALAR_TYPE_MAP.containsKey(fieldType.getName());
  }

  public static ScalarType getScalarType(TypeName typeName) {
    // Returns null for any name that is not one of the six scalars.
    return SCALAR_TYPE_MAP.get(typeName.getName());
  }

  /** Returns true if the provided field type name is an interface type in the registry. */
  public static boolean isInterfaceType(TypeName typeName, TypeDefinitionRegistry typeRegistry) {
    // A name missing from the registry yields null, so the check returns false.
    TypeDefinition<?> typeDefinition = typeRegistry.types().get(typeName.getName());
    return typeDefinition instanceof InterfaceTypeDefinition;
  }

  /** Returns true if the provided field type name is an object type in the registry. */
  public static boolean isObjectType(TypeName typeName, TypeDefinitionRegistry typeRegistry) {
    TypeDefinition<?> typeDefinition = typeRegistry.types().get(typeName.getName());
    return typeDefinition instanceof ObjectTypeDefinition;
  }

  public static boolean hasDirective(String directiveName, List<Directive> directives) {
    // Matches by exact name. Unlike the helpers in RelationshipServiceUtils, a null list is not
    // accepted here.
    return directives.stream().anyMatch(d -> directiveName.equals(d.getName()));
  }

  public static Optional<Directive> getDirective(String directiveName, List<Directive> directives) {
    // If the directive is repeated, only the first occurrence is returned.
    return directives.stream().filter(d -> directiveName.equals(d.getName())).findFirst();
  }
}
