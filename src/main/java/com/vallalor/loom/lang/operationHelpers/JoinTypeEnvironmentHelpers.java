package com.vallalor.loom.lang.operationHelpers;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.exceptions.frontend.NodePropertyWrapper;
import com.vallalor.loom.exceptions.frontend.NotAllInputsHaveFields;
import com.vallalor.loom.exceptions.frontend.NotAllInputsProvided;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.ColumnNameUtils;
import com.vallalor.loom.lang.api.utils.FieldIdUtils;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Join frontend compiler helper functions.
 */
public class JoinTypeEnvironmentHelpers {
    /**
     * Create an output type environment from the two inputs. The output type environment is open (i.e. an operation
     * that is executed upstream could generate more fields) if either of the inputs are open.
     */
    public static TypeEnvironment createJoinOutputTypeEnvironment(TypeNamespace inputTypeNamespace) {
        // Input namespaces are keyed "Left" and "Right", and the output lists left before right as
        // its parents.
        TypeEnvironment leftEnv = inputTypeNamespace.get("Left");
        TypeEnvironment rightEnv = inputTypeNamespace.get("Right");
        boolean isOpen = leftEnv.isOpen() || rightEnv.isOpen();
        return new TypeEnvironment(isOpen, ImmutableList.of(leftEnv, rightEnv));
    }

    /**
     * Fills outputTypeEnv from both inputs and returns that same instance. renameMap receives any
     * right-side renames made by the merge.
     */
    public static TypeEnvironment mergeOutputEnv(
            final String nodeId,
            final TypeNamespace inputTypeNamespace,
            final TypeEnvironment outputTypeEnv,
            final Map<String, String> renameMap
    ) {
        TypeEnvironment leftEnv = inputTypeNamespace.get("Left");
        TypeEnvironment rightEnv = inputTypeNamespace.get("Right");
        // Not-present names are tracked only when the output is open.
        if (outputTypeEnv.isOpen()) {
            Set<String> explicitlySet = Sets.union(leftEnv.getTypes().keySet(), rightEnv.getTypes().keySet());
            Set<String> notPresentSet = Sets.union(leftEnv.getNotPresent(), rightEnv.getNotPresent());

            // A field cannot be both present and not present.
            final Set<String> notPresent = Sets.difference(notPresentSet, explicitlySet);
            // Copied because Guava's Sets.union and Sets.difference return live views over the
            // input sets.
            outputTypeEnv.setNotPresent(Sets.newHashSet(notPresent));
        }

        // Assumed fields are the union of both sides, copied for the same reason.
        final Set<String> assumedFields = Sets.union(
            leftEnv.getAssumedFields(),
            rightEnv.getAssumedFields());
        outputTypeEnv.setAssumedFields(Sets.newHashSet(assumedFields));

        // Renamed or re-identified right fields are marked as introduced at this node's "Default"
        // output.
        OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
        Map<String, FieldType> fields = mergeFields(
            leftEnv.getTypes(), rightEnv.getTypes(),
            endpoint, renameMap
        );

        outputTypeEnv.setTypes(fields);
        return outputTypeEnv;
    }

    /**
     * Provide types to the JoinConditions which have been built from EnvironmentProviders rather than an input
     * namespace.
     */
    public static boolean refineTypesUsedInJoinConditions(
            final ImmutableList<CompiledJoinCondition> joinConditions) throws LoomException {
        // "|=" keeps every condition processed instead of stopping at the first change. The left
        // side is refined first, so the right is refined by the already narrowed left type.
        boolean anyChanges = false;
        for (final CompiledJoinCondition joinCondition : joinConditions) {
            // Apply the restrictions on the right side and left side.
            TypeRestrictions rightType = joinCondition.compiledRightExpression.getType();
            anyChanges |= joinCondition.compiledLeftExpression.refine(rightType);

            TypeRestrictions leftType = joinCondition.compiledLeftExpression.getType();
            anyChanges |= joinCondition.compiledRightExpression.refine(leftType);
        }
        return anyChanges;
    }

