package com.vallalor.loom.lang.operationHelpers;

import com.google.common.base.Preconditions;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputRefreshOptions;
import com.vallalor.loom.exceptions.frontend.MissingFieldInInputToOutput;
import com.vallalor.loom.exceptions.frontend.MissingFieldInOutput;
import com.vallalor.loom.exceptions.frontend.MissingFieldsInInputToOutput;
import com.vallalor.loom.exceptions.frontend.MissingFieldsInOutput;
import com.vallalor.loom.exceptions.frontend.TypeMismatchInputToOutput;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestriction;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.nativeapi.presmodels.FieldPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.utils.FieldUtils;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Utility methods to help with running incrementally and checking/updating output schemas.
 */
public class OutputAppendUtils {
  /**
   * Used when the node supports incremental runs but carries no explicit options: full runs
   * create, incremental runs append, and incremental is off by default.
   */
  private static final OutputRefreshOptions DEFAULT_REFRESH_OPTIONS = new OutputRefreshOptions()
      .setIncrementalOutputOperationType(OutputOperationType.outputOperationTypeAppend)
      .setOutputOperationType(OutputOperationType.outputOperationTypeCreate)
      .setIsIncrementalDefault(false);

  /**
   * Determine if we should check output schemas against DB for this operation and if errors are recoverable. The order of preference for
   * determining incremental refresh options is as follows:
   * <ul>
   *   <li>output refresh options from the node properties</li>
   *   <li>default incremental refresh options (if the node supports incremental refresh)</li>
   * </ul>
   */
  public static SchemaCheckRequirements shouldCheckSchema(RunType runType, Map<String, NodeProperty> nodeProperties) {
    // With no properties there is nothing to compare against, so no check is made and anything
    // found would only warn.
    if (nodeProperties == null || nodeProperties.isEmpty()) {
      return new SchemaCheckRequirements(false, true);
    }

    boolean isIncremental = OutputRefreshUtils.getIsIncrementalFromProperties(nodeProperties, runType);
    boolean supportsIncremental = OutputRefreshUtils.nodeSupportsIncrementalFromProperties(nodeProperties);

    OutputRefreshOptions outputRefreshOptions = null;
    if (nodeProperties.containsKey(OutputRefreshUtils.OUTPUT_REFRESH_OPTIONS_KEY)) {
      outputRefreshOptions = (OutputRefreshOptions) nodeProperties.get(OutputRefreshUtils.OUTPUT_REFRESH_OPTIONS_KEY);
    } else if (supportsIncremental) {
      outputRefreshOptions = DEFAULT_REFRESH_OPTIONS;
    }
    // Neither explicit options nor incremental support, so there is no existing table to compare
    // against.
    if (outputRefreshOptions == null) {
      return new SchemaCheckRequirements(false, true);
    }
    // The schema is checked when either operation may write into an existing table, which is
    // anything other than Create. The incremental operation counts only when the node supports
    // incremental runs. For example, Create for full runs with Append for incremental gives true
    // only if incremental is supported.
    boolean shouldCheck = outputRefreshOptions.getOutputOperationType() != OutputOperationType.outputOperationTypeCreate
        || (supportsIncremental && outputRefreshOptions.getIncrementalOutputOperationType() != OutputOperationType.outputOperationTypeCreate);
    // Only the operation for the current run mode matters here. Create means the table is rebuilt,
    // so mismatches can only be warnings. Append or other operations make them real errors.
    boolean errorsAreRecoverable = isIncremental
        ? outputRefreshOptions.getIncrementalOutputOperationType() == OutputOperationType.outputOperationTypeCreate
        : outputRefreshOptions.getOutputOperationType() == OutputOperationType.outputOperationTypeCreate;
    return new SchemaCheckRequirements(shouldCheck, errorsAreRecoverable);
  }

