/*
 * Compiles a node that stacks several generated inputs into one output. feCompile establishes the
 * connection and reloads the union to get its generated inputs. It then declares the union's
 * output fields, using marker types for the table name, file path and file creation time fields,
 * and gives each input a namespace and a field mapping that casts where types differ; all of this
 * is stored in an InternalStructure. beCompile then builds a UnionEntity with one CalculatedEntity
 * per input. fastBeCompile instead writes the input list to a temporary XML file and returns one
 * PhysicalEntity whose connection points to that file. feCompile must run first, because both
 * back-end paths read the structure it fills, and subclasses supply the per-input compiles.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.exceptions.UnableToWriteXmlException;
import com.vallalor.loom.exceptions.frontend.UnionHaveNoInputs;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntityBuilder;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModelBuilder;
import com.vallalor.loom.lang.api.physicalmodel.Relation;
import com.vallalor.loom.lang.api.physicalmodel.UnionTableRelation;
import com.vallalor.loom.lang.api.types.DataSourceTypeRestriction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestriction;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.backend.LogicalModelCompilerHelpers;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.interactionOps.InteractionOpSourceInfo;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.vallalor.loom.lang.operationHelpers.OpenOperationTypeProvider;
import com.vallalor.loom.lang.operations.UnionCompilerUtils.UnionInputColumn;
import com.vallalor.loom.nodeLoaders.DefaultLoaderUtils;
import com.vallalor.loom.nodeLoaders.LoadInputUnionDefaultLoader;
import com.vallalor.loom.nodeLoaders.NodeLoaders;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.unionFormat.InputUnionType;
import com.vallalor.loom.utils.JaxbMarshallerFactory;
import com.vallalor.loom.utils.TableNameUtils.FileCreationTimeFieldType;
import com.vallalor.loom.utils.TableNameUtils.FilePathFieldType;
import com.vallalor.loom.utils.TableNameUtils.TableNameFieldType;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements compiling for stacked input unions.
 */
public abstract class LoadInputUnionCompiler implements InputNodeCompilerInterface<LoadInputUnionCompiler.InternalStructure>
{
    /**
     * Used only by fastBeCompile, to log the number of inputs written and to log temp-file I/O
     * failures.
     */
    private static Logger m_logger = LoggerFactory.getLogger(LoadInputUnionCompiler.class);

    /**
     * feCompile uses this provider to open the union's connection and read its global attributes.
     * Each input gets its own provider in buildInputEntityByIndex instead.
     */
    protected final ConnectionMetadataProvider metadataProvider;

    /**
     * Obtained once in the constructor. It compiles every field mapping and output column
     * expression, and it is also passed to the subclass per-input compiles.
     */
    private final ExpressionCompiler fedExprCompiler;
    
    /**
     * Connection name for each input union id, reused on successive compiles of the same union.
     */
    private Map<String, String> unionConnectionNames = new HashMap<String, String>();

    /**
     * Connection attribute key for the file listing the tables to union.
     */
    private static final String attrAdditionaltablestounion = "additionaltablestounion";

    /**
     * Only stores the provider and fetches the compiler. No connection is opened until feCompile
     * runs.
     */
    public LoadInputUnionCompiler(ConnectionMetadataProvider metadataProvider)
    {
        this.metadataProvider = metadataProvider;
        this.fedExprCompiler = LoomCompiler.getFederationCompiler();
    }

    /**
     * Leaves both frontendResults and errors untouched, so calling it has no side effects.
     */
    @Override
    public boolean refineTypes(FrontendResults<InternalStructure> frontendResults, List<NodePropertyError> errors)
    {
        // no type refinement for this node
        return false;
    }

    /**
     * For each union input, holds the mapping from the input node's fields to the union columns,
     * with a type cast where the input field type differs from the union field type.
     */
    static class InputNodeProvider
    {
        /**
         * Keyed by input field name. Each value holds the expression text and its compiled form,
         * already wrapped in a cast when the union declares a different type.
         */
        public final Map<String, UnionInputColumn> inputFieldMappings;
        /**
         * The generated input itself. buildInputEntityByIndex compiles its inputNode again during
         * the back-end phase.
         */
        public final InputUnionInput input;

        public InputNodeProvider(Map<String, UnionInputColumn> inputFieldMappings, InputUnionInput input)
        {
            this.inputFieldMappings = inputFieldMappings;
            this.input = input;
        }
    }

    /**
     * Internal structure for the compiler
     */
    static class InternalStructure
    {
        /**
         * Built from the node id with an "/expression" suffix and passed to every expression
         * compile, so errors are attributed to this node.
         */
        public final NodeProperty nodeProperty;
        /**
         * Kept so the per-input front-end compiles in the back-end phase can resolve paths against
         * the same document.
         */
        public final Path docPath;

        /**
         * Holds the reloaded union rather than the node originally passed to feCompile. The size
         * of its generated input list sets how many entities are built.
         */
        public LoadInputUnion inputUnion;
        /**
         * Namespaces in the same order as the generated inputs, so position i here names the ith
         * input for buildInputEntityByIndex.
         */
        public List<String> inputNamespaceOrders;
        /**
         * Declared union field names in declaration order. This order sets the order in which
         * calculated fields are built for each input.
         */
        public List<String> outputFieldNames;
        /**
         * Keyed by the namespaces in inputNamespaceOrders, giving each input's field mappings and
         * the input itself.
         */
        public Map<String, InputNodeProvider> nameSpaceInputNodeProviderMap;

