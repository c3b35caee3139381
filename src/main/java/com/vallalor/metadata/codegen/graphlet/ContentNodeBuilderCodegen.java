/*
 * Generates, with Byte Buddy, a subclass of ContentNodeBuilder for one schema type, adding a typed
 * fluent method per field that forwards to a generic method of the base class.
 * generateContentNodeBuilder starts a fresh builder in the codeGenerator field, and each add
 * method replaces that field with the builder extended by one more method, so they must run after
 * it is initialised and before make is called. Fields are routed by their unwrapped GraphQL type:
 * scalars and enums get setters, relationship fields get edge methods, and map-shaped types get
 * map setters. Other generated classes are referenced only by name, so they must be generated into
 * the same package for the output to load.
 */
package com.vallalor.metadata.codegen.graphlet;

import static com.vallalor.metadata.codegen.graphlet.CodegenConstants.CODEGEN_PACKAGE_NAME;
import static net.bytebuddy.description.modifier.Visibility.PUBLIC;
import static net.bytebuddy.implementation.bytecode.assign.Assigner.DEFAULT;
import static net.bytebuddy.implementation.bytecode.assign.Assigner.Typing.DYNAMIC;
import static org.apache.commons.lang3.StringUtils.capitalize;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.util.ForwardTypeDescription;
import com.vallalor.metadata.codegen.graphlet.util.GraphQLTypeUtils;
import com.vallalor.metadata.codegen.graphlet.util.RelationshipServiceUtils;

import graphql.language.Directive;
import graphql.language.DirectivesContainer;
import graphql.language.FieldDefinition;
import graphql.language.Node;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.annotation.AnnotationSource;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.description.type.TypeDescription.ForLoadedType;
import net.bytebuddy.description.type.TypeDescription.Generic;
import net.bytebuddy.description.type.TypeDescription.Generic.OfParameterizedType;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.TargetType;
import net.bytebuddy.implementation.MethodCall;

import org.apache.commons.lang3.StringUtils;

/**
 * Not synchronised: an instance keeps a single in-progress builder in codeGenerator, so concurrent
 * generation on one instance would mix methods into each other's classes.
 */
@Slf4j
public class ContentNodeBuilderCodegen {
    protected final GraphletSchema graphletSchema;
    /**
     * Byte Buddy builders are immutable, so each define step returns a new builder that must be
     * stored back here or the method is lost.
     */
    protected DynamicType.Builder<? extends ContentNodeBuilder> codeGenerator;

    public ContentNodeBuilderCodegen(@NonNull GraphletSchema graphletSchema) {
        this.graphletSchema = graphletSchema;
    }

    public DynamicType.Unloaded<? extends ContentNodeBuilder> generateContentNodeBuilder(String typeName) {
        TypeDefinition typeDefinition = graphletSchema.getRequiredType(typeName);

        // The class is named package + typeName + ContentNodeBuilder, e.g. Person gives
        // com.vallalor.metadata.graphletbuilder.PersonContentNodeBuilder; its public constructor
        // takes an ID string and calls ContentNodeBuilder.CONSTRUCTOR with the type name and that
        // ID.
        codeGenerator = new ByteBuddy()
                .subclass(ContentNodeBuilder.class)
                .name(CODEGEN_PACKAGE_NAME + "." + typeName + ContentNodeBuilder.class.getSimpleName())
                .defineConstructor(PUBLIC).withParameters(String.class).intercept(MethodCall.invoke(ContentNodeBuilder.CONSTRUCTOR).with(typeName).withArgument(0));

        // A type carrying its own permissions directive gets a setter named after the type, e.g.
        // setPersonPermissions.
        if (RelationshipServiceUtils.hasDirectPermissionsDirective(typeDefinition.getDirectives())) {
            addPermissionsMethod(new TypeName(typeName));
        }

        List<? extends Node> children = typeDefinition.getChildren();
        if (children != null) {
            // Children are visited in schema order; addChild ignores every node that is not a
            // FieldDefinition.
            for (Object child : children) {
                addChild(child);
            }
        }
        return codeGenerator.make();
    }