  /** @return null if there's no connection, otherwise metadata of the existing table. */
  public static ListFieldsResultPresModel listExistingFields(
      IncrementalControl internalStructure,
      FlowEditSession flowEditSession,
      SimpleConnectionMetadataProvider connectionMetadataProvider) {
    // Without a connection or provider there is no table to inspect, so callers must handle null.
    if (internalStructure.getConnection() == null || connectionMetadataProvider == null) {
      return null;
    }

    ListFieldsParamsPresModel listFieldsParams = new ListFieldsParamsPresModel();
    listFieldsParams.connectionId = internalStructure.getConnectionId();
    // The attributes are copied, so the edits below do not touch the connection's own map.
    listFieldsParams.connectionAttributes = new HashMap<>(internalStructure.getConnection().getConnectionAttributes());
    // If access_mode is part of the connection attributes, always set it to readonly.
    if (listFieldsParams.connectionAttributes.containsKey("access_mode")) {
      listFieldsParams.connectionAttributes.put("access_mode", "readonly");
    }
    // Disable the metadata cache so listFields always fetches the latest metadata.
    listFieldsParams.connectionAttributes.put(":disable-metadata-cache", "yes");
    listFieldsParams.table = internalStructure.getTableName();

    ListFieldsResultPresModel result = connectionMetadataProvider.listFields(listFieldsParams, flowEditSession);
    // The connection is closed as soon as the fields are listed, and the result is returned after
    // that.
    SimpleConnectionMetadataProvider.closeConnection(listFieldsParams.connectionId, flowEditSession);
    return result;
  }

  private static void addNullFieldToTypeEnvironment(
      Node node,
      TypeEnvironment typeEnvironment,
      String fieldName,
      TypeUnion maestroType,
      String collation) {
    TypeRestriction typeRestriction = new TypeRestriction(maestroType, null);
    TypeRestrictions typeRestrictions = new TypeRestrictions(typeRestriction);
    // Every added field is attributed to this node's "Default" output endpoint.
    OutputEndpoint endpoint = new OutputEndpoint(node.getId(), "Default");
    FieldType newField = new FieldType(
        fieldName,
        fieldName,
        collation,
        typeRestrictions,
        null,
        endpoint,
        null,
        null,
        null);
    typeEnvironment.addNewType(newField);
  }

  private static void addMissingDBFieldsToFlow(
      Node node,
      FieldPresModel[] fields,
      TypeEnvironment inputTypeEnvironment,
      TypeEnvironment outputTypeEnvironment,
      boolean requiresLowerCaseFieldNames,
      List<NodePropertyError> errors,
      String errorProperty,
      boolean isWarning) {
    Map<String, FieldType> inputFields = inputTypeEnvironment.getTypes();
    if (requiresLowerCaseFieldNames) {
      // Lets a database name such as "name" match a flow field "Name" when the target folds names
      // to lower case.
      Map<String, FieldType> caseInsensitiveMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      caseInsensitiveMap.putAll(inputFields);
      inputFields = caseInsensitiveMap;
    }
    for (FieldPresModel databaseField : fields) {
      FieldType flowField = inputFields.getOrDefault(databaseField.name, null);
      TypeUnion maestroType = FieldUtils.findMaestroType(databaseField.dataType);
      if (flowField == null) {
        // Added with the database's own type and collation so the output carries the column even
        // though the flow supplies no values for it.
        addNullFieldToTypeEnvironment(node, outputTypeEnvironment, databaseField.name, maestroType, databaseField.collation);
      }
    }
  }

  /** @return TypeMismatchInputToOutput if flowField type does not match database type, otherwise null.*/
  protected static TypeMismatchInputToOutput checkTypeMismatchError(
      FieldType flowField,
      FieldPresModel databaseField,
      String errorProperty,
      boolean isWarning) {
    TypeUnion maestroType = FieldUtils.findMaestroType(databaseField.dataType);
    if (!flowField.typeRestrictions.containsIntersectingTypes(maestroType)) {
      return new TypeMismatchInputToOutput(
          new TableauErrorCode(-932719668),
          isWarning,
          databaseField.name,
          flowField.typeRestrictions.getBasicType().loomTypeStr,
          maestroType.basicTypes().get(0).loomTypeStr,
          errorProperty);
    }
    return null;
  }