    /**
     * Validates that we've been provided two inputs with sufficient fields and types.
     *
     * @param node            The node to be compiled
     * @param inputNamespace  The type namespace of node being compiled
     * @param errors          The list of errors to append error to
     * @param generatedInputFields Generated input fields to remove from available type environment fields.
     * @throws LoomException Raised for an invalid number of inputs.
     */
    public static void validateInputs(
            final Node node,
            final TypeNamespace inputNamespace,
            final List<NodePropertyError> errors,
            final Set<String> generatedInputFields) throws LoomException {
        // Check for empty closed input namespaces and report an error for each.
        Set<String> emptyInputs = getEmptyInputs(inputNamespace, generatedInputFields);
        // Empty inputs are recorded, not thrown, so the input count check below still runs. Only
        // closed inputs with no fields beyond generatedInputFields count as empty; an open input
        // never does.
        if (!emptyInputs.isEmpty()) {
            // Each entry is the name of an input namespace that has no fields.
            emptyInputs.stream().forEach(emptyInputNamespaceStr -> errors.add(
                    NodePropertyWrapper.wrap(
                            new NodeProperty(node.getId(), String.format("/input/%s", emptyInputNamespaceStr)),
                            new NotAllInputsHaveFields(
                                    new ServerStatusInfo(new TableauErrorCode(1029677604),
                                            TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                                    node,
                                    new ArrayList<>(),
                                    new ArrayList<>())
                    )));
        }

        // Check for valid number of input namespaces. It has to be two one per side of the join.
        if (inputNamespace.typeEnvironments.size() != 2) {
            throw new NotAllInputsProvided(
                    new ServerStatusInfo(new TableauErrorCode(-1308865480),
                            TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                    node);
        }
    }

    /**
     * Get the field name from a json string parameter suitable for use in an EnvironmentTypeProvider.
     */
    public static String getFeIdentifierFieldName(
            final StringParameter param,
            final ParameterScope parameterScope,
            final String nodeId,
            final String propertyName) throws RequiredPropertyMissing {
        // Both an unresolvable and a missing parameter become RequiredPropertyMissing, with
        // different error codes. An empty value is returned as is.
        if (param != null) {
            try {
                return param.getValue(parameterScope);
            } catch (MaestroDocumentException maestroDocumentException) {
                throw new RequiredPropertyMissing(
                    new TableauErrorCode(1288678484),
                    propertyName,
                    nodeId);
            }
        } else {
            throw new RequiredPropertyMissing(
                    new TableauErrorCode(-214381837),
                    propertyName,
                    nodeId);
        }
    }

    /** Create a type provider for the left input to a join. */
    public static EnvironmentTypeProvider getLeftInputTypeProvider(
        final String nodeId,
        final TypeNamespace inputNamespace,
        final TypeEnvironment outputTypeEnvironment
    ) {
        // The left side needs no rename handling; only right-side names can collide.
        TypeEnvironment leftTypeEnv = inputNamespace.get("Left");
        OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
        EnvironmentTypeProvider leftProvider =
            new OpenOperationTypeProvider(endpoint, leftTypeEnv, outputTypeEnvironment);
        return leftProvider;
    }

    /** Create a type provider for the right input to a join. */
    public static JoinOperationTypeProvider getRightInputTypeProvider(
        final String nodeId,
        final TypeNamespace inputNamespace,
        final TypeEnvironment outputTypeEnvironment
    ) {
        TypeEnvironment leftTypeEnv = inputNamespace.get("Left");
        TypeEnvironment rightTypeEnv = inputNamespace.get("Right");
        OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
        // The rename map starts empty and is filled by the provider as right-side fields collide
        // with left names.
        return
            new JoinOperationTypeProvider(
                endpoint,
                rightTypeEnv,
                leftTypeEnv.getTypes().keySet(),
                outputTypeEnvironment,
                new HashMap<>());
    }

    /**
     * Returns namespace names such as "Left" for closed inputs whose only fields are generated
     * ones.
     */
    private static Set<String> getEmptyInputs(
            final TypeNamespace inputNamespace,
            final Set<String> generatedInputFields) {
        return inputNamespace.typeEnvironments.keySet().stream()
                .filter(namespaceStr -> !inputNamespace.typeEnvironments.get(namespaceStr).isOpen()
                        && Sets.difference(
                        inputNamespace.typeEnvironments.get(namespaceStr).getTypes().keySet(),
                        generatedInputFields)
                        .isEmpty())
                .collect(Collectors.toSet());
    }

    /**
     * Left fields are kept as they are. A right field is copied unchanged only if neither its name
     * nor its field id is taken; otherwise it is rebuilt with a fresh name and/or id and lineage
     * back to the original. Example: both sides have "Id", so the right one gets a uniquified name
     * and renameMap maps "Id" to it.
     */
    private static Map<String, FieldType> mergeFields(final Map<String, FieldType> leftFields,
                                                      final Map<String, FieldType> rightFields,
                                                      final OutputEndpoint endpoint,
                                                      final Map<String, String> renameMap) {
        Map<String, FieldType> fields = Maps.newHashMap(leftFields);
        // Ids are tracked apart from names because fields with different names may share an id.
        Set<String> fieldIds = fields.values().stream().map(ft->ft.fieldId).collect(Collectors.toSet());

        for (Map.Entry<String, FieldType> field : rightFields.entrySet()) {
            String fieldName = field.getKey();
            FieldType fieldType = field.getValue();
            String rightFieldId = fieldType.fieldId;

            if (!fields.containsKey(fieldName) && !fieldIds.contains(rightFieldId)) {
                fields.put(fieldName, field.getValue());
            } else {
                // fields grows as right fields are added, so a later right field is also
                // uniquified against earlier renamed ones.
                if (fields.containsKey(fieldName)) {
                    // add a numeric increment
                    fieldName = ColumnNameUtils.uniquifyColumnName(fieldName, fields.keySet());
                }

                if (fieldIds.contains(rightFieldId)) {
                    // generate a new field id
                    rightFieldId = FieldIdUtils.generateFieldIdForSuperNode(rightFieldId, endpoint.nodeId);
                    // Recording the new id keeps later right fields from reusing it.
                    fieldIds.add(rightFieldId);
                }

                FieldType newFieldType = fieldType.toBuilderWithLineage()
                        .setName(fieldName)
                        .setOriginalName(field.getKey())
                        .setPreviousField(fieldType)
                        .setEndpointIntroduced(endpoint)
                        .setFieldId(rightFieldId)
                        .build();
                fields.put(fieldName, newFieldType);
                // A clash on the id alone keeps the name and adds no rename entry; an unchanged
                // name is the same reference as the key.
                if (fieldName != field.getKey()) {
                    renameMap.put(field.getKey(), fieldName);
                }
            }
        }
        return fields;
    }
}
