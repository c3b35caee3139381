/*
 * Adapts the fields and type environment of a write-to-database step to the rules of the target
 * connection class. fixEntityForDatabaseSpecificQuirks rewrites an entity so that mixed-case field
 * names become lowercase calculated fields that reference the original names.
 * updateTypeEnvironmentForDatabaseSpecificQuirks makes the matching renames in the type
 * environment and adds errors for date columns, case-insensitive duplicate names and invalid
 * BigQuery names. generateFieldWithFixedWidth truncates a field with a LEFT expression, capped at
 * a per-class maximum, and addWarningsForSpatialColumns flags spatial columns. Problems go into
 * the caller's errors list instead of being thrown.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.exceptions.frontend.DateTypeFieldNotSupported;
import com.vallalor.loom.exceptions.frontend.DuplicateFieldNameForWriteToDatabase;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.InvalidFieldNameForGoogleBigQuery;
import com.vallalor.loom.exceptions.frontend.SpatialTypeFieldNotSupported;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class WriteToDatabaseCompilerUtils {

  // TODO : Move elsewere
  static final HashSet<String> CONNECTIONS_NEEDING_FIELDNAMES_IN_LOWERCASE =
      new HashSet<>(Arrays.asList(new String[] {"redshift"}));

  /**
   * Connection class identifiers that the sets and maps below are keyed on; lookups are
   * case-sensitive exact string matches against the caller's connectionClass.
   */
  static final String BIG_QUERY_CLASS_NAME = "bigquery";
  static final String REDSHIFT_CLASS_NAME = "redshift";
  static final String SNOWFLAKE_CLASS_NAME = "snowflake";
  static final String ORACLE_CLASS_NAME = "oracle";
  static final String MSSQL_CLASS_NAME = "sqlserver";
  static final String TERADATA_CLASS_NAME = "teradata";
  // Connections needing unique column names (compared case-insensitively).
  static final HashSet<String> CONNECTIONS_NEEDING_UNIQUE_CI_FIELDNAMES =
      new HashSet<>(
          Arrays.asList(
              new String[] {
                REDSHIFT_CLASS_NAME,
                SNOWFLAKE_CLASS_NAME,
                BIG_QUERY_CLASS_NAME
              }));

  // databases that do not support date type
  static final HashSet<String> CONNECTIONS_NOT_SUPPORTING_DATES =
      new HashSet<>(Arrays.asList(new String[] {ORACLE_CLASS_NAME}));

  // BigQuery column names
  static final String BIGQUERY_COLUMN_NAME_PATTERN_STRING = "^[_A-Za-z][_A-Za-z0-9]*";
  /**
   * Used with matches(), so the whole name must fit the pattern and at least one character is
   * required.
   */
  static final Pattern BIGQUERY_COLUMN_NAME_COMPILED_PATTERN =
      Pattern.compile(BIGQUERY_COLUMN_NAME_PATTERN_STRING);

  // Maximum string field width per db connection class
  private static final HashMap<String, Integer> MAX_STRING_FIELD_WIDTHS =
      new HashMap<String, Integer>() {
        {
          // Upper bound applied by generateFieldWithFixedWidth; classes not listed here get no
          // cap.
          put(MSSQL_CLASS_NAME, 3072);
          put(ORACLE_CLASS_NAME, 1000);
          put(TERADATA_CLASS_NAME, 1000);
        }
      };

  // Helper function to generate expression for field an apply it
  private static LogicalField generateFieldWithExpression(
      ExpressionCompiler fedExprCompiler,
      Node inputNode,
      Entity entity,
      String fieldName,
      LogicalField inputField,
      String expression,
      TypeEnvironment inputTypeEnv,
      List<NodePropertyError> errors)
      throws ExpressionError {
    // Types are provided through the node's default output endpoint
    OutputEndpoint endpoint = OutputEndpoint.of(inputNode.getId(), "Default");
    // The provider resolves field types in the compiled expression against inputTypeEnv, exposed
    // as the node's "Default" output endpoint.
    EnvironmentTypeProvider provider = new ClosedOperationTypeProvider(endpoint, inputTypeEnv);

    // Compile Expression
    NodeProperty nodeProperty = new NodeProperty(inputNode.getId(), "/expression");
    // Compile problems are expected to be appended to errors; the result is used even if errors
    // were added.
    CompiledExpression outputFieldCompiledExpression =
        fedExprCompiler.compileExpression(
            expression, nodeProperty, provider, ExpressionType.Scalar, errors);

    // Datatype, collation, nullability, constraints and node/field ids are copied from inputField,
    // so only the name and expression differ from the source field.
    CalculatedField calculatedField =
        new CalculatedFieldBuilder()
            .setName(fieldName)
            .setDatatype(inputField.getDatatype())
            .setCollation(inputField.getCollation())
            .setContainsNulls(inputField.isContainsNulls())
            .setConstraints(inputField.getConstraints())
            .setNodeId(inputField.getNodeId())
            .setFieldId(inputField.getFieldId())
            .setCompiledExpression(outputFieldCompiledExpression)
            .setExpression(expression)
            .setLookupFields(entity.getFields())
            .build();

    return calculatedField;
  }

  /**
   * Builds a calculated field whose name is the lowercased source name and whose value is a
   * reference to the source field. For example, "CustomerID" becomes a field named "customerid"
   * whose expression refers to "CustomerID".
   */
  public static LogicalField generateFieldWithLowercaseName(
      ExpressionCompiler fedExprCompiler,
      Node inputNode,
      Entity entity,
      LogicalField inputField,
      TypeEnvironment inputTypeEnv,
      List<NodePropertyError> errors)
      throws ExpressionError {
    // Uses the platform default locale for lowercasing, like the other toLowerCase calls in this
    // class.
    String outputFieldName = inputField.getName().toLowerCase();

    // The new field is an expression referencing the original field name
    String outputFieldNameExpression = LogicalField.nameToExpression(inputField.getName());

    return generateFieldWithExpression(
        fedExprCompiler,
        inputNode,
        entity,
        outputFieldName,
        inputField,
        outputFieldNameExpression,
        inputTypeEnv,
        errors);
  }

  /**
   * Returns inputField unchanged for a non-positive width; otherwise wraps the field in LEFT(name,
   * width) under the same name. For example, with dbClass "oracle" and width 4000 the width is
   * clamped to 1000, while width 500 stays 500. An unlisted class keeps the width as given.
   */
  public static LogicalField generateFieldWithFixedWidth(
      String dbClass,
      ExpressionCompiler fedExprCompiler,
      Node inputNode,
      Entity entity,
      LogicalField inputField,
      TypeEnvironment outputTypeEnv,
      int width,
      List<NodePropertyError> errors)
      throws ExpressionError {
    // Zero or negative widths mean no truncation, so no expression is compiled.
    if (width <= 0) {
      return inputField;
    }
    // getOrDefault with null leaves maxFieldWidth null for classes without a limit, which skips
    // the clamp below.
    Integer maxFieldWidth = MAX_STRING_FIELD_WIDTHS.getOrDefault(dbClass, null);
    if (maxFieldWidth != null && maxFieldWidth < width) {
      width = maxFieldWidth;
    }

    // Keeps the original name, so the truncated field replaces the source field under the same
    // key.
    String outputFieldName = inputField.getName();

    // The width is concatenated as a decimal literal, giving text such as LEFT (<field reference>,
    // 1000 ).
    String outputFieldNameExpression =
        "LEFT ("
            + LogicalField.nameToExpression(outputFieldName)
            + ", "
            + width
            + " )"; // TODO: Can we not hard code here?

    return generateFieldWithExpression(
        fedExprCompiler,
        inputNode,
        entity,
        outputFieldName,
        inputField,
        outputFieldNameExpression,
        outputTypeEnv,
        errors);
  }

  /**
   * Checks the reserved prefixes, then the length limit, then the character pattern. For example,
   * "_PARTITIONTIME" fails on the prefix, "1col" fails the pattern, and an empty string fails
   * because the pattern needs one character.
   */
  public static boolean isValidBigQueryFieldName(String fieldName) {
    // field names cannot start with _TABLE_, _FILE_ or _PARTITION
    if (fieldName.startsWith("_TABLE_")
        || fieldName.startsWith("_FILE_")
        || fieldName.startsWith("_PARTITION")) {
      // Prefix checks are case-sensitive, so "_table_x" passes this step and is then judged by the
      // pattern.
      return false;
    }
    // Must contain only letters (a-z, A-Z), numbers (0-9), underscores (_)
    // Must start with a letter or an underscore
    // Must be at most 128 characters
    if (fieldName.length() > 128) {
      return false;
    }
    if (!BIGQUERY_COLUMN_NAME_COMPILED_PATTERN.matcher(fieldName).matches()) {
      return false;
    }

    return true;
  }

  /**
   * Runs up to four independent passes chosen by connectionClass. The rename pass comes first so
   * the later checks see the lowercased names. The date and duplicate passes add errors without
   * changing the environment.
   */
  public static void updateTypeEnvironmentForDatabaseSpecificQuirks(
      TypeEnvironment outputTypeEnv, String connectionClass, List<NodePropertyError> errors) {
    // Fix case
    if (CONNECTIONS_NEEDING_FIELDNAMES_IN_LOWERCASE.contains(connectionClass)) {

      // Lower the field names in the TypeEnv, keeping the original name as alias.
      // Iterate over a copy since the TypeEnv is modified in the loop.
      Map<String, FieldType> originalFields = new HashMap<>();
      // The snapshot keeps the loop from iterating over entries that are removed and added during
      // the loop.
      originalFields.putAll(outputTypeEnv.getTypes());
      for (Map.Entry<String, FieldType> entry : originalFields.entrySet()) {
        FieldType originalFieldType = entry.getValue();
        // Keys in the snapshot are ignored; the new name comes from the FieldType's own name.
        String newFieldName = originalFieldType.name.toLowerCase();
        // Names that are already lowercase are left untouched, so they get no new lineage entry.
        if (!newFieldName.equals(originalFieldType.name)) {
          // update field lineage
          List<FieldType> newLineage = new ArrayList<>();
          if (originalFieldType.fieldLineage != null) {
            newLineage.addAll(originalFieldType.fieldLineage);
          }
          // The original type is appended last, so the lineage ends with the type that existed
          // just before the rename.
          newLineage.add(originalFieldType);

          // create new FieldType and update output type env
          FieldType newFieldType =
              new FieldType(
                  newFieldName,
                  originalFieldType.name, // Alias
                  originalFieldType.collation,
                  originalFieldType.typeRestrictions,
                  originalFieldType,
                  originalFieldType.endpointIntroduced,
                  originalFieldType.fieldId,
                  originalFieldType.semanticRole,
                  newLineage);
          // The mixed-case entry is removed before the lowercase one is added, so the environment
          // does not hold both names at once.
          outputTypeEnv.removeTypeAndMarkNotPresent(originalFieldType.name);
          outputTypeEnv.addNewType(newFieldType);
        }
      }
    }

    // Check for the date type in the schema of the table
    if (CONNECTIONS_NOT_SUPPORTING_DATES.contains(connectionClass)) {
      for (Map.Entry<String, FieldType> entry : outputTypeEnv.getTypes().entrySet()) {
        FieldType originalFieldType = entry.getValue();
        // Any field whose type restrictions cover the date union is reported, one error per field,
        // keyed by its environment name.
        if (originalFieldType.typeRestrictions.isSuperSetOf(TypeUnion.DATE_UNION)) {
          DateTypeFieldNotSupported error =
              new DateTypeFieldNotSupported(
                  new TableauErrorCode(2041090973), "WriteToDatabase", entry.getKey());
          errors.add(error);
        }
      }
    }

    // Check for duplicate field names, compared case-insensitively
    if (CONNECTIONS_NEEDING_UNIQUE_CI_FIELDNAMES.contains(connectionClass)) {
      // Stores lowercased names, so "Name" and "name" collide.
      HashSet<String> seenFieldNames = new HashSet<>();
      for (Map.Entry<String, FieldType> entry : outputTypeEnv.getTypes().entrySet()) {
        // Only the entry reached second in the map's iteration order is reported, so two clashing
        // names produce one error.
        if (!seenFieldNames.contains(entry.getKey().toLowerCase())) {
          seenFieldNames.add(entry.getKey().toLowerCase());
        } else {
          DuplicateFieldNameForWriteToDatabase error =
              new DuplicateFieldNameForWriteToDatabase(
                  new TableauErrorCode(314422706), "WriteToDatabase", entry.getKey());
          errors.add(error);
        }
      }
    }

    // Check for valid BigQuery field names
    if (connectionClass.equals(BIG_QUERY_CLASS_NAME)) {
      // Runs after the duplicate check, so a name can get both a duplicate error and an
      // invalid-name error.
      for (Map.Entry<String, FieldType> entry : outputTypeEnv.getTypes().entrySet()) {
        String fieldName = entry.getKey();
        if (!isValidBigQueryFieldName(fieldName)) {
          InvalidFieldNameForGoogleBigQuery error =
              new InvalidFieldNameForGoogleBigQuery(
                  new TableauErrorCode(132708131),
                  "WriteToDatabase",
                  fieldName);
          errors.add(error);
        }
      }
    }
  }

  /**
   * Adds one entry to errors for each spatial field, whatever the connection class; the
   * environment itself is not changed.
   */
  public static void addWarningsForSpatialColumns(
      TypeEnvironment outputTypeEnv, List<NodePropertyError> errors) {
    for (Map.Entry<String, FieldType> entry : outputTypeEnv.getTypes().entrySet()) {
      FieldType originalFieldType = entry.getValue();
      if (CompilerUtilities.isSpatialField(originalFieldType)) {
        SpatialTypeFieldNotSupported error =
            new SpatialTypeFieldNotSupported(
                new TableauErrorCode(-1728918698), "WriteToDatabase", entry.getKey());
        errors.add(error);
      }
    }
  }

  // Lowercases field names for connections that need it; system fields are skipped
  private static Entity fixCasingIssuesWithFieldNames(
      String connectionClass,
      ExpressionCompiler fedExprCompiler,
      Node node,
      Entity inputEntity,
      TypeEnvironment inputTypeEnv,
      List<NodePropertyError> errors)
      throws LoomException {

    // Connection classes that do not need lowercase names get the same entity object back.
    if (!CONNECTIONS_NEEDING_FIELDNAMES_IN_LOWERCASE.contains(connectionClass)) {
      return inputEntity;
    }
    ImmutableMap<String, LogicalField> inputFields = inputEntity.getFields();
    // Quick scan so that an entity with only lowercase names is returned as is, without building a
    // copy.
    if (inputFields.keySet().stream().anyMatch(x -> !x.toLowerCase().equals(x))) {
      CalculatedEntityBuilder calculatedEntityBuilder = new CalculatedEntityBuilder(inputEntity);
      for (Map.Entry<String, LogicalField> inputField : inputFields.entrySet()) {
        // System fields are neither renamed nor passed to addField here.
        if (inputField.getValue() instanceof SystemField) {
          continue;
        }
        String inputFieldName = inputField.getKey();
        if (!inputFieldName.toLowerCase().equals(inputFieldName)) {
          // The new field's name is the lowercased key, so it is added under that lowercase name
          // instead of the original.
          LogicalField newField =
              generateFieldWithLowercaseName(
                  fedExprCompiler, node, inputEntity, inputField.getValue(), inputTypeEnv, errors);
          // newField.getName() is used as the key so that the key and the field's name stay equal.
          calculatedEntityBuilder.addField(newField.getName(), newField);
        } else {
          calculatedEntityBuilder.addField(inputFieldName, inputField.getValue());
        }
      }
      return calculatedEntityBuilder.build();
    } else {
      return inputEntity;
    }
  }

  /**
   * Single entry point for entity-level fixes; at present it only delegates to the casing fix.
   */
  public static Entity fixEntityForDatabaseSpecificQuirks(
      String connectionClass,
      ExpressionCompiler fedExprCompiler,
      Node node,
      Entity inputEntity,
      TypeEnvironment inputTypeEnv,
      List<NodePropertyError> errors)
      throws LoomException {
    return fixCasingIssuesWithFieldNames(
        connectionClass, fedExprCompiler, node, inputEntity, inputTypeEnv, errors);
  }

  /**
   * Lets callers check whether the casing fixes above will apply to a given connection class.
   */
  public static boolean requiresLowerCaseFieldNames(String connectionClass) {
    return CONNECTIONS_NEEDING_FIELDNAMES_IN_LOWERCASE.contains(connectionClass);
  }
}