  private static void removeMissingDBFieldsFromFlow(
      FieldPresModel[] fields,
      TypeEnvironment inputTypeEnvironment,
      TypeEnvironment outputTypeEnvironment,
      boolean requiresLowerCaseFieldNames,
      List<NodePropertyError> errors,
      String errorProperty) {
    for (Map.Entry<String, FieldType> flowField : inputTypeEnvironment.getTypes().entrySet()) {
      boolean foundFieldInDatabase = false;
      // Flow names are lower-cased to match the database, and that lower-cased name is the one
      // removed from the output. Without lower-casing, matching is exact and case-sensitive.
      String flowFieldName = requiresLowerCaseFieldNames ? flowField.getKey().toLowerCase() : flowField.getKey();

      for (FieldPresModel existingField : fields) {
        if (!flowFieldName.equals(existingField.name)) {
          continue;
        }

        TypeUnion maestroType = FieldUtils.findMaestroType(existingField.dataType);
        if (!flowField.getValue().typeRestrictions.containsIntersectingTypes(maestroType)) {
          // Type mismatches found here are always recorded as errors, never warnings, whatever the
          // schema check requirements say.
          TypeMismatchInputToOutput error = checkTypeMismatchError(flowField.getValue(), existingField, errorProperty, false);
          if (error != null) {
            errors.add(error);
          }
        }
        // Only the first database field with a matching name is considered.
        foundFieldInDatabase = true;
        break;
      }

      if (!foundFieldInDatabase) {
        outputTypeEnvironment.removeTypeAndMarkNotPresent(flowFieldName);
      }
    }
  }

  /**
   * Update TypeEnvironment for inputTypeEnvironment with a presModel of an existing database table.
   *
   * <ol>
   * <li>If a field present in the presModel of the database table is not in the input type environment then it is added to the output
   * type environment with type Null.</li>
   * <li> If a field is present in the input type environment but not the presModel of the database table then the output type environment
   * will remove that field and mark it as not present in the output operation.</li>
   * </ol>
   *
   * @param node given node to create column names for
   * @param existingFields list of the columns from the database about an existing table
   * @param inputTypeEnvironment the input schema type environment
   * @param outputTypeEnvironment the output schema type environment to be updated that will contain all incremental node's derived schema fields
   * @param requiresLowerCaseFieldNames should create lowercase field names
   * @param errors list of errors accumulated during the schema change to output to the user
   * @param ignoreMissingDBFields set to true to skip adding database fields that are missing from the input
   */
  public static void updateOutputTypeEnvironment(
      Node node,
      FieldPresModel[] existingFields,
      TypeEnvironment inputTypeEnvironment,
      TypeEnvironment outputTypeEnvironment,
      boolean requiresLowerCaseFieldNames,
      List<NodePropertyError> errors,
      String errorProperty,
      boolean ignoreMissingDBFields) {
    Preconditions.checkNotNull(existingFields, "presModel fields should not be null");
    Preconditions.checkNotNull(inputTypeEnvironment, "inputTypeEnvironment should not be null");
    Preconditions.checkNotNull(errors, "errors list should not be null");
    Preconditions.checkNotNull(errorProperty, "errorProperty should not be null");

    // Both steps only read the input environment and write the output environment, so the order
    // does not change which fields are removed or added.
    removeMissingDBFieldsFromFlow(
        existingFields,
        inputTypeEnvironment,
        outputTypeEnvironment,
        requiresLowerCaseFieldNames,
        errors,
        errorProperty);

    // When skipped, columns that exist only in the database stay out of the output schema.
    if (!ignoreMissingDBFields) {
      addMissingDBFieldsToFlow(
          node,
          existingFields,
          inputTypeEnvironment,
          outputTypeEnvironment,
          requiresLowerCaseFieldNames,
          errors,
          errorProperty,
          false);
    }
  }

