/*
 * Builds one union query that profiles selected fields, then folds the query's result rows into a
 * column signature. queryForAnalysis picks the user fields named in fieldsToSuggest and works out
 * a shared cast type. For each field it unions a sampled value-count branch, a COUNTD cardinality
 * branch and a null-count branch, and it adds one table row-count branch. Each branch yields
 * COLUMN_ID, Dimension and Measure columns: COLUMN_ID holds the field's index, and Dimension holds
 * either a field value or a marker string. update reads the rows back into nodeSignature using
 * fieldsToAnalyze and mergedColumnType, which queryForAnalysis sets, so it must run first;
 * getResult then fills in missing null counts.
 */
package com.vallalor.loom.analyzers.adpAnalyzers;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.adp.suggestions.SuggestionAnalyzerResult;
import com.vallalor.loom.adp.suggestions.datastructures.ColumnSignature;
import com.vallalor.loom.adp.suggestions.datastructures.DomainCount;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.utils.AnalyzerHelpers;
import com.vallalor.loom.analyzers.utils.samplingMethods.RandomSampling;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.FieldClassification;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntityBuilder;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.api.types.TypeConverter;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.backend.entityTransforms.EntityColumnReducer;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionIsNullFilter;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class SamplingBasedSuggestionAnalyzer<T extends SuggestionAnalyzerResult> extends SuggestionAnalyzerBase<T> {
  /**
   * String forms of booleans that convertToBoolean maps, case-insensitively, to true and false.
   */
  private static final String TRUE_VALUE_FROM_DATABASE = "t";
  private static final String FALSE_VALUE_FROM_DATABASE = "f";

  /**
   * The random suffix keeps this column name distinct from user field names; each result row
   * carries the index of its field in fieldsToAnalyze here.
   */
  static final String COLUMN_ID = "ColumnId_" + UUID.randomUUID().toString();
  // The cardinality of the column.
  private static final String CARDINALITY = "Cardinality_" + UUID.randomUUID().toString();
  /**
   * Quoting makes the marker a string literal in the expression, so cardinality rows hold
   * CARDINALITY in Dimension, and update compares against the unquoted name.
   */
  private static final String CARDINALITY_EXPRESSION = "'" + CARDINALITY + "'";
  // Number of null values in the column.
  private static final String NULLS = "NullCount_" + UUID.randomUUID().toString();
  private static final String NULLS_EXPRESSION = "'" + NULLS + "'";
  // The row count of the table.
  protected static final String ROWS = "RowCount_" + UUID.randomUUID().toString();
  private static final String ROWS_EXPRESSION = "'" + ROWS + "'";
  /**
   * Index written on the row-count row, since that row belongs to no field; update tests for it
   * before indexing fieldsToAnalyze.
   */
  protected static final int FIELD_INDEX_TABLE = -1;

  /**
   * Row limit applied to each field's value-count branch.
   */
  private final Long sampleSize;
  private final static int DEFAULT_SAMPLE_SIZE = 100;
  final ExpressionCompiler expressionCompiler;
  /**
   * Set while building the query; position i is the COLUMN_ID value written for that field's
   * branches, and update uses it to map rows back to fields.
   */
  List<LogicalField> fieldsToAnalyze;
  /**
   * Null when no cast is needed; set by createUnionModel and read by update to undo the cast on
   * returned values.
   */
  private String mergedColumnType = null;


  public SamplingBasedSuggestionAnalyzer (List<String> fieldsToSuggest, Long sampleSize, AnalysisContext analysisContext,
                                          ExpressionCompiler expressionCompiler) {
    super(fieldsToSuggest, analysisContext);
    this.sampleSize = (sampleSize == null) ? (long) DEFAULT_SAMPLE_SIZE : sampleSize;
    this.expressionCompiler = expressionCompiler;
  }

  public static SuggestionAnalyzerBase createAnalyzer(SuggestionContext suggestionContext, AnalysisContext analysisContext) {
    // A non-positive sample size falls back to the default sample size.
    long sampleSize = suggestionContext.getSampleSize();
    return new SamplingBasedSuggestionAnalyzer<>(suggestionContext.getFields(),
            sampleSize > 0 ? sampleSize : null, analysisContext,
            LoomCompiler.getFederationCompiler());
  }

  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Only strings carry a collation here, so non-string fields add nothing to the collation
   * tracking in reconcileFieldType.
   */
  String getFieldCollation(LogicalField field) {
    if (field.getDatatype().equals("string")) {
      return field.getCollation();
    }
    return null;
  }

  /**
   * Returns the type all fields should be cast to when their datatypes or string collations differ, or null when no
   * cast is needed.
   */
  private String reconcileFieldType(List<LogicalField> fields) {
    boolean hasTypeChange = false;
    // The merged type starts as "string", so any field of another type counts as a type change and
    // is passed to DataTypeCastUtils.reconcileTypes together with "string".
    String mergedColumnType = "string";
    String mergedColumnCollation = null;
    for (LogicalField currentField : fields) {
      if (mergedColumnType == null) {
        mergedColumnType = currentField.getDatatype();
        mergedColumnCollation = getFieldCollation(currentField);
      } else {
        // mergedColumnType != null
        if (mergedColumnCollation == null)
          mergedColumnCollation = getFieldCollation(currentField);
        // Example: two string fields with collations A and B. The first sets the collation to A
        // and matches it. The second differs from A, so the method returns "string".
        if (!mergedColumnType.equals(currentField.getDatatype())) {
          hasTypeChange = true;
          mergedColumnType = DataTypeCastUtils.reconcileTypes(mergedColumnType, currentField.getDatatype());
          // After a datatype change the merged collation becomes "binary", and later string fields
          // are compared against it.
          mergedColumnCollation = "binary";
        }
        else if (currentField.getDatatype().equals("string")
              && !mergedColumnCollation.equals(currentField.getCollation())) {
          // Same string type but a different collation
          hasTypeChange = true;
          mergedColumnType = currentField.getDatatype();
        }
      }
    }

    // Null means every field was a string with one collation, which createUnionModel and update
    // treat as no cast.
    return (hasTypeChange ? mergedColumnType : null);
  }

  /**
   * Groups by the field, renamed to Dimension, and by the sampling column, counting rows per
   * group; the row limit caps this branch at sampleSize rows, for example 100 when no size was
   * given.
   */
  private Entity createDomainCountEntity(Entity base, String name) {
    OutputEndpoint outputEndpoint = OutputEndpoint.of("SuggestionAnalyzerQuery");

    Map<String, String> dimensions =
            ImmutableMap.of("Dimension", LogicalField.nameToExpression(name),
                    AnalyzerHelpers.SAMPLING_EXPR_TEMP_COL_NAME,
                    LogicalField.nameToExpression(AnalyzerHelpers.SAMPLING_EXPR_TEMP_COL_NAME));
    Map<String, String> measures = ImmutableMap.of("Measure", "COUNT(1)");
    try {
      Entity ret = EntityTransformer.addAggregation(
              outputEndpoint,
              base,
              expressionCompiler,
              dimensions,
              measures);

      return CalculatedEntity.assureCalculatedBuilder(ret)
              .setRowLimit(sampleSize)
              .build();
    } catch (LoomException loomException) {
      // Turns the checked LoomException into a runtime exception, keeping it as the cause.
      throw new LoomRuntimeException(new TableauErrorCode(-1430672197), loomException);
    }
  }

  /**
   * Calculation of cardinality of {@code field} in the given {@code inputEntity} {@link Entity}, as COUNTD.
   * @param field Field to calculate cardinality of.
   * @param inputEntity Entity containing {@code field}.
   * @param fieldIndex Index of field in {@code fieldsToAnalyze}.
   * @return Entity calculating cardinality of {@code field}.
   */
  Entity cardinalityAggregation(LogicalField field, Entity inputEntity, int fieldIndex, OutputEndpoint outputEndpoint) {
    try {
      Map<String, String> measure = ImmutableMap.of("Measure", String.format("COUNTD(%s)",
              field.nameAsExpression()));
      Entity aggEntity = EntityTransformer.addAggregation(outputEndpoint, inputEntity, expressionCompiler,
              ImmutableMap.of(), measure);

      Entity calcEntity = CalculatedEntity.assureCalculatedBuilder(aggEntity)
              .build();
      // Adds the field index and the quoted CARDINALITY marker, so the single aggregate row reads
      // as index, marker, COUNTD value.
      calcEntity = addInformationalColumns(calcEntity, fieldIndex, CARDINALITY_EXPRESSION, outputEndpoint);
      return calcEntity;
    } catch (Exception ex) {
      throw new RuntimeException("Failed to build cardinality clause for PrimaryKeySuggestionAnalyzer query");
    }
  }

  /**
   * Calculation of NULL count of {@code field} in the given {@code inputEntity} {@link Entity}: the number of rows
   * where {@code field} is NULL.
   */
  Entity nullAggregation(LogicalField field, Entity inputEntity, int fieldIndex, OutputEndpoint outputEndpoint) {
    try {
      Map<String, String> nullMeasure = ImmutableMap.of("Measure", "COUNT(1)");
      // Keeps only rows where the field is null, so the following COUNT(1) counts nulls.
      InteractionFilter filter = new InteractionIsNullFilter(field.getName());

      Entity nullFilterEntity = EntityTransformer.addFilter(outputEndpoint, inputEntity, filter, expressionCompiler);
      Entity aggEntity = EntityTransformer.addAggregation(outputEndpoint, nullFilterEntity, expressionCompiler,
              ImmutableMap.of(), nullMeasure);
      Entity calcEntity = CalculatedEntity.assureCalculatedBuilder(aggEntity)
              .build();
      // Tags the row with the field index and the NULLS marker, which tryParseAsAggregate
      // recognises.
      calcEntity = addInformationalColumns(calcEntity, fieldIndex, NULLS_EXPRESSION, outputEndpoint);
      return calcEntity;
    } catch (Exception ex) {
      throw new RuntimeException("Failed to build null clause for PrimaryKeySuggestionAnalyzer query");
    }
  }

  /**
   * Counts all rows of the entity it is given and tags that row with FIELD_INDEX_TABLE and the
   * ROWS marker.
   */
  Entity tableRowCountAggregation(Entity inputEntity, OutputEndpoint outputEndpoint) {
    try {
      Map<String, String> tableMeasure = ImmutableMap.of("Measure", "COUNT(1)");

      Entity aggEntity = EntityTransformer.addAggregation(outputEndpoint, inputEntity, expressionCompiler,
              ImmutableMap.of(), tableMeasure);
      Entity calcEntity = CalculatedEntity.assureCalculatedBuilder(aggEntity)
              .build();
      calcEntity = addInformationalColumns(calcEntity, FIELD_INDEX_TABLE, ROWS_EXPRESSION, outputEndpoint);
      return calcEntity;
    } catch (Exception ex) {
      throw new RuntimeException("Failed to build row count clause for PrimaryKeySuggestionAnalyzer query");
    }
  }

  /**
   * In aggregate branches Dimension holds a marker literal rather than a field value, which lets
   * update tell these rows apart from sampled values.
   */
  private Entity addInformationalColumns(Entity entity, int fieldIndex, String countType, OutputEndpoint outputEndpoint)
          throws NodePropertyError, ConflictingExpressionType {
    entity = EntityTransformer.addColumn(outputEndpoint, entity, COLUMN_ID, String.valueOf(fieldIndex),
            expressionCompiler, null);
    entity = EntityTransformer.addColumn(outputEndpoint, entity, "Dimension", countType, expressionCompiler, null);
    return entity;
  }

  /**
   * For n analysed fields the union holds 3n+1 branches, for example 7 for two fields.
   */
  private Entity createUnionModel(Entity base) {
    UnionEntityBuilder ueb = UnionEntity.builder("SuggestionAnalyzerQuery");
    OutputEndpoint outputEndpoint = OutputEndpoint.of("SuggestionAnalyzerQuery");

    try {
      // Must run before reconcileFieldType, which reads fieldsToAnalyze.
      collectFieldsToAnalyze(base);
      mergedColumnType = this.reconcileFieldType(fieldsToAnalyze);
      // The sampling column is added once, and every value-count branch is built on top of it.
      Entity samplingEntity = AnalyzerHelpers.addSamplingColumnToEntity(base, "",
              AnalyzerHelpers.SAMPLING_EXPR_TEMP_COL_NAME,
              new RandomSampling(), expressionCompiler, outputEndpoint, false);

      for (int i = 0; i < fieldsToAnalyze.size(); ++i) {
        LogicalField field = fieldsToAnalyze.get(i);
        Entity inputEntity = samplingEntity;

        // Every domain-count branch feeds the same union columns, so each field is cast to the
        // merged type when the types differ; a field of that type needs no cast.
        if (mergedColumnType != null && !mergedColumnType.equals(field.getDatatype())) {
          inputEntity = EntityTransformer.addTypeCastToColumn(outputEndpoint, inputEntity, field.getName(),
                  mergedColumnType, expressionCompiler);
        }
        inputEntity = createDomainCountEntity(inputEntity, field.getName());
        // Added after the aggregation so the field index survives the grouping.
        inputEntity = EntityTransformer.addColumn(outputEndpoint, inputEntity, COLUMN_ID, String.valueOf(i),
                expressionCompiler, null);
        ueb.addEntity(inputEntity);
        // Cardinality and null branches are built on base rather than the cast sampling entity, so
        // they see the field in its original type.
        ueb.addEntity(cardinalityAggregation(field, base, i, outputEndpoint));
        ueb.addEntity(nullAggregation(field, base, i, outputEndpoint));

        // Add the output fields that are part of the union on the first loop iteration.
        if (i == 0) {
          for (LogicalField outputField : inputEntity.getFields().values()) {
            if (!outputField.getName().equals(AnalyzerHelpers.SAMPLING_EXPR_TEMP_COL_NAME)) {
              ueb.addOutputField(outputField);
            }
          }
        }
      }

      Entity rowCountEntity = tableRowCountAggregation(base, outputEndpoint);
      ueb.addEntity(rowCountEntity);
    } catch (Exception ex) {
      throw new RuntimeException("Failed to group queries into a union query", ex);
    }
    Entity unionEntity = CalculatedEntity.assureCalculatedBuilder(ueb.build()).build();

    return EntityColumnReducer.ReduceColumn(unionEntity);
  }

  /**
   * Keeps user-classified fields of base whose names appear in fieldsToSuggest, in base's
   * iteration order, which fixes the indices; repeated names in fieldsToSuggest do not repeat
   * fields.
   */
  void collectFieldsToAnalyze(Entity base) {
    fieldsToAnalyze = base.getFields().values().stream().filter(
            field -> field.getFieldClassification() == FieldClassification.user &&
                    fieldsToSuggest.stream().anyMatch(fieldToSuggest -> fieldToSuggest.equals(field.getName())))
            .collect(Collectors.toList());
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    Entity entity = base.getEntity();
    return new LogicalModel(createUnionModel(entity));
  }

  @Override
  public void startPartition(LogicalModel model) {
    // Do nothing: No model is needed for partition in this analyzer.
  }

  /**
   * Special handler for Boolean types. Strings 't'/'f' (case-insensitive) map to true/false; any other string is
   * parsed with Boolean.valueOf().
   * @param value deserialized value.
   * @return Boolean version.
   */
  private Boolean convertToBoolean(Object value) {
    if (value instanceof Boolean) {
      return (Boolean) value;
    } else if (value instanceof String) {
      // The exact t/T/f/F values are parsed to their equivalent "true"/"false" values
      if (((String) value).equalsIgnoreCase(TRUE_VALUE_FROM_DATABASE)) {
        return Boolean.valueOf("true");
      } else if (((String) value).equalsIgnoreCase(FALSE_VALUE_FROM_DATABASE)) {
        return Boolean.valueOf("false");
      } else {
        return Boolean.valueOf(value.toString());
      }
    } else {
      // Any other value is cast directly
      return (Boolean) value;
    }
  }

  /**
   * Casts a deserialized value back to the given original field type.
   */
  private Object convertToOriginalType(String originalType, Object input) {
    switch (originalType) {
      case "integer":
        return TypeConverter.convertToLong(input);
      case "real":
        return TypeConverter.convertToDouble(input);
      case "string":
      case "date":
      case "datetime":
        return TypeConverter.convertToString(input);
      case "boolean":
        return convertToBoolean(input);
      default:
        // Any field type not handled above is rejected.
        Preconditions.checkArgument(false, "Unable to map dataType to class type");
    }
    return null;
  }

  /**
   * Get the column provider for the given column
   */
  AbstractColumnProvider getColumnProviderByName(AbstractColumnProvider[] columns, String colName) {
    for (AbstractColumnProvider column : columns) {
      if (column.getName().equals(colName)) {
        return column;
      }
    }
    return null;
  }

  @Override
  public void update(AbstractColumnProvider[] columns) {
    // Returns before any checks, so with no analysed fields even the row-count row is ignored.
    if (fieldsToAnalyze == null || fieldsToAnalyze.size() == 0) { return; }
    Preconditions.checkArgument(columns != null);

    AbstractColumnProvider columnIdColumnProvider = getColumnProviderByName(columns, COLUMN_ID);
    AbstractColumnProvider measureColumnProvider = getColumnProviderByName(columns, "Measure");
    AbstractColumnProvider dimensionColumnProvider = getColumnProviderByName(columns, "Dimension");

    Preconditions.checkArgument(columnIdColumnProvider != null);
    Preconditions.checkArgument(measureColumnProvider != null);
    Preconditions.checkArgument(dimensionColumnProvider != null);
    Set<Integer> invalidColumns = new HashSet<>();

    // columns[0] sets the number of rows, so at least one provider is required and all are read up
    // to that size.
    for (int row = 0; row < columns[0].getSize(); ++row) {
      Object valueFromRowIndex = ColumnProviderHelpers.getValueFromRowIndex(columnIdColumnProvider, row);
      // skip if column index is not fetched as a Long value from the columnProvider
      if (!(valueFromRowIndex instanceof Long))
        continue;
      int column = ((Long) valueFromRowIndex).intValue();
      // Once a field fails conversion, its later rows are skipped as well.
      if (invalidColumns.contains(column)) {
        continue;
      }

      // The measure must come back as a Long; rows with a null count are skipped.
      Long count = (Long) ColumnProviderHelpers.getValueFromRowIndex(measureColumnProvider, row);
      if (count == null) {
        continue;
      }
      Object domain = ColumnProviderHelpers.getValueFromRowIndex(dimensionColumnProvider, row);

      // The row-count row is recognised by both the -1 index and the ROWS marker.
      if (column == FIELD_INDEX_TABLE && domain != null && domain.equals(ROWS)) {
        nodeSignature.setRowCount(count);
      } else {
        // Maps the index back to the analysed field through its post-transform name; rows whose
        // field is not found are skipped.
        OutputField field = analysisContext.getFieldLookup().getOutputFieldByPostTransformName(fieldsToAnalyze.get(column).getName());
        if (field == null) {
          continue;
        }

        // Marker rows set cardinality or null count; any other row is a sampled value and its
        // count.
        if (!tryParseAsAggregate(field, domain, count)) {
          // Convert the value back to the field's type if it was cast to the merged type.
          if (mergedColumnType != null && !mergedColumnType.equals(field.datatype)) {
            try {
              domain = convertToOriginalType(field.datatype, domain);
            } catch (Exception ex) {
              // The value can not be converted back; drop the field from the signature
              invalidColumns.add(column);
              // Removes the field's signature entirely, so partial sample counts or aggregates
              // recorded earlier do not remain.
              nodeSignature.removeColumn(field);
              continue;
            }
          }

          createEmptyFieldSignatureIfNotExists(field);
          // Appends one DomainCount per value row; equal values are not merged here.
          nodeSignature.getColumn(field).getSampleDomainCounts().add(new DomainCount(domain, count));
        }
      }
    }
  }

  /**
   * Creates the signature on first use, so cardinality, null and value rows can arrive in any
   * order and still share one signature.
   */
  private void createEmptyFieldSignatureIfNotExists(OutputField field) {
    if (!nodeSignature.getColumns().keySet().contains(field)) {
      nodeSignature.getColumns().put(field, ColumnSignature.createEmpty());
    }
  }

  boolean tryParseAsAggregate(OutputField field, Object domain, Long count) {
    // A null Dimension is a null value group rather than a marker, so it is stored as a
    // DomainCount with a null domain.
    if (domain == null) {
      return false;
    }

    Preconditions.checkArgument(field != null);

    if (domain.equals(CARDINALITY)) {
      // Add column cardinality
      createEmptyFieldSignatureIfNotExists(field);
      nodeSignature.getColumn(field).setCardinality(count);
      return true;
    } else if (domain.equals(NULLS)) {
      // Add column null count
      createEmptyFieldSignatureIfNotExists(field);
      nodeSignature.getColumn(field).setNullCount(count);
      return true;
    }

    return false;
  }

  /**
   * Sets the null count to zero for columns that received no null count.
   */
  void addZeroNullCounts() {
    nodeSignature.getColumns().values().forEach(
            colSignature ->
                    colSignature.setNullCount(colSignature.getNullCount() == null ? 0L : colSignature.getNullCount().longValue()));
  }

  @Override
  public void clear() {
  }

  @Override
  public AnalysisResult getResult() {
    // Fills in a zero for fields that got no null-count row; existing counts are kept, so repeated
    // calls give the same result.
    addZeroNullCounts();
    return new SuggestionAnalyzerResult(1L, nodeSignature);
  }

  public boolean isBinningAnalyzer() {
    return false;
  }
}