        /**
         * Keyed by every entry of requiredFields, which includes entries the caller put there as
         * well as the declared fields.
         */
        public Map<String, String> columnExpressions;
        /**
         * Same keys as columnExpressions. Each expression is compiled against the union's output
         * environment.
         */
        public Map<String, CompiledExpression> columnCompiledExpressions;

        public String tableNameField;
        public String filePathField;

        /**
         * Only nodeProperty and docPath are set here. The public fields stay null until feCompile
         * assigns them.
         */
        public InternalStructure(NodeProperty nodeProperty, Path docPath)
        {
            this.nodeProperty = nodeProperty;
            this.docPath = docPath;
        }
    }

    /**
     * The random UUID suffix keeps namespaces distinct between inputs, and each feCompile produces
     * new ones.
     */
    private String createUnionNextNamespace()
    {
        return "Union-Namespace-" + UUID.randomUUID().toString();
    }

    /**
     * Resolves each declared field's type and name through the parameter scope into a FieldType on
     * the given endpoint. The result has the same size and order as the input list.
     */
    private List<FieldType> convertToFieldTypes(List<FieldParameter> parameterFields, ParameterScope parameterScope, SourceInfo sourceInfo, OutputEndpoint endpoint)
        throws MaestroDocumentException
    {
        int numFields = parameterFields.size();
        List<FieldType> fields = new ArrayList<>(numFields);
        for (int i = 0; i < numFields; i++)
        {
            FieldParameter parameterField = parameterFields.get(i);
            String dataType = parameterField.getType().getValue(parameterScope);
            String colName = parameterField.getName().getValue(parameterScope);

            TypeRestriction typeRestriction;
            // Matches the resolved type string exactly, so any unlisted spelling falls to the
            // default branch. A null type string would throw NullPointerException from the switch.
            switch (dataType)
            {
                case "integer": typeRestriction = new DataSourceTypeRestriction(TypeUnion.INT_UNION, sourceInfo); break;
                case "real": typeRestriction = new DataSourceTypeRestriction(TypeUnion.REAL_UNION, sourceInfo); break;
                case "string": typeRestriction = new DataSourceTypeRestriction(TypeUnion.STRING_UNION, sourceInfo); break;
                case "datetime": typeRestriction = new DataSourceTypeRestriction(TypeUnion.DATETIME_UNION, sourceInfo); break;
                case "date": typeRestriction = new DataSourceTypeRestriction(TypeUnion.DATE_UNION, sourceInfo); break;
                case "boolean": typeRestriction = new DataSourceTypeRestriction(TypeUnion.BOOL_UNION, sourceInfo); break;
                // Any unrecognised type string gets the empty type union rather than an error.
                default: typeRestriction = new DataSourceTypeRestriction(TypeUnion.EMPTY_UNION, sourceInfo); break;
            }

            // Use the collation when the field has one
            String collation = parameterField.getCollation() != null
                    ? parameterField.getCollation().getValue(parameterScope) : null;

            // With a collation, the restriction is wrapped in TypeRestrictions for the
            // six-argument constructor. Without one, the shorter constructor takes the bare
            // restriction.
            FieldType fieldType = (collation != null) ?
                    new FieldType(colName, collation, new TypeRestrictions(typeRestriction), null, endpoint, null) :
                    new FieldType(colName, typeRestriction, null, endpoint);
            fields.add(fieldType);
        }
        return fields;
    }

    /**
     * For each input field, compiles a plain reference to it against an environment that holds
     * only that input's fields. If the union output has a field of the same name and needsTypeCast
     * reports a difference, the reference is replaced by a cast to the union field's restrictions
     * and compiled again. Input fields the union does not declare are still mapped, uncast.
     * Compile errors are appended to errors, and the result is keyed by input field name.
     */
    private Map<String, UnionInputColumn> buildInputNodeFieldMappings(
            List<FieldType> inputNodeFields, Map<String, FieldType> inputUnionOutputFields, NodeProperty nodeProperty, OutputEndpoint endpoint, List<NodePropertyError> errors)
        throws LoomException
    {
        // construct inputTypeEnv
        TypeEnvironment inputTypeEnvi = buildTypeEnvironment(inputNodeFields);
        // The output environment is empty, so field references can only resolve to the input
        // node's own fields.
        TypeEnvironment emptyOutputEnvi = new TypeEnvironment(false, (TypeEnvironment)null);
        // Goes through the four-argument overload, which always asks for an open provider.
        EnvironmentTypeProvider typeProvider = createTypeProvider(inputTypeEnvi, emptyOutputEnvi, endpoint);

        Map<String, UnionInputColumn> inputFieldMappings = new HashMap<>();
        for (FieldType fieldType : inputNodeFields)
        {
            // handle case when union input node field type is different from union output field type
            // by using DataTypeCastUtils to add cast
            String inputFieldName = fieldType.name;
            // Turns the bare field name into field-reference expression syntax, so it can be
            // compiled like any other expression.
            String inputFieldExpression = LogicalField.nameToExpression(inputFieldName);
            CompiledExpression compiledColumnExpression = fedExprCompiler.compileExpression(inputFieldExpression, nodeProperty, typeProvider, ExpressionType.Scalar, errors);
            // Wraps the compiled reference's type in a FieldType so it can be compared with the
            // union's declared type for the same name.
            FieldType basicFieldType = new FieldType(inputFieldExpression, compiledColumnExpression.getType(), null, endpoint);

            // When called from feCompile this map is requiredFields, which already holds every
            // declared union field.
            if (inputUnionOutputFields.containsKey(inputFieldName))
            {
                FieldType inputFieldType = inputUnionOutputFields.get(inputFieldName);
                if (UnionCompilerUtils.needsTypeCast(basicFieldType, inputFieldType))
                {
                    // The cast is built from the bare field name and the union field's
                    // restrictions. After recompiling, the column's compiled type follows the
                    // union's declared type instead of the input's.
                    inputFieldExpression = DataTypeCastUtils.getCastExpression(inputFieldName, inputFieldType.typeRestrictions);
                    compiledColumnExpression = fedExprCompiler.compileExpression(inputFieldExpression, nodeProperty, typeProvider, ExpressionType.Scalar, errors);
                }
            }

            // Stores both the text and the compiled form, because the calculated fields built
            // later need each of them.
            UnionInputColumn uic = new UnionInputColumn(inputFieldExpression, compiledColumnExpression);
            inputFieldMappings.put(inputFieldName, uic);
        }
        return inputFieldMappings;
    }