    /**
     * The scalar check comes first, then the schema enum check, and anything else falls through to
     * addTypeChild, so a name that is both scalar and enum is treated as scalar.
     */
    protected void addChild(Object child) {
        if (child instanceof FieldDefinition) {
            FieldDefinition fieldDefinition = (FieldDefinition) child;
            // Shortcut edges get no builder method at all, not even a setter.
            if (RelationshipServiceUtils.hasShortcutDirective((DirectivesContainer) fieldDefinition)) {
                log.debug("Not generating builder for shortcut edge {}", fieldDefinition.getName());
                return;
            }

            TypeName unwrappedType = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
            // Computed for the scalar and enum handlers, which currently generate the same setter
            // whether or not the field is non-null.
            boolean isNonNull = GraphQLTypeUtils.isNonNull(fieldDefinition.getType());
            if(GraphQLTypeUtils.isScalarType(unwrappedType)) {
                addScalarField(fieldDefinition, unwrappedType, isNonNull);
            } else if (graphletSchema.isEnumType(unwrappedType)) {
                addEnumField(fieldDefinition, unwrappedType, isNonNull);
            } else {
                addTypeChild(fieldDefinition, unwrappedType);
            }
        }
    }

    /**
     * Handles object-like field types: a type missing from the schema is skipped silently, a
     * relationship directive takes precedence over the map check, and a type that is neither
     * related nor map-shaped gets no method.
     */
    private void addTypeChild(FieldDefinition fieldDefinition, TypeName unwrappedType) {
        TypeDefinition typeDefinition = graphletSchema.getTypeDefinition(unwrappedType);
        if (typeDefinition == null) {
            return;
        }
        Optional<Directive> relationship = GraphQLTypeUtils.getDirective("relationship", fieldDefinition.getDirectives());
        if (relationship.isPresent()) {
            // Referential relationships additionally get external-reference methods that take only
            // a target ID.
            boolean isReferential = RelationshipServiceUtils.isReferentialRelationship(relationship.get());
            addRelatedType(fieldDefinition, unwrappedType, isReferential);
        } else if (RelationshipServiceUtils.isMapType(typeDefinition)) {
            addMapField(fieldDefinition, RelationshipServiceUtils.getMapValueType(typeDefinition));
        }
    }

    /**
     * Generates set<Field> returning the generated class itself (TargetType) that calls
     * SET_SCALAR_METHOD with the field name and the argument; e.g. field email gives setEmail
     * taking the scalar's Java type.
     */
    private void addScalarField(FieldDefinition fieldDefinition, TypeName unwrappedType, boolean isNonNull) {
        System.out.println("Adding scalar field '" + fieldDefinition.getName() + ";");
        String fieldName = fieldDefinition.getName();
        String methodName = "set" + capitalize(fieldName);

        // The ID is passed to the constructor, so no setter is generated for it.
        if("id".equals(fieldName)) {
            return;
        }

        // DYNAMIC typing lets Byte Buddy cast the base method's result down to the generated
        // subclass, which static typing would reject, and DEFAULT handles boxing of primitive
        // parameters into the generic argument.
        codeGenerator = codeGenerator.defineMethod(methodName, TargetType.class, Visibility.PUBLIC).withParameters(GraphQLTypeUtils.getScalarType(unwrappedType).getJavaType()).intercept(MethodCall
                .invoke(ContentNodeBuilder.SET_SCALAR_METHOD)
                .with(fieldDefinition.getName())
                .withArgument(0)
                .withAssigner(DEFAULT, DYNAMIC));
    }

    /**
     * Map-shaped types become a setter taking Map<String, V>, where V is the boxed Java type of
     * the map's scalar value type, so primitive value types still fit the generic parameter.
     */
    private void addMapField(FieldDefinition fieldDefinition, GraphQLTypeUtils.ScalarType valueType) {
        System.out.println("Adding map field '" + fieldDefinition.getName() + ";");
        String fieldName = fieldDefinition.getName();
        String methodName = "set" + capitalize(fieldName);
        // A parameterised generic is built so the generated method keeps its full Map signature
        // rather than a raw Map.
        Generic paramType = Generic.Builder.parameterizedType(Map.class, String.class, valueType.getBoxedType()).build();
        codeGenerator = codeGenerator.defineMethod(methodName, TargetType.class, Visibility.PUBLIC).withParameters(paramType).intercept(MethodCall
                .invoke(ContentNodeBuilder.SET_MAP_METHOD)
                .with(fieldDefinition.getName())
                .withArgument(0)
                .withAssigner(DEFAULT, DYNAMIC));
    }

