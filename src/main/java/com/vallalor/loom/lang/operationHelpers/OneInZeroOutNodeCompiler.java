package com.vallalor.loom.lang.operationHelpers;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.exceptions.frontend.UnsupportedOutputOperationType;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.utils.FieldOrderUtils;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operations.FrontendCompileContext;
import com.vallalor.loom.lang.operations.UnionCompilerUtils;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic Make Output Node Compiler
 *
 * This base class performs frontend compilation of the output entity for nodes with one input
 * and no outputs.
 *
 * Each node specializes the abstract methods below to provide coercion information.
 */
public abstract class OneInZeroOutNodeCompiler<T> extends AbstractNodeCompiler<T> {
    protected DisplayProps displayProps;
    protected boolean fieldOrderingEnabled;
    private static Logger s_logger = LoggerFactory.getLogger(OneInZeroOutNodeCompiler.class);
    public static String OUTPUT_FIELD_MATCH_FF = "outputFieldMatching";

    public OneInZeroOutNodeCompiler(boolean isOpen, DisplayProps displayProps, boolean fieldOrderingEnabledFlag) {
        super(isOpen, DEFAULT_NAME_LIST, ImmutableList.of());
        this.displayProps = displayProps;
        this.fieldOrderingEnabled = fieldOrderingEnabledFlag;
    }

    @Override
    public FrontendResults<T> frontendCompile(FrontendCompileContext frontendCompileContext, FlowEditSession flowEditSession) throws LoomException {
        TypeNamespace inputNamespace = frontendCompileContext.getInputNamespace();
        Node node = frontendCompileContext.getNode();
        Path docPath = frontendCompileContext.getDocPath();
        List<NodePropertyError> errors = frontendCompileContext.getErrors();
        Map<String, NodeProperty> nodeProperties = frontendCompileContext.getNodeProperties().getNodePropertiesForNodeId(node.getId());
        RunType runType = getOutputNodeRunType(node.getId(), frontendCompileContext.getRunToSpecifiers());

        T internalResults;
        // Java only checks this assert when assertions are enabled, so with default settings a
        // namespace holding several environments silently compiles against getDefault() alone.
        assert (inputNamespace.typeEnvironments.size() == 1);
        TypeEnvironment inputTypeEnv = inputNamespace.getDefault();
        // feCompile gets both environments. Whatever it writes into outputTypeEnv is what
        // downstream nodes see, because outputNamespace below wraps this same object.
        TypeEnvironment outputTypeEnv = copyTypeEnvironment(inputTypeEnv);
        Map<String, FieldType> requiredFieldsMap = new HashMap<>();

        // The namespace is built before the try, so it is returned even when feCompile fails with
        // LoomIOException.
        TypeNamespace outputNamespace = new TypeNamespace(inputNamespace.parameterScope, outputTypeEnv);
        try {
            internalResults = feCompile(inputNamespace.parameterScope, inputTypeEnv, outputTypeEnv,  requiredFieldsMap, node, docPath, runType, nodeProperties, errors, frontendCompileContext.getFlowEditSession());
        }  catch (LoomIOException e) {
            s_logger.error("Error creating output node internal structure", e);
            internalResults = makeErrorResultsForInvalidPath(errors);
        }

        return new FrontendResults<>(outputNamespace, internalResults, inputNamespace, null, frontendCompileContext.getNodeProperties());
    }

    @Override
    public boolean refineTypes(FrontendResults<T> frontendResults, List<NodePropertyError> errors) throws LoomException {
        TypeEnvironment inputTypeEnv = frontendResults.inputTypes.getDefault();
        // refine always receives a null output environment from here, so implementations must not
        // dereference outputTypeEnv on this path.
        return refine(inputTypeEnv, null, errors);
    }

    @Override
    public LogicalModelNamespace backendCompile(LogicalModelNamespace logicalModelNamespace, FrontendResults<T> frontendResults, FlowEditSession flowEditSession) throws LoomException {
        // Throws IllegalArgumentException unless exactly one input model is present. Only that
        // default model is compiled.
        Preconditions.checkArgument(logicalModelNamespace.size() == 1, "Node must have 1 input.");
        T internal = frontendResults.nodeInfo;
        TypeEnvironment outputTypeEnv = frontendResults.outputTypes.getDefault();
        LogicalModel logicalModel = beCompile(logicalModelNamespace.getDefault(), outputTypeEnv, internal);
        return new LogicalModelNamespace(logicalModel);
    }