    /**
     * Subclasses may override either overload; the open/closed choice is made by the other one.
     */
    protected EnvironmentTypeProvider createTypeProvider(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, OutputEndpoint outputEndpoint)
    {
        // When calling the base method, assume you want an open provider
        return createTypeProvider(true, inputTypeEnv, outputTypeEnv, outputEndpoint);
    }

    /**
     * An open provider sees both environments. A closed provider is given only the input
     * environment, so outputTypeEnv is ignored when isOpen is false.
     */
    protected EnvironmentTypeProvider createTypeProvider(boolean isOpen, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, OutputEndpoint outputEndpoint)
    {
        if (isOpen)
        {
            return new OpenOperationTypeProvider(outputEndpoint, inputTypeEnv, outputTypeEnv);
        }
        
        return new ClosedOperationTypeProvider(outputEndpoint, inputTypeEnv);
    }

    /**
     * Creates a fresh, unlinked environment on each call and adds the types in list order.
     */
    protected TypeEnvironment buildTypeEnvironment(List<FieldType> fieldTypes)
    {
        TypeEnvironment typeEnvi = new TypeEnvironment(false, (TypeEnvironment) null);
        for (FieldType fieldType : fieldTypes)
        {
            typeEnvi.addNewType(fieldType);
        }
        return typeEnvi;
    }

    /**
     * Looks up the loader registered for the node's runtime class. The cast throws
     * ClassCastException if that loader is not a LoadInputUnionDefaultLoader.
     */
    protected LoadInputUnion reloadInputUnion(LoadInputUnion inputUnion, ParameterScope parameterScope, Path docPath,
                                              Map<String, String> connectionAttributes,
                                              FlowEditSession flowEditSession, boolean useCache) throws LoomException
    {
        LoadInputUnionDefaultLoader loader = (LoadInputUnionDefaultLoader)NodeLoaders.getLoader(inputUnion.getClass());
        return loader.reloadInputUnion(inputUnion, parameterScope, docPath, connectionAttributes, flowEditSession, useCache);
    }

