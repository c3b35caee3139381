package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;
import com.vallalor.datacat.commons.schema.RelationshipType;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdges;
import com.vallalor.datacat.commons.utils.CollectionHelp;

import graphql.language.Description;
import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.Type;
import graphql.language.TypeName;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

/**
 * This object creates inverse edges for edges defined in the provider schema.
 * <p>
 * Logic for the process:
 * <ul>
 * <li> Loop through every type definition in the schema file </li>
 * <li> 1. Get all provider defined edges of the type </li>
 * <li> 2. For each edge, find the target definition </li>
 * <li> 3. Create an inverse edge on the target side between the related objects by reversing some parameters</li>
 * <li> 4. Add the inverse edge to the target type </li>
 * </ul>
 * CONTAINS edges get a single inverse, REFERENCES edges get a list inverse.
 */
@Slf4j
public class InverseEdgeRules implements IDataCatTypeDefinitionRule {
    private static final String RELATIONSHIP_TYPE_INVERSE_ARG_NAME = "inverseName";
    private static final String RELATIONSHIP_TYPE_DESCRIPTION_ARG_NAME = "inverseDescription";
    private static final String RELATIONSHIP_INVERSE_INTERFACE_ARG_NAME = "inverseInterfaceType";


    /**
     * Set by apply before any helper runs; getTargetTypeDefinition and getInverseType look types
     * up here, so they are only valid during or after an apply call.
     */
    private Map<String, DataCatTypeDefinition> typeDefinitionMap;

    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        // Built before the loop because every edge's target and any inverseInterfaceType are
        // resolved against the full list, not just the types already visited.
        typeDefinitionMap = toMap(dataCatTypeDefinitions);
        for (DataCatTypeDefinition typeDefinition : dataCatTypeDefinitions) {
            //1. Get All edges for the type definition
            Collection<PhysicalEdgeDefinition> edges = typeDefinition.getAllProviderDefinedEdges();
            //2. For each edge, find the target definition
            for (PhysicalEdgeDefinition edge : edges) {
                // A target type that is absent from the schema throws IllegalStateException and
                // stops the whole rule rather than skipping the edge.
                DataCatTypeDefinition connectedTypeDef = getTargetTypeDefinition(edge);

                //3. Create an inverse edge on the target side between the related objects by reversing some parameters
                addInverseEdge(connectedTypeDef, typeDefinition, edge);
            }
        }
        // Must run after the loop: it copies inferred edges that already exist on common
        // interfaces, so inverses added above are only picked up if they are saved first.
        addInverseEdgesForCommonInterfaces();
    }

    private DataCatTypeDefinition getTargetTypeDefinition(PhysicalEdgeDefinition edge) {
        String typeName = edge.getPhysicalTargetType();
        DataCatTypeDefinition targetTypeDef = typeDefinitionMap.get(typeName);
        if (targetTypeDef == null) {
            throw new IllegalStateException("Invalid edge definition for edge " + edge + ".  No type " + typeName + " defined in schema.");
        }
        return targetTypeDef;
    }


    /**
     * fromDataCatType is the original edge's target and receives the inverse; toDataCatType is the
     * type that declared the edge, and the inverse points back to it.
     */
    private void addInverseEdge(DataCatTypeDefinition fromDataCatType, DataCatTypeDefinition toDataCatType, PhysicalEdgeDefinition originalEdge) {
        RelationshipType relationshipType = originalEdge.getRelationshipType();

        String typeName = fromDataCatType.getTypeName();
        String schemaReference = "graphql schema [" + typeName + "." + originalEdge.getEdgeLabel() + "]";
        String directiveReference = "'@relationship' directive in " + schemaReference;
        // The directive is read from the declaring field; without it no inverse is created and
        // processing continues with the next edge.
        Optional<Directive> optionalDirective = DataCatTypeHelpers.getRelationshipDirective(fromDataCatType, originalEdge.getGraphQLFieldDefinition());
        if (!optionalDirective.isPresent()) {
            LOGGER.error("No relationship directive found in {}", directiveReference);
            return;
        }
        Directive directive = optionalDirective.get();
        // Only an explicit true skips the inverse; an absent argument (null) or false keeps it,
        // and the null check avoids unboxing a null Boolean.
        Boolean override = GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(directive, "inverseOverride", directiveReference);
        if (override != null && override) {
            LOGGER.debug("Inverse override present, skipping inverse edge of {}.{}", toDataCatType.getTypeName(), originalEdge.getEdgeLabel());
            return;
        }


        String inverseName = GraphQLDirectiveUtils.getArgumentValueAsString(directive, RELATIONSHIP_TYPE_INVERSE_ARG_NAME, directiveReference);
        TypeName inverseTypeName = getInverseType(toDataCatType, directiveReference, directive);
        Type inverseType;
        // CONTAINS gives a single-valued inverse, REFERENCES a list; any other relationship type
        // gets no inverse at all.
        if (relationshipType == RelationshipType.CONTAINS) {
            inverseType = inverseTypeName;
        } else if (relationshipType == RelationshipType.REFERENCES) {
            //For references, the inverse is a list
            inverseType = new ListType(inverseTypeName);
        } else {
            LOGGER.debug("Relationship type {} not supported for bi-directional queries.", relationshipType);
            return;
        }

        // Optional, so the description may be null and is passed to Description as is.
        String description = GraphQLDirectiveUtils.getOptionalArgumentValueAsString(directive, RELATIONSHIP_TYPE_DESCRIPTION_ARG_NAME, directiveReference);

        FieldDefinition fieldDefinition = FieldDefinition.newFieldDefinition()
                .name(inverseName)
                .type(inverseType)
                .description(new Description(description, null, true))
                .build();
        PhysicalEdgeDefinition inverseEdge = PhysicalEdges.createInverseEdgeDefinition(originalEdge, inverseName, fieldDefinition);
        saveInverseEdge(fromDataCatType, inverseEdge);
    }

    /**
     * Gets the inverse type to be used in the type definition.
     * For an interface type this can be the interface named by the directive's inverse interface argument,
     * which every implementation of the type must implement.
     */
    private TypeName getInverseType(DataCatTypeDefinition toDataCatType, String directiveReference, Directive directive) {
        String inverseInterface;
        // inverseInterfaceType is only honoured when the declaring type is an interface; on object
        // and union types the argument is ignored.
        if (toDataCatType.isInterfaceDefinition()) {
            inverseInterface = GraphQLDirectiveUtils.getOptionalArgumentValueAsString(directive, RELATIONSHIP_INVERSE_INTERFACE_ARG_NAME, directiveReference);
        } else {
            inverseInterface = null;
        }
        if (inverseInterface != null) {
            //If inverseInterface is defined, validate that it is a common interface
            DataCatTypeDefinition interfaceType = typeDefinitionMap.get(inverseInterface);
            if (interfaceType == null) {
                throw new IllegalStateException("Invalid inverseInterfaceType definition. No type named " + inverseInterface + " defined in schema.");
            }
            // Every implementation of the declaring interface must implement the named interface;
            // an interface with no subtypes passes this check.
            for (DataCatTypeDefinition subType : toDataCatType.getSubTypes()) {
                if (!GraphQLTypeDefinitionUtils.isImplementation(interfaceType, subType)) {
                    throw new IllegalStateException("Invalid inverseInterfaceType definition . " +
                            "All implementations of " + toDataCatType.getTypeName() + " must implement " + inverseInterface);
                }
            }
            return new TypeName(inverseInterface);
        } else {
            return toDataCatType.getGraphQLTypeName();
        }
    }


    /**
     * An edge is stored at most once per schema name: the first one saved wins, and a duplicate
     * returns before any field is added or subtypes are visited.
     */
    public void saveInverseEdge(DataCatTypeDefinition typeDefinition, PhysicalEdgeDefinition inverseEdge) {
        Map<String, PhysicalEdgeDefinition> inferredEdgeMap = typeDefinition.getInferredEdges();
        //If there is already an edge with the same schema name, skip adding the inverse edge
        if (inferredEdgeMap.containsKey(inverseEdge.getSchemaName())) {
            return;
        }
        inferredEdgeMap.put(inverseEdge.getSchemaName(), inverseEdge);
        // The field added to the GraphQL type is the one returned by addPersistedEdge, not the
        // inverse edge's own field definition.
        FieldDefinition fieldDefinition = typeDefinition.addPersistedEdge(inverseEdge);
        if (typeDefinition.isObjectDefinition()) {
            typeDefinition.addFieldDefinitionToGraphQLTypeDefinition(fieldDefinition, null, false);
        } else if (typeDefinition.isInterfaceDefinition()) {
            typeDefinition.addFieldDefinitionToGraphQLTypeDefinition(fieldDefinition, null, false);
            //If the inverse edge points to an interface type, add the edge to every implementing closed type
            Collection<DataCatTypeDefinition> subTypes = typeDefinition.getSubTypes();
            for (DataCatTypeDefinition subType : subTypes) {
                // Each implementation gets its own subtype-specific copy, and the recursion
                // applies the same duplicate rule to it.
                PhysicalEdgeDefinition subTypeEdge = PhysicalEdges.createInferredEdgeForSubType(inverseEdge, subType);
                saveInverseEdge(subType, subTypeEdge);
            }
        } else if (typeDefinition.isUnionDefinition()) {
            // Unions get no field of their own, only their member types do.
            Collection<DataCatTypeDefinition> subTypes = typeDefinition.getSubTypes();
            for (DataCatTypeDefinition subType : subTypes) {
                PhysicalEdgeDefinition subTypeEdge = PhysicalEdges.createInferredEdgeForSubType(inverseEdge, subType);
                saveInverseEdge(subType, subTypeEdge);
            }
        }
    }

    /**
     * For every interface type, find the interfaces implemented by all of its implementing types.
     * The inferred edges of each such common interface (other than the interface itself) are added
     * to the interface type as well.
     */
    private void addInverseEdgesForCommonInterfaces() {
        for (DataCatTypeDefinition dataCatTypeDefinition : typeDefinitionMap.values()) {
            if (dataCatTypeDefinition.isInterfaceDefinition()) {
                List<DataCatTypeDefinition> subTypes = dataCatTypeDefinition.getSubTypes();

                List<Set<String>> implementedInterfaces = subTypes.stream()
                        .map(st -> new HashSet<>(st.getImplementedInterfaces()))
                        .collect(Collectors.toList());

                //If all the type definitions implement each commonInterface, this is a 'common interface'
                //in the schema sense.
                Set<String> commonInterfaces = CollectionHelp.commonElements(implementedInterfaces);
                for (String interfaceType : commonInterfaces) {
                    // Every implementation also implements this interface itself, so it is
                    // excluded to avoid copying its own inferred edges back onto it.
                    if (!interfaceType.equals(dataCatTypeDefinition.getTypeName())) {
                        DataCatTypeDefinition commonInterfaceDefinition = typeDefinitionMap.get(interfaceType);
                        commonInterfaceDefinition.getInferredEdges().values().forEach(edge -> {
                            // The common interface's edge object is saved as is; saving it on an
                            // interface also pushes subtype copies down to every implementation,
                            // unless the name is already taken.
                            saveInverseEdge(dataCatTypeDefinition, edge);
                        });
                    }
                }
            }
        }
    }

}
