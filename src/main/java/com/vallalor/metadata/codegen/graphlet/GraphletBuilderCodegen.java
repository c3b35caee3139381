/*
 * Generates a GraphletBuilder subclass for a root schema object type, reusing the parent's field
 * handling through addChild and addPermissionsMethod, which act on the inherited codeGenerator
 * field. Unlike the parent it validates that the name resolves to an object type first, and it
 * suppresses copying of superclass constructors, so the public constructor taking an ID string is
 * the only one. Each call replaces the shared codeGenerator, hence the class is marked not
 * thread-safe.
 */
package com.vallalor.metadata.codegen.graphlet;

import static com.vallalor.metadata.codegen.graphlet.CodegenConstants.CODEGEN_PACKAGE_NAME;
import static net.bytebuddy.description.modifier.Visibility.PUBLIC;

import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;
import com.vallalor.metadata.codegen.graphlet.util.RelationshipServiceUtils;

import graphql.language.Node;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;

import lombok.extern.slf4j.Slf4j;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.scaffold.subclass.ConstructorStrategy.Default;
import net.bytebuddy.implementation.MethodCall;

@Slf4j
@NotThreadSafe
public class GraphletBuilderCodegen extends ContentNodeBuilderCodegen {

    public GraphletBuilderCodegen(GraphletSchema graphletSchema) {
        super(graphletSchema);
    }

    /**
     * The name is looked up directly in the registry so unknown names, and definitions that are
     * not object types such as enums or interfaces, fail with IllegalArgumentException before any
     * generation starts.
     */
    public DynamicType.Unloaded<GraphletBuilder> generateGraphletBuilderForType(String graphletTypeName) {
        TypeDefinitionRegistry registry = graphletSchema.getRegistry();
        TypeDefinition typeDefinition = registry
                .getType(graphletTypeName)
                .orElse(null);

        if(typeDefinition == null) {
            throw new IllegalArgumentException("No type named '" + graphletTypeName + "' in the schema");
        } else if(!(typeDefinition instanceof ObjectTypeDefinition)) {
            throw new IllegalArgumentException("Cannot create graphlet builder for definition of '" + typeDefinition.getClass().getSimpleName() + "'");
        }

        // Named package + type + GraphletBuilder, e.g. Order gives
        // com.vallalor.metadata.graphletbuilder.OrderGraphletBuilder; the constructor calls
        // GraphletBuilder.CONSTRUCTOR with the type name and the ID argument.
        codeGenerator = new ByteBuddy()
                .subclass(GraphletBuilder.class, Default.NO_CONSTRUCTORS)
                .name(CODEGEN_PACKAGE_NAME + "." + graphletTypeName + GraphletBuilder.class.getSimpleName())
                .defineConstructor(PUBLIC).withParameters(String.class).intercept(MethodCall.invoke(GraphletBuilder.CONSTRUCTOR).with(graphletTypeName).withArgument(0));

        if (RelationshipServiceUtils.hasDirectPermissionsDirective(typeDefinition.getDirectives())) {
            addPermissionsMethod(new TypeName(graphletTypeName));
        }

        List<? extends Node> children = typeDefinition.getChildren();
        if (children != null) {
            for (Object child : children) {
                addChild(child);
            }
        }
        // The cast is needed because codeGenerator is typed for any ContentNodeBuilder subclass,
        // while this call started it from GraphletBuilder.
        DynamicType.Unloaded<GraphletBuilder> unloadedType = (DynamicType.Unloaded<GraphletBuilder>) codeGenerator.make();
        return unloadedType;
    }
}