  /**
   * Reports schema differences between the flow input and an existing table without changing any
   * type environment. Names are compared exactly, with no case folding.
   */
  public static void checkForMismatchedFields(
      ListFieldsResultPresModel fields,
      TypeEnvironment inputTypeEnvironment,
      List<NodePropertyError> errors,
      String errorProperty,
      boolean ignoreMissingDBFields,
      boolean isDebugWarning) {
    Preconditions.checkNotNull(fields, "presModel fields should not be null");
    Preconditions.checkNotNull(inputTypeEnvironment, "inputTypeEnvironment should not be null");
    Preconditions.checkNotNull(errors, "errors list should not be null");
    Preconditions.checkNotNull(errorProperty, "errorProperty should not be null");

    // Check for fields in the DB output that are not in the input.
    List<String> missingInput = new ArrayList<>();
    // Database columns missing from the input are reported only when missing database fields are
    // not being ignored.
    if (!ignoreMissingDBFields) {
      for (FieldPresModel existingField : fields.fields) {
        if (!inputTypeEnvironment.getTypes().containsKey(existingField.name)) {
          missingInput.add(existingField.name);
        }
      }
    }
    // One name gives the singular error; several are joined, for example "a, b", into the plural
    // error.
    if (missingInput.size() == 1) {
      errors.add(new MissingFieldInInputToOutput(
          new TableauErrorCode(-882936173),
          isDebugWarning,
          missingInput.get(0),
          errorProperty));
    } else if (missingInput.size() > 1) {
      errors.add(new MissingFieldsInInputToOutput(
          new TableauErrorCode(-253830641),
          isDebugWarning,
          String.join(", ", missingInput),
          errorProperty));
    }

    // Check for fields in the input that are not in the DB output and report any type errors.
    List<String> missingOutput = new ArrayList<>();
    for (Map.Entry<String, FieldType> inputField : inputTypeEnvironment.getTypes().entrySet()) {
      boolean foundField = false;

      for (FieldPresModel existingField : fields.fields) {
        if (!inputField.getKey().equals(existingField.name)) {
          continue;
        }

        foundField = true;
        // Type mismatches honour isDebugWarning here, unlike the update path.
        TypeMismatchInputToOutput typeError = checkTypeMismatchError(inputField.getValue(), existingField, errorProperty, isDebugWarning);
        if (typeError != null) {
          errors.add(typeError);
        }
        break;
      }

      if (!foundField) {
        missingOutput.add(inputField.getKey());
      }
    }

    // Same singular/plural split as above, for input fields the table lacks.
    if (missingOutput.size() == 1) {
      errors.add(new MissingFieldInOutput(
          new TableauErrorCode(2021300612),
          isDebugWarning,
          missingOutput.get(0),
          errorProperty));
    } else if (missingOutput.size() > 1) {
      errors.add(new MissingFieldsInOutput(
          new TableauErrorCode(1742252702),
          isDebugWarning,
          String.join(", ", missingOutput),
          errorProperty));
    }
  }

  /**
   * Result of shouldCheckSchema. warnOnly means schema problems are reported as warnings rather
   * than blocking the run.
   */
  public static class SchemaCheckRequirements {
    private final boolean shouldCheckSchema;
    private final boolean warnOnly;

    protected SchemaCheckRequirements(boolean shouldCheckSchema, boolean warnOnly) {
      this.shouldCheckSchema = shouldCheckSchema;
      this.warnOnly = warnOnly;
    }

    public boolean shouldCheck() {
      return shouldCheckSchema;
    }

    public boolean warnOnly() {
      return warnOnly;
    }

    /**
     * The output schema is changed only when checking is required and errors are not recoverable.
     */
    public boolean shouldChange() {
      return shouldCheck() && !warnOnly();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      SchemaCheckRequirements that = (SchemaCheckRequirements) o;
      return shouldCheckSchema == that.shouldCheckSchema && warnOnly == that.warnOnly;
    }

    @Override
    public int hashCode() {
      return Objects.hash(shouldCheckSchema, warnOnly);
    }
  }
}