    /**
     * Builds the whole InternalStructure in one pass. It reloads the union, declares the output
     * fields into requiredFields and outputTypeEnvironment, maps each generated input's fields
     * with casts, and finally compiles one column expression per required field. requiredFields
     * and outputTypeEnvironment are mutated in place for the caller.
     */
    @Override
    public InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment outputTypeEnvironment, Map<String, FieldType> requiredFields,
                                       Node node, Path docPath, List<NodePropertyError> errors, FlowEditSession flowEditSession)
            throws LoomException
    {
        NodeProperty nodeProperty = new NodeProperty(node.getId(), "/expression");

        // Initialize the internal structure
        InternalStructure unionInternalStructure = new InternalStructure(nodeProperty, docPath);

        // The node must be a LoadInputUnion; any other type throws ClassCastException here.
        LoadInputUnion inputUnion = (LoadInputUnion) node;

        // Must come before getAttributesFromConnection below, which reads attributes of the
        // established connection.
        metadataProvider.establishConnection(inputUnion.getConnectionId(), flowEditSession, parameterScope);

        // Store the reserved field names and override before reload
        List<FieldParameter> reservedFields = inputUnion.getFields();
        // Global connection attributes are combined with the node's own attributes, resolved in
        // the given parameter scope, before the reload.
        Map<String, String> globalConnectionAttrs = metadataProvider.getAttributesFromConnection(inputUnion.getConnectionId());
        Map<String, String> connectionAttrs = DefaultLoaderUtils.getCombinedConnectionAttributes(
                globalConnectionAttrs,
                inputUnion,
                parameterScope
        );
        // From here on, inputUnion is the reloaded node, with caching enabled; the node passed in
        // is only used for its id.
        inputUnion = reloadInputUnion(inputUnion, parameterScope, docPath, connectionAttrs, flowEditSession, true);

        List<InputUnionInput> generatedInputNodes = inputUnion.getGeneratedInputs();
        // A union whose reload yields no inputs fails right away, before any field types or
        // mappings are recorded.
        if (generatedInputNodes.isEmpty())
        {
            throw new UnionHaveNoInputs(
                    new ServerStatusInfo(new TableauErrorCode(-1392222854), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                    inputUnion
            );
        }

        // Reserve the field names from being renamed
        DefaultLoaderUtils.reserveChangedFields(inputUnion, parameterScope, reservedFields);

        // Stores the reloaded node, so back-end compiles count and read its generated inputs.
        unionInternalStructure.inputUnion = inputUnion;
        // Every field type and compiled expression of this node is attributed to its "Default"
        // output endpoint.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        SourceInfo sourceInfo = new InteractionOpSourceInfo(endpoint.nodeId);

        // construct union output type environment
        // Treat the declared fields as output types
        List<FieldType> inputUnionDeclaredFields =
                convertToFieldTypes(inputUnion.getFields(), parameterScope, sourceInfo, endpoint);
        List<String> outputFieldNames = new ArrayList<>();

        // Get the table name, file path and file creation time field names
        String tableNameFieldName = LoadInputUnionCompilerUtils.getTableNameFieldName(inputUnion);
        String pathFieldName = LoadInputUnionCompilerUtils.getPathFieldName(inputUnion);
        // Only file unions have a creation-time field; for other unions it stays null and its
        // branch below never matches.
        String fileCreationTimeFieldName = null;
        if (inputUnion instanceof LoadFileInputUnion)
        {
            fileCreationTimeFieldName = LoadInputUnionCompilerUtils.getFileCreationTimeFieldName((LoadFileInputUnion)inputUnion);
        }

        // Each declared field overwrites any same-named entry in requiredFields. Special fields
        // enter the output environment as marker types, checked in the order table name, file
        // path, creation time, so a name matching more than one takes the first.
        for (FieldType fieldType : inputUnionDeclaredFields)
        {
            requiredFields.put(fieldType.name, fieldType);
            outputFieldNames.add(fieldType.name);
            // The null checks matter because a union need not define a table name or path field.
            if (tableNameFieldName != null && tableNameFieldName.equals(fieldType.name))
            {
                outputTypeEnvironment.addNewType(new TableNameFieldType(fieldType.name, endpoint));
            }
            else if (pathFieldName != null && pathFieldName.equals(fieldType.name))
            {
                outputTypeEnvironment.addNewType(new FilePathFieldType(fieldType.name, endpoint));
            }
            else if (fileCreationTimeFieldName != null && fileCreationTimeFieldName.equals(fieldType.name))
            {
                outputTypeEnvironment.addNewType(new FileCreationTimeFieldType(fieldType.name, endpoint));
            }
            else
            {
                outputTypeEnvironment.addNewType(fieldType);
            }
        }

        // Declared fields only. Extra entries the caller placed in requiredFields are not included
        // here, so no per-input calculated fields are built for them.
        unionInternalStructure.outputFieldNames = outputFieldNames;

        // Filled in the same order as generatedInputNodes, which buildInputEntityByIndex relies on
        // when it looks up inputs by index.
        List<String> inputNamespaceOrders = new ArrayList<>();
        // Hold the map from name space to compiled expressions for mapping to union fields or table name/file path fields
        Map<String, InputNodeProvider> nameSpaceInputNodeProviderMap = new HashMap<>();

        // Loop over each input node to populate the field type maps which will be type cast when necessary
        for (InputUnionInput unionInput : generatedInputNodes)
        {
            // Assign unique namespace to each input node
            String namespaceName = createUnionNextNamespace();
            // The namespace is recorded before the mapping is built, so the two lists stay aligned
            // even when compile errors are collected.
            inputNamespaceOrders.add(namespaceName);

            // Get the input node fields used for setting up type environment
            List<FieldType> inputNodeFields =
                    convertToFieldTypes(unionInput.inputNode.getFields(), parameterScope, sourceInfo, endpoint);

            // Compile the mapping from inputNode field to union field
            Map<String, UnionInputColumn> inputNodeInputFieldMappings = buildInputNodeFieldMappings(
                    inputNodeFields, requiredFields, nodeProperty, endpoint, errors);
            // Pairs the cast-aware mappings with the input itself, so the back-end phase can both
            // compile the input and rebuild its columns.
            InputNodeProvider inputNodeProvider = new InputNodeProvider(
                    inputNodeInputFieldMappings, unionInput);
            // Namespaces are random and unique, so each input gets its own map entry.
            nameSpaceInputNodeProviderMap.put(namespaceName, inputNodeProvider);
        }
        unionInternalStructure.inputNamespaceOrders = inputNamespaceOrders;
        unionInternalStructure.nameSpaceInputNodeProviderMap = nameSpaceInputNodeProviderMap;

        // Build type environment for compiling union fields
        // invariants
        // * input type environment should come from the outputTypeEnvironment
        // * output type environment should be empty
        TypeEnvironment emptyTypeEnvi = new TypeEnvironment(false, (TypeEnvironment) null);
        // The union's own output environment acts as the input side here, so column references
        // resolve to the declared union field types.
        EnvironmentTypeProvider typeProvider = createTypeProvider(outputTypeEnvironment, emptyTypeEnvi, endpoint);

        Map<String, String> columnExpressions = new HashMap<>();
        Map<String, CompiledExpression> columnCompiledExpressions = new HashMap<>();

        // Results are stored by field name, so the HashMap iteration order of the entries does not
        // affect the outcome.
        for (Entry<String, FieldType> outputFieldEntry : requiredFields.entrySet())
        {
            String outputFieldName = outputFieldEntry.getKey();
            // Each output column is a plain reference to the union field of the same name.
            String outputFieldExpression = LogicalField.nameToExpression(outputFieldName);
            CompiledExpression compiledOutputColumnExpression =
                    fedExprCompiler.compileExpression(outputFieldExpression, nodeProperty, typeProvider, ExpressionType.Scalar,
                            errors);
            // The text and compiled forms are kept under the same key, so consumers can look up
            // either by field name.
            columnExpressions.put(outputFieldName, outputFieldExpression);
            columnCompiledExpressions.put(outputFieldName, compiledOutputColumnExpression);
        }
        unionInternalStructure.columnExpressions = columnExpressions;
        unionInternalStructure.columnCompiledExpressions = columnCompiledExpressions;

        // Compile errors are reported only through the errors list, not by throwing; only a
        // missing input set throws.
        return unionInternalStructure;
    }

    /**
     * FE compiles a union input node.
     */
    protected abstract Object doUnionInputFeCompile(ParameterScope parameterScope, InputNode inputNode, ConnectionMetadataProvider metadataProvider,
            ExpressionCompiler expressionCompiler, Path docPath, List<NodePropertyError> errors, FlowEditSession flowEditSession) throws LoomException;

    /**
     * BE compiles a union input node and returns its logical model.
     */
    protected abstract LogicalModel doUnionInputBeCompile(ConnectionMetadataProvider metadataProvider, Object baseInputInternalStructure,
            LogicalModel logicalModelInput, ExpressionCompiler expressionCompiler, FlowEditSession flowEditSession) throws LoomException;

    /**
     * Returns the size of the reloaded union's generated input list. Both back-end paths use this
     * count, and fastBeCompile trims the input list to it when the list is longer.
     */
    public int getNumOfInputsToUnion(InternalStructure internalStructure)
    {
        return internalStructure.inputUnion.getGeneratedInputs().size();
    }
    
    /**
     * The base class always answers false.
     */
    public boolean shouldCloseReaderProtocol()
    {
        return false;
    }

    /**
     * Builds one materialized calculated field per declared union field, in declaration order, for
     * a single input, and stores each in logicalFieldMap under its field name. Special fields
     * become per-input values, mapped fields use the cast-aware mapping, and unmapped fields get a
     * typed null.
     */
    private void buildInputNodeLogicalFieldMap(LoadInputUnion loadInputUnion, List<String> outputFieldNames, TypeEnvironment inputUnionOutputTypes,
            Map<String, UnionInputColumn> inputFieldMappings, InputUnionInput unionInput, LogicalModel inputNodeLogicalModel, Map<String, LogicalField> logicalFieldMap)
            throws ConflictingExpressionType, ConflictingParameterTypes
    {
        for (int i = 0; i < outputFieldNames.size(); i++)
        {
            String fieldName = outputFieldNames.get(i);
            // Every declared field must be in the output types; otherwise an
            // IllegalArgumentException is thrown before anything is built for it.
            Preconditions.checkArgument(inputUnionOutputTypes.getTypes().containsKey(fieldName));
            FieldType outputFieldType = inputUnionOutputTypes.getTypes().get(fieldName);
            // Table name and file path fields become string literals of the input's table name and file path.
            // Fields present in the input node use the corresponding mapped expression.
            // Fields missing from the input node get a typed null.
            String colExpr;
            CompiledExpression colCompiledExpr;
            // Marker types are tested before the input mappings, so an input column that shares
            // the table name or path field's name is not used.
            if (outputFieldType instanceof TableNameFieldType)
            {
                String tableName = LoadInputUnionCompilerUtils.getTableNameFromUnionInput(unionInput);
                colExpr = "( \"\" )";
                // The compiled form is a string literal with binary collation holding this input's
                // table name, so each input's rows carry their own source name.
                colCompiledExpr = UnionCompilerUtils.buildLiteralExpressionWithBinaryCollation(tableName, DataTypeEncodingsEnum.STRING);
            }
            else if (outputFieldType instanceof FilePathFieldType)
            {
                String filePath = LoadInputUnionCompilerUtils.getFilePathFromUnionInput(unionInput);
                colExpr = "( \"\" )";
                colCompiledExpr = UnionCompilerUtils.buildLiteralExpressionWithBinaryCollation(filePath, DataTypeEncodingsEnum.STRING);
            }
            else if (outputFieldType instanceof FileCreationTimeFieldType)
            {
                // The file creation time field references its column by name
                String fileCreationTimeField = LoadInputUnionCompilerUtils.getFileCreationTimeFieldName((LoadFileInputUnion) loadInputUnion);
                // Unlike the table name and path fields, this one stays a reference to a column
                // named after the creation-time field.
                colExpr = LogicalField.nameToExpression(fileCreationTimeField);
                // The identifier is typed with the loom type string of the output field's basic
                // type.
                colCompiledExpr = LogicalModelCompilerHelpers.createIdentifier(
                        fileCreationTimeField, outputFieldType.typeRestrictions.getBasicType().loomTypeStr);
            }
            else if (inputFieldMappings.containsKey(fieldName))
            {
                // Uses the expression prepared in buildInputNodeFieldMappings, which already
                // carries any cast to the union's type.
                UnionInputColumn uic = inputFieldMappings.get(fieldName);
                colExpr = uic.expr;
                colCompiledExpr = uic.compiledExpr;
            }
            else
            {
                // Null filler is wrapped in a cast to the output column's type
                // and uses the output column's encoding.
                FieldType expectedFieldType = inputUnionOutputTypes.getType(fieldName);
                // The output restrictions are coerced to a single basic type, whose expression
                // form names the cast applied to the null filler.
                String castExpr = expectedFieldType.typeRestrictions.coerceToBasicType().toExpressionType();
                // The null literal is built from the expected field type, so it matches the output
                // column's type and encoding.
                colCompiledExpr = UnionCompilerUtils.buildNullLiteralExpression(expectedFieldType);
                colExpr = castExpr + "( \"\" )";
            }

            // The declared data type comes from the compiled expression's type, so casts added in
            // buildInputNodeFieldMappings are reflected here.
            String dataType = DataTypeCastUtils.getLoomTypeString(colCompiledExpr.getType());

            // Every field is materialized and allowed to contain nulls. Its lookup fields are the
            // fields of the input's own entity, against which the expression is resolved.
            LogicalField newEntry = CalculatedField.builder()
                    .setContainsNulls(true)
                    .setCalculationType(CalculationType.materialize)
                    .setCompiledExpression(colCompiledExpr)
                    .setDatatype(dataType)
                    .setExpression(colExpr)
                    .setLookupFields(inputNodeLogicalModel.getEntity().getFields())
                    .setName(fieldName)
                    .build();

            // A name seen twice in outputFieldNames would keep only its last built field.
            logicalFieldMap.put(fieldName, newEntry);
        }
    }

    /**
     * Adds one entity per union input to the union entity builder.
     *
     * @param logicalModelInput A logical model for this union input node to use as its parent.
     * @param inputUnionOutputTypes All union input nodes must restrict their output to these types.
     * @param internalStructure The struct containing union input nodes.
     * @param unionEntityBuilder Builder that the generated input entities are added to.
     */
    protected void addInputNodeEntities(LogicalModel logicalModelInput, TypeEnvironment inputUnionOutputTypes, InternalStructure internalStructure,
                                          UnionEntityBuilder unionEntityBuilder, FlowEditSession flowEditSession)
            throws LoomException
    {
        // Builds and adds entities in index order, 0 to numInputs minus 1, so the builder receives
        // them in generated-input order.
        int numInputs = getNumOfInputsToUnion(internalStructure);

        for (int i = 0; i < numInputs; i++)
        {
            Entity inputEntity = buildInputEntityByIndex(logicalModelInput, inputUnionOutputTypes, internalStructure, i, flowEditSession);
            unionEntityBuilder.addEntity(inputEntity);
        }
    }

    /**
     * The base version returns the input node's own attributes resolved with an empty parameter
     * scope. The internalStructure argument is unused here but available to overrides.
     */
    protected Map<String, String> updateConnectionAttributesForUnionInput(InputUnionInput unionInput, InternalStructure internalStructure)
            throws LoomException
    {
        return unionInput.inputNode.getConnectionAttributes(ParameterScope.EMPTY);

    }
    /**
     * @return A CalculatedEntity to stand in for the input node at the given index in the union operation.
     */
    protected Entity buildInputEntityByIndex (
            LogicalModel logicalModelInput, 
            TypeEnvironment inputUnionOutputTypes, 
            InternalStructure internalStructure, 
            int index,
            FlowEditSession flowEditSession)
        throws LoomException
    {
        // Index i maps to the ith namespace and then to that input's provider. An index at or past
        // the input count throws IndexOutOfBoundsException.
        String inputNodeNamespace = internalStructure.inputNamespaceOrders.get(index);
        InputUnionInput unionInput = internalStructure.nameSpaceInputNodeProviderMap.get(inputNodeNamespace).input;
        Map<String, String> connectionAttrs = updateConnectionAttributesForUnionInput(unionInput, internalStructure);
        // Each input compiles against its own provider, built from its connection id and
        // attributes, rather than against the union's metadataProvider.
        ConnectionMetadataProvider inputNodeMetadataProvider = new SimpleConnectionMetadataProvider(unionInput.inputNode.getConnectionId(), connectionAttrs);
        
        // A fresh scope and error list are used for each input. Errors collected here are not
        // passed back to the caller.
        ParameterScope parameterScope = new ParameterScope();
        List<NodePropertyError> errors = new ArrayList<>();

        // FE compile the input node
        Object inputNodeInternalStructure = doUnionInputFeCompile(parameterScope, unionInput.inputNode, inputNodeMetadataProvider, 
                                                fedExprCompiler, internalStructure.docPath, errors, flowEditSession);

        // BE compile the input node and get its logical model
        LogicalModel inputNodeLogicalModel = doUnionInputBeCompile(inputNodeMetadataProvider, inputNodeInternalStructure, logicalModelInput, fedExprCompiler, flowEditSession);

        // A mapping from each union output field to the corresponding materialize field
        Map<String, LogicalField> logicalFieldMap = new HashMap<>();

        // The mappings come from the same namespace entry as the input, so columns and entity
        // always belong to the same generated input.
        buildInputNodeLogicalFieldMap(internalStructure.inputUnion, internalStructure.outputFieldNames, inputUnionOutputTypes,
                internalStructure.nameSpaceInputNodeProviderMap.get(inputNodeNamespace).inputFieldMappings,
                unionInput,
                inputNodeLogicalModel,
                logicalFieldMap);

        // Each union input has a unique namespace with calculated fields representing the fields in the union node
        return new CalculatedEntity(
            inputNodeNamespace,     // Namespace
            ImmutableMap.copyOf(logicalFieldMap), // Calculated fields
            inputNodeLogicalModel.getEntity(),  // Underlying input node's entity
            null,
            null,
            null,
            null,
            null,
            ImmutableList.of(internalStructure.inputUnion.getId()));
    }

    /**
     * @return The Entity that represents the first input node to stack.
     */
    protected Entity buildFirstInputEntity(LogicalModel logicalModelInput, TypeEnvironment inputUnionOutputTypes,
                                                  InternalStructure internalStructure, FlowEditSession flowEditSession)
        throws LoomException
    {
        // Index 0 always exists when feCompile succeeded, because feCompile throws on an empty
        // input set.
        return buildInputEntityByIndex(logicalModelInput, inputUnionOutputTypes, internalStructure, 0, flowEditSession);
    }

    /**
     * Builds a union entity with one entity per union input.
     */
    @Override
    public LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypes, InternalStructure internalStructure, FlowEditSession flowEditSession)
            throws LoomException
    {
        // The input logical model must not have an entity yet
        Preconditions.checkArgument(logicalModelInput.getEntity() == null);

        // The union entity is named after the union node, while each child keeps its own random
        // namespace.
        UnionEntityBuilder unionEntityBuilder = UnionEntity.builder(internalStructure.inputUnion.getName());
        // Entities must be added before the output fields are built from the builder below.
        addInputNodeEntities(logicalModelInput, outputTypes, internalStructure, unionEntityBuilder, flowEditSession);

        // Needs all union input entities added to the builder
        LoadInputUnionCompilerUtils.buildUnionEntityOutputFields(outputTypes, internalStructure, unionEntityBuilder);

        // Built only after both the input entities and the output fields are in the builder.
        UnionEntity unionEntity = unionEntityBuilder.build();

        // The returned model's root entity is the union entity itself; the input model passed in
        // is only used as the parent for each input's compile.
        LogicalModel lm = new LogicalModel(unionEntity);

        return lm;
    }

    /**
     * Builds a single physical entity whose connection reads the tables to union
     * from a temporary union file.
     */
    protected LogicalModel fastBeCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypes, InternalStructure internalStructure,
        FlowEditSession flowEditSession) throws LoomException
    {
        // As in beCompile, the input logical model must not already have an entity, or an
        // IllegalArgumentException is thrown.
        Preconditions.checkArgument(logicalModelInput.getEntity() == null);

        // The reloaded union stored by feCompile, whose generated inputs are written to the union
        // file.
        LoadInputUnion inputUnion = internalStructure.inputUnion;

        // Build union output fields
        Map<String, LogicalField> outputFields = LoadInputUnionCompilerUtils.buildUnionOutputFields(outputTypes, internalStructure, inputUnion.getId());

        // Update each input node with its own full file path
        int numOfInputs = getNumOfInputsToUnion(internalStructure);
        // For example, with 10 generated inputs and an override returning 3, only the first 3 are
        // written to the union file.
        List<InputUnionInput> materializedInputs = (inputUnion.getGeneratedInputs().size() > numOfInputs)
            ? inputUnion.getGeneratedInputs().subList(0, numOfInputs)
            : inputUnion.getGeneratedInputs();

        // Each input's filename is turned into an absolute path; a relative name is resolved
        // against the process's working directory.
        for (InputUnionInput input : materializedInputs)
        {
            Map<String, String> connectionAttrsFromNode = input.inputNode.getConnectionAttributes(ParameterScope.EMPTY);
            String fileName = connectionAttrsFromNode.getOrDefault("filename", "");
            File file = new File(fileName);
            connectionAttrsFromNode.put("filename", file.getAbsolutePath());
        }

        // Logs the count after trimming, so it matches the number of inputs written to the file.
        m_logger.info(String.format("Materialize %d inputs for input unions", materializedInputs.size()));

        // Both catch blocks throw, so this is non-null once the try block completes.
        File tempFilePath = null;

        try
        {
            // Convert the union node to an XML representation
            Marshaller jaxbTablesToInputUnionMarshaller = JaxbMarshallerFactory.createFormattedMarshaller(TablesToInputUnionCompiler.getJaxbContexts());
            // The XML is built from the trimmed input list and the union's output fields.
            JAXBElement<InputUnionType> inputUnionXml = TablesToInputUnionCompiler.getTablesToInputUnionText(inputUnion, materializedInputs, outputFields, ParameterScope.EMPTY);

            // The union id prefix ties the temp file's name to this union.
            String prefix = String.format("%s_", inputUnion.getId());
            Path tempPath;
            // A session with a non-empty id gets a session-scoped temp file; otherwise the
            // provider's general temp location is used.
            if (flowEditSession != null && !Strings.isNullOrEmpty(flowEditSession.getSessionId()))
            {
                tempPath = TempFileProvider.getInstance().getTempFile(flowEditSession.getSessionId(), prefix, ".txt");
            }
            else
            {
                tempPath = TempFileProvider.getInstance().getTempFile(prefix, ".txt");
            }
            // Marshalling happens inside the helper, which throws its own exception for marshal
            // failures.
            tempFilePath = createInputUnionTempFile(tempPath, jaxbTablesToInputUnionMarshaller, inputUnionXml);
        }
        catch (JAXBException jaxbException)
        {
            // Covers JAXB failures while creating the marshaller or building the XML element.
            throw new UnableToWriteXmlException(
                    new ServerStatusInfo(new TableauErrorCode(-2129571442),
                            TableauErrorSource.System, TableauStatusCode.UNKNOWN), jaxbException);
        }
        catch (IOException e)
        {
            // An I/O failure while writing the temp file is logged with its message and then
            // raised as a LoomIOException carrying a message key and the union's name. The
            // original exception is not attached.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(-378025391), TableauErrorSource.Configuration,
                    TableauStatusCode.ABORTED);
            m_logger.info("{} ({})", e.getMessage(), serverStatusInfo);
            throw new LoomIOException(serverStatusInfo,
                    "LoomIOFailedToCreateTempFileForInputUnionNodeMsg",
                    new Object[]{inputUnion.getName()});
        }

        Entity entity;

        // Use the first input node's entity, unwrapping calculated entities
        for(entity = buildFirstInputEntity(logicalModelInput, outputTypes, internalStructure, flowEditSession);
                entity instanceof CalculatedEntity;
                entity = ((CalculatedEntity) entity).getUnderlyingEntity())
        {
            // keep going down the chain
        }

        // The first physical entity in the chain should be the input node
        PhysicalEntity physicalEntity = (PhysicalEntity) entity;
        // The first input's connection serves as the template for the union's connection.
        Connection oldConnection = physicalEntity.getPhysicalModel().getConnection();

        // Copy the connection attributes and add the file containing all the tables to union
        Map<String, String> oldConnectionAttrs = oldConnection.getConnectionAttributes();
        // Copying into a new map keeps the put below from changing the first input's connection
        // attributes.
        Map<String, String> newConnectionAttrs = new HashMap<>();
        for(Entry<String, String> entry : oldConnectionAttrs.entrySet())
        {
            newConnectionAttrs.put(entry.getKey(), entry.getValue());
        }

        // The union connection differs from the first input's connection only by this attribute,
        // which points to the file listing the tables to union.
        newConnectionAttrs.put(attrAdditionaltablestounion, tempFilePath.getAbsolutePath());

        // Reuse the same connection name for the same input union
        String newConnectionName = unionConnectionNames.getOrDefault(inputUnion.getId(), UUID.randomUUID().toString());
        // The first fast compile of a union id stores a random name; later fast compiles of the
        // same id on this instance reuse it.
        unionConnectionNames.put(inputUnion.getId(), newConnectionName);

        // Only the name, caption and attributes are carried over to the new connection.
        Connection newConnection = Connection.builder()
            .setName(newConnectionName)
            .setCaption(oldConnection.getCaption())
            .setConnectionAttributes(newConnectionAttrs)
            .build();

        // The first input's relation supplies the original name and attributes for the union
        // relation.
        Relation oldRelation = physicalEntity.getPhysicalModel().getRelation();
        // The table name is the union id in square brackets; for example, id abc gives [abc].
        String newTableName = String.format("[%s]", inputUnion.getId());

        // Create a union table relation from the original relation's name and the new table name.
        Relation newRelation = new UnionTableRelation(inputUnion.getName(), oldRelation.getName(), newTableName, oldRelation.getAttributes());

        // The physical model combines the new connection with the union relation.
        PhysicalModelBuilder physicalModelBuilder = PhysicalModel.builder()
            .setConnection(newConnection)
            .setRelation(newRelation);

        // Only a connection and a relation are set on this model.
        PhysicalModel newPhysicalModel = physicalModelBuilder.build();

        // Keeps the first input's entity name but exposes the union's output fields and records
        // the union node's id.
        Entity unionEntity = PhysicalEntity.builder()
            .setName(physicalEntity.getName())
            .setPhysicalModel(newPhysicalModel)
            .setFields(outputFields)
            .addAssociatedNodeId(internalStructure.inputUnion.getId())
            .build();

        // Unlike beCompile, the result is a single physical entity, with no calculated child
        // entities.
        return new LogicalModel(unionEntity);
    }

    /**
     * Creates the temporary input union file
     *
     * @param tempInputUnionPath Temporary input union file path
     * @param jaxbMarshaller JAXB marshaller for inputUnionXml
     * @param inputUnionXml JAXB element for creating the input union
     * @return Temporary file path
     * @throws IOException
     * @throws UnableToWriteXmlException
     */
    private File createInputUnionTempFile(Path tempInputUnionPath,
                                         Marshaller jaxbMarshaller,
                                         JAXBElement<InputUnionType> inputUnionXml)
        throws IOException, UnableToWriteXmlException
    {
        // try-with-resources closes the stream even when marshalling fails. FileOutputStream
        // replaces any existing content at the path.
        try (FileOutputStream fos = new FileOutputStream(tempInputUnionPath.toFile()))
        {
            jaxbMarshaller.marshal(inputUnionXml, fos);
        }
        catch (JAXBException e)
        {
            // Marshalling errors here are reported with their own status code, separate from the
            // one used in fastBeCompile.
            throw new UnableToWriteXmlException(
                    new ServerStatusInfo(new TableauErrorCode(-1602677669),
                            TableauErrorSource.System, TableauStatusCode.UNKNOWN), e);
        }
        // Returns a File for the same path that was just written.
        return tempInputUnionPath.toFile();
    }
}