    /**
     * Enum fields get a setter whose parameter is the generated enum class, so callers pass a
     * typed constant rather than a string.
     */
    private void addEnumField(FieldDefinition fieldDefinition, TypeName unwrappedType, boolean isNonNull) {
        System.out.println("Adding enum field '" + fieldDefinition.getName() + ";");
        String fieldName = fieldDefinition.getName();
        String methodName = "set" + capitalize(fieldName);

        // The ID is passed to the constructor, so no setter is generated for it.
        if("id".equals(fieldName)) {
            return;
        }

        // The enum name comes from EnumCodegen.makeEnumName so it matches the class EnumCodegen
        // emits, e.g. schema enum Status gives parameter type StatusEnum; it is described by name
        // because that class may not exist yet.
        ForwardTypeDescription paramType = new ForwardTypeDescription(CODEGEN_PACKAGE_NAME, EnumCodegen.makeEnumName(unwrappedType.getName()));
        codeGenerator = codeGenerator.defineMethod(methodName, TargetType.class, Visibility.PUBLIC).withParameters(paramType).intercept(MethodCall
                .invoke(ContentNodeBuilder.SET_ENUM_METHOD)
                .with(fieldDefinition.getName())
                .withArgument(0)
                .withAssigner(DEFAULT, DYNAMIC));
    }

    /**
     * Each relationship field gets add<Field>Edge for an existing builder plus creator methods
     * that start a new connected builder; referential ones also get addExternal methods.
     */
    private void addRelatedType(FieldDefinition fieldDefinition, TypeName unwrappedType, boolean isReferentialType) {
        log.debug("Adding contained field '{}'", fieldDefinition.getName());
        String fieldName = fieldDefinition.getName();
        addEdgeMethod(unwrappedType, fieldName);
        addEdgeCreatorMethods(unwrappedType, fieldName);
        if (isReferentialType) {
            addReferentialEdgeMethod(unwrappedType, fieldName);
        }
    }

    /**
     * For an interface target, one creator is generated per subtype from getSubTypes, e.g. field
     * owner on interface Agent with subtype User gives addOwnerEdgeToNewUser(String) returning
     * UserContentNodeBuilder; otherwise one creator is named after the field's own type.
     * CREATE_CONNECTED_TYPE_METHOD receives the type name, the ID argument, the return class as a
     * constant, then the field name, and DYNAMIC typing casts its result to that builder class.
     */
    private void addEdgeCreatorMethods(TypeName unwrappedType, String fieldName) {
        if (GraphQLTypeUtils.isInterfaceType(unwrappedType, graphletSchema.getRegistry())) {
            for (TypeDefinition subTypeDefinition : graphletSchema.getSubTypes(unwrappedType)) {
                ForwardTypeDescription returnType = new ForwardTypeDescription(CODEGEN_PACKAGE_NAME, subTypeDefinition.getName() + ContentNodeBuilder.class.getSimpleName());
                String methodName = "add" + StringUtils.capitalize(fieldName) + "EdgeToNew" + subTypeDefinition.getName();
                codeGenerator = codeGenerator.defineMethod(methodName, returnType, Visibility.PUBLIC).withParameters(String.class).intercept(MethodCall
                        .invoke(ContentNodeBuilder.CREATE_CONNECTED_TYPE_METHOD)
                        .with(subTypeDefinition.getName())
                        .withArgument(0)
                        .with(returnType)
                        .with(fieldName)
                        .withAssigner(DEFAULT, DYNAMIC));
            }
        } else {
            String methodName = "add" + StringUtils.capitalize(fieldName) + "EdgeToNew" + unwrappedType.getName();
            ForwardTypeDescription returnType = new ForwardTypeDescription(CODEGEN_PACKAGE_NAME, unwrappedType.getName() + ContentNodeBuilder.class.getSimpleName());
            codeGenerator = codeGenerator.defineMethod(methodName, returnType, Visibility.PUBLIC).withParameters(String.class).intercept(MethodCall
                    .invoke(ContentNodeBuilder.CREATE_CONNECTED_TYPE_METHOD)
                    .with(unwrappedType.getName())
                    .withArgument(0)
                    .with(returnType)
                    .with(fieldName)
                    .withAssigner(DEFAULT, DYNAMIC));
        }
    }

