package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdges;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;

import graphql.language.Description;
import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.ListType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.Type;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class InverseShortcutsRule implements IDataCatTypeDefinitionRule {

    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        // Shortcut targets are resolved against the whole list, so the target may appear before or
        // after the source type.
        Map<String, DataCatTypeDefinition> typeNameMap = toMap(dataCatTypeDefinitions);
        for (DataCatTypeDefinition typeDefinition : dataCatTypeDefinitions) {
            Collection<ShortcutEdgeProperties> runtimeShortcuts = typeDefinition.getAllShortcutEdges();

            for (ShortcutEdgeProperties shortcutEdgeProperties : runtimeShortcuts) {
                // A missing target type throws and stops the rule instead of skipping the
                // shortcut.
                DataCatTypeDefinition connectedTypeDef = typeNameMap.get(shortcutEdgeProperties.getTargetType());
                if (connectedTypeDef == null) {
                    throw new IllegalStateException(
                            "Target type " + shortcutEdgeProperties.getTargetType() + " does not exist in the schema");
                }

                // The inverse is placed on the shortcut's target type and points back to the type
                // that declared the shortcut.
                addInferredShortcut(connectedTypeDef, typeDefinition, shortcutEdgeProperties);
            }
        }
    }

    private void addInferredShortcut(
            DataCatTypeDefinition fromDataCatType,
            DataCatTypeDefinition toDataCatType,
            ShortcutEdgeProperties originalShortcut) {
        String schemaReference = "graphql schema [" + toDataCatType.getTypeName() + "." + originalShortcut.getEdgeLabel() + "]";
        String directiveReference = "'@shortcut' directive in " + schemaReference;
        // The directive is read from the shortcut's own field definition.
        Optional<Directive> directive = DataCatTypeHelpers.getShortcutDirective(originalShortcut.getGraphQLFieldDefinition());
        if (!directive.isPresent()) {
            LOGGER.error("No shortcut directive found in {}", directiveReference);
            return;
        }
        String inferredName = GraphQLDirectiveUtils.getOptionalArgumentValueAsString(
                directive.get(),
                "inverseName",
                directiveReference);
        // inverseName is optional here, so a shortcut without one simply gets no inverse; this is
        // logged at info level, not as an error.
        if (inferredName == null) {
            LOGGER.info("No name defined for the inverse shortcut in " + directiveReference);
            return;
        }
        // The description is read as a required argument, unlike inverseName.
        String description = GraphQLDirectiveUtils.getArgumentValueAsString(
                directive.get(),
                "inverseDescription",
                directiveReference);

        // For persisted shortcuts the inverse field comes from the built edge, so the inverseName
        // and description read above are not used to build the field in this branch.
        if (originalShortcut.isPersisted()) {
            PhysicalEdgeDefinition inverseEdge = PhysicalEdges.createInversePersistedShortcutDefinition(originalShortcut, toDataCatType.getTypeName());
            saveInferredShortcut(fromDataCatType, inverseEdge);
        } else {
            //inferred shortcut fields return a list of the runtime shortcut's target type
            Type inferredType = new ListType(toDataCatType.getGraphQLTypeName());

            FieldDefinition fieldDefinition = FieldDefinition.newFieldDefinition()
                    .name(inferredName)
                    .type(inferredType)
                    .description(new Description(description, null, true))
                    .build();

            // A runtime shortcut's inverse is only a schema field; no persisted edge is created
            // for it.
            saveInferredShortcut(fromDataCatType, Optional.empty(), fieldDefinition);
        }
    }

    private void saveInferredShortcut(DataCatTypeDefinition typeDefinition, PhysicalEdgeDefinition inferredEdge) {
        FieldDefinition inferredField = inferredEdge.getGraphQLFieldDefinition();
        saveInferredShortcut(typeDefinition, Optional.of(inferredEdge), inferredField);
    }


    /**
     * Adds the inferred shortcut as a field on the schema types.
     * If a PhysicalEdgeDefinition is given and the type has no persisted edge of that name yet,
     * it is also added as a persisted edge. If it is not given, then only the schema
     * field will be added to the type definition.
     */
    private void saveInferredShortcut(DataCatTypeDefinition typeDefinition, Optional<PhysicalEdgeDefinition> persistedEdge, FieldDefinition inferredField) {
        //Clone the fieldDefinition so that it is a new object in the graphql registry
        FieldDefinition inferredFieldDeepCopy = inferredField.deepCopy();
        // A persisted edge is added only if none of that name exists yet; in that case the field
        // returned by addPersistedEdge replaces the deep copy.
        if (persistedEdge.isPresent() && !typeDefinition.hasPersistedEdge(inferredField.getName())) {
            inferredFieldDeepCopy = typeDefinition.addPersistedEdge(persistedEdge.get());
        }

        if (typeDefinition.isObjectDefinition()) {
            ObjectTypeDefinition objectTypeDefinition = typeDefinition.asObjectDefinition();
            objectTypeDefinition.getFieldDefinitions();
            //If there is already a field with the same name, skip adding the inferred shortcut
            if (objectTypeDefinition.getFieldDefinitions().stream()
                    .anyMatch(f -> f.getName().equals(inferredField.getName()))) {
                return;
            }

            objectTypeDefinition.getFieldDefinitions().add(inferredFieldDeepCopy);
        } else if (typeDefinition.isInterfaceDefinition()) {
            InterfaceTypeDefinition asIface = typeDefinition.asInterfaceDefinition();
            List<FieldDefinition> fieldDefs = asIface.getFieldDefinitions();
            //If there is already a field with the same name, skip adding the inferred shortcut field
            if (fieldDefs.stream().noneMatch(f -> f.getName().equals(inferredField.getName()))) {
                fieldDefs.add(inferredFieldDeepCopy);
                //newly added field definitions must be set on the definition
                typeDefinition.setGraphQLTypeDefinition(asIface.transform(bc -> bc.definitions(fieldDefs)));
            }

            //If the inferred shortcut flows from an interface type, add the shortcut to every implementing closed type
            Collection<DataCatTypeDefinition> subTypes = typeDefinition.getSubTypes();
            for (DataCatTypeDefinition subType : subTypes) {
                // For runtime shortcuts the Optional stays empty, so implementations also get only
                // the field; each recursive call takes its own deep copy of inferredField.
                Optional<PhysicalEdgeDefinition> subTypeEdge = persistedEdge.map(x -> PhysicalEdges.createInferredEdgeForSubType(x, subType));
                saveInferredShortcut(subType, subTypeEdge, inferredField);
            }

        } else if (typeDefinition.isUnionDefinition()) {
            // Unions hold no fields, so only their member types receive the shortcut.
            Collection<DataCatTypeDefinition> subTypes = typeDefinition.getSubTypes();
            for (DataCatTypeDefinition subType : subTypes) {
                Optional<PhysicalEdgeDefinition> subTypeEdge = persistedEdge.map(x -> PhysicalEdges.createInferredEdgeForSubType(x, subType));
                saveInferredShortcut(subType, subTypeEdge, inferredField);
            }
        }
    }

}
