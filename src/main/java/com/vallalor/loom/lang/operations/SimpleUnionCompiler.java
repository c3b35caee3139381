/*
 * Compiles a simple-union flow node in two passes. The frontend pass checks the inputs and
 * completes each input's field mappings so every input field is mapped. It then derives the
 * union's output field types by reconciling fields that share an output name across inputs. Next
 * it recompiles each input's mapped expressions, adding casts where needed, and records them in an
 * InternalStructure. The backend pass reads that structure and the output types back from
 * FrontendResults and builds a UnionEntity with one input entity per namespace and one opaque
 * output field per output column.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.NamespaceFieldMappings;
import com.vallalor.loom.doc.fileformat.v1.SimpleUnion;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.exceptions.frontend.NoFieldsInInputs;
import com.vallalor.loom.exceptions.frontend.NotAllInputsProvided;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntityBuilder;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operationHelpers.AbstractNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.HashedMap;

public class SimpleUnionCompiler
    extends AbstractNodeCompiler<SimpleUnionCompiler.InternalStructure> {

  /**
   * Shared by buildOutputFields and buildInternalStructure, which each compile every mapped input
   * expression once; both add compile problems to the caller's error list.
   */
  private final ExpressionCompiler fedExprCompiler;

  /**
   * Lets the node registry build this compiler for SimpleUnion nodes by pointing that class at
   * create.
   */
  @NodeRegistration
  public static Map<Class, CreationFunction> register() {
    return ImmutableMap.of(SimpleUnion.class, SimpleUnionCompiler::create);
  }

  public static SimpleUnionCompiler create(
      Node node,
      ExpressionCompiler fedExprCompiler,
      ConnectionMetadataProvider connectionMetadataProvider,
      DisplayProps displayProps,
      Optional<Authentication> authentication) {
    // Only the node and expression compiler are used; the cast fails with ClassCastException if
    // the node is not a SimpleUnion.
    return new SimpleUnionCompiler((SimpleUnion) node, fedExprCompiler);
  }

  public SimpleUnionCompiler(SimpleUnion simpleUnion, ExpressionCompiler fedExprCompiler) {
    // The required inputs are the namespace names from the union's mappings, in mapping order.
    super(true, getInputNodeList(simpleUnion), AbstractNodeCompiler.DEFAULT_NAME_LIST);
    this.fedExprCompiler = fedExprCompiler;
  }

  /**
   * Returns one native namespace name per mapping entry, keeping order and any repeats; no
   * mappings gives an empty list.
   */
  static ImmutableList<String> getInputNodeList(SimpleUnion simpleUnion) {
    List<NamespaceFieldMappings> unionNodes = simpleUnion.getNamespaceFieldMappings();
    List<String> unionInputNodeNames =
        unionNodes.stream()
            .map(nfm -> nfm.namespaceName.getNativeParameter())
            .collect(Collectors.toList());
    return ImmutableList.copyOf(unionInputNodeNames);
  }

  // Collects every bracketed field reference, e.g. [Sales], found in the expression.
  private ImmutableList<String> getFieldNamesFromExpression(String expression) {
    List<String> fields = new ArrayList<>();
    String currFieldExpression = expression;
    // Takes the first "[" through the first "]" after it inclusive, then continues after that "]",
    // so "[A] + [B]" yields "[A]" and "[B]". A text without any bracket yields an empty list.
    while (currFieldExpression.indexOf("[") != -1
        && currFieldExpression.indexOf("]", currFieldExpression.indexOf("[")) != -1) {
      int closeIndex = currFieldExpression.indexOf("]", currFieldExpression.indexOf("["));
      String field =
          currFieldExpression.substring(currFieldExpression.indexOf("["), closeIndex + 1);

      fields.add(field);
      // Cutting just past the closing bracket guarantees progress each round; a trailing "[" with
      // no later "]" ends the loop and is not returned.
      currFieldExpression = currFieldExpression.substring(closeIndex + 1);
    }

    return ImmutableList.copyOf(fields);
  }

  /**
   * Namespaces are visited in list order and outputFieldsSeenSoFar carries across them, so a field
   * from a later input is id-generated and reconciled against what earlier inputs produced under
   * the same output name. After all inputs, the input name column is added and any collation still
   * UNKNOWN is replaced, so callers get a complete, collation-resolved schema keyed by output
   * name.
   */
  private Map<String, FieldType> buildOutputFields(
      TypeNamespace inputNamespace,
      List<NamespaceFieldMappings> namespaceFieldMappings,
      NodeProperty nodeProperty,
      OutputEndpoint endpoint,
      List<NodePropertyError> errors)
      throws LoomException {

    // The keys of these maps refer to the output (alias) field names.
    Map<String, FieldType> outputFieldsSeenSoFar = new HashMap<>();
    Map<String, SemanticRole> outputFieldToSemanticRole = new HashedMap();

    for (NamespaceFieldMappings currNamespaceEntry : namespaceFieldMappings) {
      String inputNamespaceName = currNamespaceEntry.namespaceName.getNativeParameter();
      // The type environment must exist for every mapped namespace; it supplies field types for
      // lookups and for the type provider.
      TypeEnvironment inputTypeEnvi = inputNamespace.get(inputNamespaceName);

      // NOTE: we don't need an actual environment here since we're only building the output
      // fields of the union and need not build the output types (the runtime results of
      // the expressions in the current namespace).
      TypeEnvironment outputTypeEnvironment = new TypeEnvironment(false, (TypeEnvironment) null);

      EnvironmentTypeProvider typeProvider =
          createTypeProvider(inputTypeEnvi, outputTypeEnvironment, endpoint);

      // We build the output fields lazily, updating them as we loop through the fields
      // in each namespace.
      HashMap<String, String> fieldMappings = currNamespaceEntry.fieldMappings;
      for (Map.Entry<String, String> fieldMapEntry : fieldMappings.entrySet()) {
        String inputFieldName = fieldMapEntry.getKey();
        String outputFieldName = fieldMapEntry.getValue();

        // compile the field expression
        String inputExpression = inputFieldName;
        CompiledExpression compiledColumnExpression =
            fedExprCompiler.compileExpression(
                inputExpression, nodeProperty, typeProvider, ExpressionType.Scalar, errors);

        // create a FieldType for the expression
        // grab the set of all fields involved in the inputExpression
        Set<String> underlyingFieldNames = compiledColumnExpression.getFieldDependencies();

        // resolve the collation of the output field from the collations of all underlying
        // fields, starting from UNKNOWN.
        String outputFieldCollation = "UNKNOWN";
        // Each dependency's collation is folded into the running result, so an expression with no
        // field dependencies keeps "UNKNOWN" and is turned binary at the end of this method.
        for (String fieldName : underlyingFieldNames) {
          String fieldCollation = inputTypeEnvi.getType(fieldName).collation;
          outputFieldCollation =
              CollationUtils.resolveCollation(outputFieldCollation, fieldCollation);
        }

        // The bare field name from the mapping key is used to fetch the input's own field type,
        // which feeds the id, semantic role and lineage helpers below.
        FieldType inputFieldType =
            inputTypeEnvi.getType(LogicalField.expressionToName(inputFieldName));

        // The id helper sees the fields already produced, so the id can depend on whether another
        // input already supplied this output name.
        String fieldId =
            UnionCompilerUtils.generateUnionFieldId(
                inputNamespaceName,
                inputFieldType,
                outputFieldsSeenSoFar,
                endpoint.nodeId,
                inputFieldName,
                outputFieldName);

        SemanticRole semanticRole =
            UnionCompilerUtils.generateUnionSemanticRole(
                inputFieldType, outputFieldToSemanticRole, outputFieldName);

        List<FieldType> previousFields =
            UnionCompilerUtils.generateUnionPreviousFields(
                inputFieldType, outputFieldsSeenSoFar, outputFieldName);

        // create new outputFieldType WITHOUT a semantic role (to pass into reconcileFieldType)
        FieldType outputFieldType =
            new FieldType(
                outputFieldName,
                null,
                outputFieldCollation,
                compiledColumnExpression.getType(),
                null,
                endpoint,
                fieldId,
                null);

        // When an earlier input produced the same output name, reconciliation combines the two
        // types, so the stored type reflects every input seen so far rather than only the current
        // one.
        outputFieldType =
            UnionCompilerUtils.reconcileFieldType(outputFieldsSeenSoFar, outputFieldType);

        // Now create a new fieldType WITH a semantic role + lineage for the Union Builder
        outputFieldType =
            outputFieldType
                .toBuilder()
                .setFieldId(fieldId)
                .setSemanticRole(semanticRole)
                .setFieldLineage(previousFields)
                .build();

        // keep track of the FieldType we just generated
        outputFieldsSeenSoFar.put(outputFieldName, outputFieldType);
        // Roles are tracked separately because the role helper decides from previously chosen
        // roles, not from the FieldType map.
        outputFieldToSemanticRole.put(outputFieldName, semanticRole);
      }
    }

    // add in the input name column
    UnionCompilerUtils.insertInputNameColumn(outputFieldsSeenSoFar, endpoint);

    // Ensure no unknown collations remain by turning them into binary collations
    outputFieldsSeenSoFar =
        UnionCompilerUtils.updateUnknownCollationsToBinary(outputFieldsSeenSoFar, endpoint);
    return outputFieldsSeenSoFar;
  }

  /**
   * Must run after buildOutputFields, since each input field is reconciled against the finished
   * outputFields. Per mapping it compiles the input expression, compares its type with the
   * reconciled output type, and when they differ replaces the expression with a cast of the bare
   * field name and compiles that instead. The result maps namespace to output name to expression,
   * plus every output column.
   */
  private InternalStructure buildInternalStructure(
      String nodeId,
      TypeNamespace inputNamespace,
      String nodeName,
      List<NamespaceFieldMappings> namespaceFieldMappings,
      Map<String, FieldType> outputFields,
      TypeEnvironment outputFieldsTypeEnvironment,
      NodeProperty nodeProperty,
      OutputEndpoint endpoint,
      List<NodePropertyError> errors)
      throws LoomException {
    InternalStructure unionInternalStructure =
        new InternalStructure(nodeId, nodeName, nodeProperty);

    for (NamespaceFieldMappings currNamespaceEntry : namespaceFieldMappings) {
      TypeEnvironment inputTypeEnvironment =
          inputNamespace.get(currNamespaceEntry.namespaceName.getNativeParameter());
      TypeEnvironment outputTypeEnvironment = new TypeEnvironment(false, (TypeEnvironment) null);
      EnvironmentTypeProvider typeProvider =
          createTypeProvider(inputTypeEnvironment, outputTypeEnvironment, endpoint);

      HashMap<String, String> fieldMappings = currNamespaceEntry.fieldMappings;
      for (Map.Entry<String, String> fieldMapEntry : fieldMappings.entrySet()) {
        String inputFieldExpression = fieldMapEntry.getKey();
        String outputFieldName = fieldMapEntry.getValue();

        CompiledExpression compiledInputFieldExpression =
            fedExprCompiler.compileExpression(
                inputFieldExpression, nodeProperty, typeProvider, ExpressionType.Scalar, errors);

        // Named with the output name so reconcileFieldType can find the matching entry in
        // outputFields.
        FieldType inputFieldType =
            new FieldType(
                outputFieldName,
                compiledInputFieldExpression.getCollation(),
                compiledInputFieldExpression.getType(),
                null,
                endpoint,
                null);

        FieldType finalFieldType = UnionCompilerUtils.reconcileFieldType(outputFields, inputFieldType);

        // cast the input field to the reconciled output type when the types differ
        if (UnionCompilerUtils.needsTypeCast(finalFieldType, inputFieldType)) {
          String outputFieldTypeString =
              DataTypeCastUtils.getLoomTypeString(finalFieldType.typeRestrictions);
          // The cast is applied to the bare field name taken from the mapping key, not to the
          // mapping key text itself.
          String inputFieldName = LogicalField.expressionToName(inputFieldExpression);
          inputFieldExpression =
              DataTypeCastUtils.getCastExpression(inputFieldName, outputFieldTypeString);
          compiledInputFieldExpression =
              fedExprCompiler.compileExpression(
                  inputFieldExpression, nodeProperty, typeProvider, ExpressionType.Scalar, errors);
        }

        // Stored per namespace under the output name; a later mapping in the same namespace with
        // the same output name replaces the earlier entry.
        unionInternalStructure.addInputField(
            currNamespaceEntry.namespaceName.getNativeParameter(),
            outputFieldName,
            inputFieldExpression,
            compiledInputFieldExpression);
      }
    }

    // Output columns include the input name column added by buildOutputFields, which has no
    // per-input mapping here.
    for (Map.Entry<String, FieldType> outputFieldEntry : outputFields.entrySet()) {
      String outputFieldName = outputFieldEntry.getKey();
      unionInternalStructure.addColumn(outputFieldName, outputFieldEntry.getValue());
    }
    return unionInternalStructure;
  }

  /**
   * Definition that is used during the backend compilation to make a graph of fields and entities.
   */
  static class InternalStructure {
    public final String nodeId;
    public final String name;
    public final NodeProperty nodeProperty;

    /**
     * Namespace name to output field name to the expression text and its compiled form, filled by
     * addInputField.
     */
    Map<String, Map<String, UnionCompilerUtils.UnionInputColumn>> nameSpaceInputFieldMappings;
    /**
     * Output field name to its reconciled type, filled by addColumn.
     */
    Map<String, FieldType> outputColumns;

    public InternalStructure(String nodeId, String name, NodeProperty nodeProperty) {
      this.nodeId = nodeId;
      this.name = name;
      this.nameSpaceInputFieldMappings = new HashMap<>();
      this.nodeProperty = nodeProperty;
      this.outputColumns = new HashMap<>();
    }

    /**
     * The second argument is the key inside the namespace's map; buildInternalStructure passes the
     * output field name. The inner map is created on first use for each namespace.
     */
    public void addInputField(
        String namespaceName, String inputFieldName, String expr, CompiledExpression compiledExpr) {
      if (!this.nameSpaceInputFieldMappings.containsKey(namespaceName)) {
        this.nameSpaceInputFieldMappings.put(namespaceName, new HashMap<>());
      }
      UnionCompilerUtils.UnionInputColumn uic =
          new UnionCompilerUtils.UnionInputColumn(expr, compiledExpr);
      this.nameSpaceInputFieldMappings.get(namespaceName).put(inputFieldName, uic);
    }

    Map<String, Map<String, UnionCompilerUtils.UnionInputColumn>>
        getNameSpaceInputFieldMappings() {
      // Returns the stored map itself, which backendCompile iterates to build per-input entities.
      return nameSpaceInputFieldMappings;
    }

    NodeProperty getNodeProperty() {
      return nodeProperty;
    }

    public void addColumn(String colName, FieldType colType) {
      this.outputColumns.put(colName, colType);
    }

    public Map<String, FieldType> getOutputColumns() {
      return outputColumns;
    }
  }

  /**
   * Maps every bracketed reference to the expression that contains it; for example {"[A] + [B]"}
   * gives "[A]" and "[B]" both pointing to "[A] + [B]". If one reference occurs in several
   * expressions, whichever is iterated last wins.
   */
  private HashMap<String, String> buildNameExpressionMappings(Set<String> fieldExpressions) {
    HashMap<String, String> nameExpressionMappings = new HashMap<>();
    for (String fieldExpression : fieldExpressions) {
      List<String> fields = getFieldNamesFromExpression(fieldExpression);
      for (String field : fields) {
        nameExpressionMappings.put(field, fieldExpression);
      }
    }
    return nameExpressionMappings;
  }

  /**
   * Rebuilds each namespace's mappings from the input's actual fields. A field referenced by some
   * mapping expression keeps that expression and its output name; any other field maps its
   * nameToExpression form to its own name. Example: fields A and B with mapping {"[A]": "X"}
   * become "[A]" to "X" plus B's expression to "B". A mapping whose expression references no
   * existing field is dropped.
   */
  private List<NamespaceFieldMappings> buildNamespaceFieldMappings(
      TypeNamespace inputNamespace, SimpleUnion simpleUnion) {
    List<NamespaceFieldMappings> finalNamespaceFieldMappings = new ArrayList<>();
    for (NamespaceFieldMappings initialNamespaceFieldMapping :
        simpleUnion.getNamespaceFieldMappings()) {
      HashMap<String, String> finalFieldMappings = new HashMap<>();
      TypeEnvironment typeEnvironment =
          inputNamespace.typeEnvironments.get(
              initialNamespaceFieldMapping.namespaceName.getNativeParameter());

      Map<String, String> nameExpressionMappings =
          buildNameExpressionMappings(initialNamespaceFieldMapping.fieldMappings.keySet());
      for (Map.Entry<String, FieldType> type : typeEnvironment.getTypes().entrySet()) {
        // Fields are matched by wrapping the field name in brackets, the same form
        // getFieldNamesFromExpression returns.
        if (nameExpressionMappings.containsKey(String.format("[%s]", type.getKey()))) {
          String fieldExpression = nameExpressionMappings.get(String.format("[%s]", type.getKey()));
          finalFieldMappings.put(
              fieldExpression, initialNamespaceFieldMapping.fieldMappings.get(fieldExpression));
        } else {
          String fieldNameExpression = LogicalField.nameToExpression(type.getKey());
          finalFieldMappings.put(fieldNameExpression, type.getKey());
        }
      }

      NamespaceFieldMappings finalNamespaceFieldMapping =
          new NamespaceFieldMappings(
              initialNamespaceFieldMapping.namespaceName, finalFieldMappings);
      finalNamespaceFieldMappings.add(finalNamespaceFieldMapping);
    }
    return finalNamespaceFieldMappings;
  }

  /**
   * Throws NotAllInputsProvided when no inputs exist and NoFieldsInInputs when every input has an
   * empty type environment; it returns as soon as one input has a field.
   */
  private void precompileCheck(TypeNamespace inputNamespace, Node node) throws LoomException {
    if (inputNamespace.size() == 0) {
      throw new NotAllInputsProvided(
          new ServerStatusInfo(
              new TableauErrorCode(-545313797),
              TableauErrorSource.Content,
              TableauStatusCode.INVALID_ARGUMENT),
          node);
    }

    //  check that at least one input has a field
    for (TypeEnvironment input : inputNamespace.typeEnvironments.values()) {
      if (!input.getTypes().isEmpty()) {
        return;
      }
    }
    // if we reach here then all inputs are empty
    throw new NoFieldsInInputs(
        new ServerStatusInfo(
            new TableauErrorCode(766562081),
            TableauErrorSource.Content,
            TableauStatusCode.INVALID_ARGUMENT),
        node);
  }

  /**
   * Order matters: validate, complete the mappings, derive output types, then build the internal
   * structure that needs those types. The structure and output namespace are returned for
   * backendCompile.
   */
  @Override
  public FrontendResults<InternalStructure> frontendCompile(
      FrontendCompileContext frontendCompileContext, FlowEditSession flowEditSession)
      throws LoomException {

    TypeNamespace inputNamespace = frontendCompileContext.getInputNamespace();
    Node node = frontendCompileContext.getNode();
    List<NodePropertyError> errors = frontendCompileContext.getErrors();

    precompileCheck(inputNamespace, node);

    SimpleUnion simpleUnion = (SimpleUnion) node;

    // All output fields and type providers share this one endpoint named "Default" on this node.
    OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
    // Expression compile errors are reported against this node's "/expression" property.
    NodeProperty nodeProperty = new NodeProperty(node.getId(), "/expression");

    // Pre-process namespace field mappings so that every input field is mapped
    List<NamespaceFieldMappings> namespaceFieldMappings =
        buildNamespaceFieldMappings(inputNamespace, simpleUnion);
    Map<String, FieldType> outputFields =
        buildOutputFields(inputNamespace, namespaceFieldMappings, nodeProperty, endpoint, errors);

    // One type per output field name, since outputFields is keyed by name.
    TypeEnvironment outputTypeEnvironment = new TypeEnvironment(false, (TypeEnvironment) null);
    for (Map.Entry<String, FieldType> outputFieldEntry : outputFields.entrySet()) {
      outputTypeEnvironment.addNewType(outputFieldEntry.getValue());
    }

    InternalStructure unionInternalStructure =
        buildInternalStructure(
            node.getId(),
            inputNamespace,
            node.getName(),
            namespaceFieldMappings,
            outputFields,
            outputTypeEnvironment,
            nodeProperty,
            endpoint,
            errors);

    // build TypeNamespace for output
    TypeNamespace outputNamespace =
        new TypeNamespace(inputNamespace.parameterScope, outputTypeEnvironment);

    // Remove the connection metadata node properties.
    FlowNodeProperties filteredNodeProperties =
        frontendCompileContext
            .getNodeProperties()
            .removeProperties(node.getId(), SimpleConnectionMetadataProvider.keysTypes);

    return new FrontendResults<>(
        outputNamespace, unionInternalStructure, inputNamespace, null, filteredNodeProperties);
  }

  /**
   * Returns false because the frontend types are final for a union; nothing is refined.
   */
  @Override
  public boolean refineTypes(
      FrontendResults<InternalStructure> frontendResults, List<NodePropertyError> errors)
      throws LoomException {
    // no type refinement needed
    return false;
  }

  /**
   * Merges the fields of every input's logical model; when inputs share a field name, the one from
   * the namespace iterated last is kept.
   */
  private Map<String, LogicalField> getAllLogicalFields(
      LogicalModelNamespace logicalModelNamespace,
      Map<String, Map<String, UnionCompilerUtils.UnionInputColumn>> nameSpaceInputFieldMappings) {
    Map<String, LogicalField> logicalFieldsMap = new HashMap<>();
    for (Map.Entry<String, Map<String, UnionCompilerUtils.UnionInputColumn>> entry :
        nameSpaceInputFieldMappings.entrySet()) {
      String namespaceName = entry.getKey();
      LogicalModel prevNameSpace = logicalModelNamespace.get(namespaceName);
      logicalFieldsMap.putAll(prevNameSpace.getEntity().getFields());
    }
    return logicalFieldsMap;
  }

  @Override
  public LogicalModelNamespace backendCompile(
      LogicalModelNamespace logicalModelNamespace,
      FrontendResults<InternalStructure> frontendResults,
      FlowEditSession flowEditSession)
      throws LoomException {
    // The per-input expressions and output types stored by frontendCompile.
    Map<String, Map<String, UnionCompilerUtils.UnionInputColumn>> nameSpaceInputFieldMappings =
        frontendResults.nodeInfo.getNameSpaceInputFieldMappings();
    Map<String, FieldType> outputFields = frontendResults.outputTypes.getDefault().getTypes();

    UnionEntityBuilder ueb =
        (UnionEntityBuilder)
            UnionEntity.builder(frontendResults.nodeInfo.name)
                .addAssociatedNodeId(frontendResults.nodeInfo.nodeId);

    // This map will be used to infer the original node for both the output columns and the input
    // fields.
    // We will use the  input columns to generate this information since the output column
    // information --
    // minus requiredness -- exists in the input column information.
    Map<String, LogicalField> fieldsForOrdering = new HashMap<>();
    // For each field name, keeps one logical field across inputs: an entry with an undefined
    // original node id is replaced by any later one, and between two defined ids the one that
    // compares lower wins. For example ids "n2" then "n1" for the same name leave the "n1" field.
    for (Map.Entry<String, Map<String, UnionCompilerUtils.UnionInputColumn>> entry :
        nameSpaceInputFieldMappings.entrySet()) {
      LogicalModel inputNamespace = logicalModelNamespace.get(entry.getKey());
      for (Map.Entry<String, LogicalField> fieldEntry :
          inputNamespace.getEntity().getFields().entrySet()) {
        if (fieldsForOrdering.containsKey(fieldEntry.getKey())) {
          LogicalField currentFieldForColumnOrdering = fieldsForOrdering.get(fieldEntry.getKey());
          if (currentFieldForColumnOrdering.getOriginalNodeId()
              == LogicalField.UNDEFINED_NODEID) {
            fieldsForOrdering.put(fieldEntry.getKey(), fieldEntry.getValue());
          } else if (fieldEntry.getValue().getOriginalNodeId()
              != LogicalField.UNDEFINED_NODEID) {
            if (fieldEntry
                    .getValue()
                    .getOriginalNodeId()
                    .compareTo(currentFieldForColumnOrdering.getOriginalNodeId())
                < 0) {
              fieldsForOrdering.put(fieldEntry.getKey(), fieldEntry.getValue());
            }
          }
        } else {
          fieldsForOrdering.put(fieldEntry.getKey(), fieldEntry.getValue());
        }
      }
    }

    // One set is passed to every buildInputEntity call in turn, so each call can take into account
    // table names from namespaces handled before it.
    Set<String> tableNamesFromPreviousNamespaces = new HashSet<>();

    for (Map.Entry<String, Map<String, UnionCompilerUtils.UnionInputColumn>> entry :
        nameSpaceInputFieldMappings.entrySet()) {
      String namespaceName = entry.getKey();
      // map of input field names to input expr/compiled expression
      Map<String, UnionCompilerUtils.UnionInputColumn> inputFieldMappings = entry.getValue();
      LogicalModel inputNamespace = logicalModelNamespace.get(namespaceName);
      Entity inputEntity =
          UnionCompilerUtils.buildInputEntity(
              inputNamespace,
              namespaceName,
              inputFieldMappings,
              outputFields,
              ImmutableMap.copyOf(fieldsForOrdering),
              tableNamesFromPreviousNamespaces,
              frontendResults.nodeInfo.nodeId);
      ueb.addEntity(inputEntity);
    }

    Map<String, LogicalField> logicalFieldsMap =
        getAllLogicalFields(logicalModelNamespace, nameSpaceInputFieldMappings);
    // Each output column becomes an opaque field on this node, using the ordering map to pick an
    // original field per name.
    for (Map.Entry<String, FieldType> entry : outputFields.entrySet()) {
      String outputFieldName = entry.getKey();
      FieldType outputFieldType = entry.getValue();
      LogicalField outputEntry =
          CompilerUtilities.buildOpaqueField(
              frontendResults.nodeInfo.nodeId,
              outputFieldName,
              outputFieldType,
              ImmutableMap.copyOf(fieldsForOrdering));

      ueb.addOutputField(outputEntry);
    }

    UnionEntity unionEntity = ueb.build();

    LogicalModel lm = new LogicalModel(unionEntity);
    // The union's output is a namespace holding only this single logical model.
    return new LogicalModelNamespace(lm);
  }
}