    /**
     * add<Field>Edge takes an already built builder of the field's type and returns this builder,
     * forwarding the field name and that builder to ADD_EDGE_METHOD; e.g. field friends on Person
     * gives addFriendsEdge(PersonContentNodeBuilder).
     */
    private void addEdgeMethod(TypeName unwrappedType, String fieldName) {
        String methodName = "add" + StringUtils.capitalize(fieldName) + "Edge";
        ForwardTypeDescription paramType = new ForwardTypeDescription(CODEGEN_PACKAGE_NAME, unwrappedType.getName() + ContentNodeBuilder.class.getSimpleName());
        codeGenerator = codeGenerator.defineMethod(methodName, TargetType.class, Visibility.PUBLIC).withParameters(paramType).intercept(MethodCall
                .invoke(ContentNodeBuilder.ADD_EDGE_METHOD)
                .with(fieldName)
                .withArgument(0)
                .withAssigner(DEFAULT, DYNAMIC));
    }

    /**
     * External references take only the target ID string; ADD_REFERENCE_METHOD receives the field
     * name, the target type name, then the ID. Interface targets get one method per subtype, e.g.
     * addExternalOwnerUserEdge, so the concrete type is fixed by the method chosen.
     */
    private void addReferentialEdgeMethod(TypeName unwrappedType, String fieldName) {
        if (GraphQLTypeUtils.isInterfaceType(unwrappedType, graphletSchema.getRegistry())) {
            for (TypeDefinition subTypeDefinition : graphletSchema.getSubTypes(unwrappedType)) {
                String methodName = "addExternal" + StringUtils.capitalize(fieldName) + subTypeDefinition.getName() + "Edge";
                codeGenerator = codeGenerator.defineMethod(methodName, TargetType.class, Visibility.PUBLIC).withParameters(String.class).intercept(MethodCall
                        .invoke(ContentNodeBuilder.ADD_REFERENCE_METHOD)
                        .with(fieldName)
                        .with(subTypeDefinition.getName())
                        .withArgument(0)
                        .withAssigner(DEFAULT, DYNAMIC));
            }
        } else {
            String methodName = "addExternal" + StringUtils.capitalize(fieldName) + "Edge";
            codeGenerator = codeGenerator.defineMethod(methodName, TargetType.class, Visibility.PUBLIC).withParameters(String.class).intercept(MethodCall
                    .invoke(ContentNodeBuilder.ADD_REFERENCE_METHOD)
                    .with(fieldName)
                    .with(unwrappedType.getName())
                    .withArgument(0)
                    .withAssigner(DEFAULT, DYNAMIC));
        }
    }

    /**
     * Protected so GraphletBuilderCodegen can reuse it on its own builder; only the Permissions
     * argument reaches SET_PERMISSIONS_METHOD, the type name being used just for the method name.
     */
    protected void addPermissionsMethod(TypeName unwrappedType) {
        String methodName = "set" + StringUtils.capitalize(unwrappedType.getName()) + "Permissions";
        codeGenerator = codeGenerator.defineMethod(methodName, TargetType.class, Visibility.PUBLIC).withParameters(Permissions.class)
                .intercept(MethodCall
                        .invoke(ContentNodeBuilder.SET_PERMISSIONS_METHOD)
                        .withArgument(0)
                        .withAssigner(DEFAULT, DYNAMIC));
    }

    /**
     * Builds the generic type Optional<T> for a raw type T, with no owner type and no type
     * annotations.
     */
    private static Generic.OfParameterizedType.Latent makeOptional(TypeDescription rawTypeDescription) {
        Generic g = Generic.Builder.rawType(rawTypeDescription).build();
        OfParameterizedType.Latent optionalType = new OfParameterizedType.Latent(
                new ForLoadedType(Optional.class),
                null,
                Collections.singletonList(g),
                AnnotationSource.Empty.INSTANCE);
        return optionalType;
    }
}