    protected abstract T feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, Map<String, FieldType> requiredFieldsMap, Node node, Path docPath, RunType runType, Map<String, NodeProperty> nodeProperties, List<NodePropertyError> errors, FlowEditSession flowEditSession) throws LoomException;

    /**
     * Checks if input can be coerced to the expected input. Don't modify field definition in the method: returns true
     * (input can be coerced to required input) or false (input cannot be coerced to required input) or throws exception.
     */
    protected abstract boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors) throws LoomException;

    /**
     * Typically, output nodes don't change the logical model.
     */
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, T internalResults) throws LoomException {
        Entity curEntity = logicalModelInput.getEntity();
        // Fields are reordered only when ordering is enabled and an entity exists. Otherwise the
        // input entity passes through unchanged.
        if (fieldOrderingEnabled && curEntity != null) {
            curEntity = FieldOrderUtils.orderEntityFields(curEntity, displayProps.getFieldOrder());
        }
        return new LogicalModel(curEntity);
    }

    /**
     * Align the entity fields with the type environment which comes from
     * the database.  Handles the cross-product between all of the situations in which
     * fields are ignored/kept/matched etc. based on whether they are in
     * the calculated entity, whether they are in the output type environment,
     * if we require lowercase, and if we ignore missing fields in the database.
     * @param inputEntity The input entity to be matched against the database
     * @param typeEnvironment The type environment from the database
     * @param requiresLowercaseFieldNames Whether field names are matched case-insensitively
     * @param ignoreMissingDatabaseFields If false, database fields missing from the entity are added as null fields
     * @return A new entity with the fields aligned
     */
    protected Entity updateEntityFieldsToOutputTypeEnvironment(Entity inputEntity,
                                                               TypeEnvironment typeEnvironment,
                                                               boolean requiresLowercaseFieldNames,
                                                               boolean ignoreMissingDatabaseFields) throws ConflictingExpressionType {

        CalculatedEntityBuilder calculatedEntityBuilder = new CalculatedEntityBuilder(inputEntity);

        Map<String, LogicalField> inputEntityFields = inputEntity.getFields();
        Map<String, FieldType> inputTypeEnvironmentFields = typeEnvironment.getTypes();

        // Case-insensitive TreeMaps change two things. Iteration becomes case-insensitively
        // sorted, so {"b","A"} is later added as A, b. Keys differing only by case collapse:
        // putAll keeps the first key seen and the last value.
        if (requiresLowercaseFieldNames) {
            Map<String, LogicalField> caseInsensitiveLogicalFieldMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            caseInsensitiveLogicalFieldMap.putAll(inputEntityFields);
            inputEntityFields = caseInsensitiveLogicalFieldMap;

            Map<String, FieldType> caseInsensitiveFieldTypeMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            caseInsensitiveFieldTypeMap.putAll(inputTypeEnvironmentFields);
            inputTypeEnvironmentFields = caseInsensitiveFieldTypeMap;
        }

        // add entity fields
        calculatedEntityBuilder.setFields(new LinkedHashMap<>());
        for (Map.Entry<String, LogicalField> entityField : inputEntityFields.entrySet()) {
            calculatedEntityBuilder.addField(entityField.getKey(), entityField.getValue());
        }

        // add missing entity fields
        if (!ignoreMissingDatabaseFields) {
            // Database fields with no matching entity field are appended after all entity fields.
            // They are added as null-valued calculated fields.
            for (Map.Entry<String, FieldType> dbEntry : inputTypeEnvironmentFields.entrySet()) {
                // the entity field may use a different casing than the DB type has
                LogicalField entityField = inputEntityFields.getOrDefault(dbEntry.getKey(), null);
                if (entityField == null) {
                    entityField = createNullField(dbEntry.getValue());
                    // The field is keyed by the FieldType's own name, not by the map key used for
                    // the lookup.
                    calculatedEntityBuilder.addField(entityField.getName(), entityField);
                }
            }
        }

        // remove nonexistent entity fields
        for (Map.Entry<String, LogicalField> flowEntry : inputEntityFields.entrySet()) {
            if (!inputTypeEnvironmentFields.containsKey(flowEntry.getKey())) {
                calculatedEntityBuilder.removeField(flowEntry.getKey());
            }
        }

        return calculatedEntityBuilder.build();
    }

    /**
     * Builds a materialized calculated field whose expression is a null literal of the field's
     * type. It keeps the FieldType's name, field id, collation and introducing node id, with the
     * type coerced to its basic type.
     */
    LogicalField createNullField(FieldType field) throws ConflictingExpressionType {
        CompiledExpression literal = UnionCompilerUtils.buildNullLiteralExpressionFromMaestroType(field.typeRestrictions, field.collation);
        LogicalField newField = new CalculatedField(
                field.name,
                field.typeRestrictions.coerceToBasicType().loomTypeStr,
                field.collation,
                true,
                null,
                field.endpointIntroduced.nodeId,
                field.fieldId,
                literal,
                "%null%",
                null,
                CalculationType.materialize,
                field.endpointIntroduced.nodeId,
                -1,
                false,
                null,
                ImmutableMap.of()

        );

        return newField;
    }

    protected void addErrorIfUnsupportedOutputOperation(OutputOperationType requestedOperation, List<NodePropertyError> errors) {
        if (!getSupportedOutputOperationTypes().contains(requestedOperation)) {
            // The error points at the /outputOperation node property. It is only recorded;
            // compilation continues.
            errors.add(new UnsupportedOutputOperationType(new TableauErrorCode(70430447), "/outputOperation", requestedOperation));
        }
    }

    /**
     * OutputOperations supported by an instance of the given OutputNodeCompiler.
     */
    protected abstract List<OutputOperationType> getSupportedOutputOperationTypes();

    /**
     * Should be the output node compiler specific way of handling an invalid destination
     * @return The specialization of T
     */
    protected abstract T makeErrorResultsForInvalidPath(List<NodePropertyError> errors);


    /**
     * RunType is FULL when there are no specifiers, or when no RunToNode names this node. It is
     * also FULL when the matching specifier has no run type. Only the first RunToNode whose node
     * id equals nodeId is used. Specifiers of other kinds are ignored.
     */
    protected static RunType getOutputNodeRunType(String nodeId, List<RunToSpecifier> specifiers) {
        // assume RunType will be FULL when inputs haven't been specified
        if ((specifiers == null) || specifiers.isEmpty()) {
            return RunType.FULL;
        }

        Optional<RunToSpecifier> specifierForNode = specifiers.stream()
            .filter(specifier -> ((specifier instanceof RunToNode) && ((RunToNode)specifier).getNodeId().equals(nodeId)))
            .findFirst();

        if (specifierForNode.isPresent() && specifierForNode.get().getRunType() != null) {
            return specifierForNode.get().getRunType();
        } else {
            // returns FULL for arbitrary specifiers present
            return RunType.FULL;
        }
    }
}
