package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.RelationshipType;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

/**
 * Rule that registers inferred edges that are parent containers as possible parent container edges.
 */
@Slf4j
public class ParentContainerEdgeRule implements IDataCatTypeDefinitionRule {

    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        // Collectors.toMap throws IllegalStateException if two definitions share a type name.
        Map<String, DataCatTypeDefinition> definitionMap =
                dataCatTypeDefinitions.stream().collect(Collectors.toMap(DataCatTypeDefinition::getTypeName, Function.identity()));
        dataCatTypeDefinitions.forEach(td -> parseParentContainerEdges(definitionMap, td));
    }

    /**
     * Will find all inferred edges with {@link RelationshipType#CONTAINED_WITHIN} and add them as possible parent
     * container edges to the given type, and also to its implemented interfaces when the type is the edge's
     * physical target.
     */
    private void parseParentContainerEdges(Map<String, DataCatTypeDefinition> definitionMap,
                                           DataCatTypeDefinition typeDefinition) {
        // Only inferred edges of type CONTAINED_WITHIN count; provider-defined edges are not
        // considered.
        List<PhysicalEdgeDefinition> parentContainerEdges = typeDefinition.getInferredEdges()
                .values()
                .stream()
                .filter(inferredEdge -> inferredEdge.getRelationshipType() == RelationshipType.CONTAINED_WITHIN)
                .collect(Collectors.toList());

        for (PhysicalEdgeDefinition parentContainerEdge : parentContainerEdges) {
            LOGGER.debug("Added parent container edge (schema name: {}, target type: {}) to type {}",
                    parentContainerEdge.getSchemaName(),
                    parentContainerEdge.getLogicalTargetType(),
                    typeDefinition.getTypeName());


            // If the type is the physical target of the parent container edge, add the edge to the
            // interfaces that the type implements, unless they already have it.
            String parentContainerTarget = parentContainerEdge.getPhysicalTargetType();
            // The edge is pushed to the interfaces only when this type is the edge's physical
            // target, so a type that merely carries a copy of the edge does not spread it further.
            boolean isTargetOfContainerPermission = typeDefinition.getTypeName().equals(parentContainerTarget);
            if (isTargetOfContainerPermission) {
                for (String implementedInterface : typeDefinition.getImplementedInterfaces()) {
                    // Several implementations can share the same edge, and this check keeps each
                    // interface from receiving it more than once.
                    boolean alreadyHasParentContainerEdge = definitionMap.get(implementedInterface)
                            .getPossibleParentContainerEdges()
                            .contains(parentContainerEdge);
                    if (!alreadyHasParentContainerEdge) {
                        LOGGER.debug("Added parent container edge {} from concrete type {} to interface {}",
                                parentContainerEdge,
                                typeDefinition.getTypeName(),
                                implementedInterface);
                        definitionMap.get(implementedInterface).addPossibleParentContainerEdge(parentContainerEdge);
                    }
                }
            }

            // The type itself always gets the edge, whether or not it is the physical target.
            typeDefinition.addPossibleParentContainerEdge(parentContainerEdge);
        }

    }
}
