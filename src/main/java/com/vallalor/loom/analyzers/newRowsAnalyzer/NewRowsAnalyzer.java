/*
 * Finds the rows whose generatedBy value occurs more than once, sorts them by the generatedBy and
 * newRows columns, and returns one page of them with row counts. queryForAnalysis must run first.
 * It builds the query entity and sets resultSchema only when both sort columns are present, and
 * update ignores every batch while resultSchema is null. On its first batch, update builds the
 * column order from the schema. Each call then appends rows in that order while the rows fall
 * inside the requested chunk. numRowsTotal and numRowsGenerated keep growing across all batches,
 * and getResult packages the rows and counts gathered so far.
 */
package com.vallalor.loom.analyzers.newRowsAnalyzer;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.NewRowsAnalysisResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.logicalmodel.Aggregation;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.ConditionType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.GroupByAggregation;
import com.vallalor.loom.lang.api.logicalmodel.Join;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.Relationship;
import com.vallalor.loom.lang.api.logicalmodel.SortOrder;
import com.vallalor.loom.lang.api.logicalmodel.UserFilter;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.backend.LogicalModelCompilerHelpers;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

public class NewRowsAnalyzer implements Analyzer<RowResult> {
  private final String generatedByColumn;
  private final String newRowsColumn;
  private final Set<String> fields;

  private final List<String> columnNames;
  private final List<List<Object>> rowValues;
  /**
   * Set to System.nanoTime() on every update that processes data, so it stays 0 if no batch was
   * accepted.
   */
  private long version = 0L;
  private Schema resultSchema = null;
  /**
   * Maps a column name to its resultColumnIndex. It is built once, on the first accepted batch.
   */
  private Map<String, Integer> resultToSchemaMap = null;
  private long chunkIndex = 0;
  private long numRowsGenerated = 0;
  private long numRowsTotal = 0;
  /**
   * A value of -1 means no paging, and every row is kept.
   */
  private long chunkSize = 0;
  private final String isGeneratedColumnName;

  public NewRowsAnalyzer(String generatedByColumn, String newRowsColumn, String isGeneratedColumnName, Set<String> fields,
                         int chunkIndex, int chunkSize) {
    this.generatedByColumn = generatedByColumn;
    this.newRowsColumn = newRowsColumn;
    this.fields = fields;
    this.columnNames = new ArrayList<>();
    this.rowValues = new ArrayList<>();
    this.chunkIndex = chunkIndex;
    // A zero or negative chunk size becomes -1, which update reads as "return all rows".
    this.chunkSize = (chunkSize > 0) ? chunkSize : -1;
    this.isGeneratedColumnName = isGeneratedColumnName;
  }

  @Override
  public String getName() {
    return "newRowsAnalyzerDescriptor";
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    // Expects one call per instance, because a second call would overwrite the schema that update
    // already mapped.
    assert (resultSchema == null);
    Entity entity = base.getEntity();
    ImmutableMap<String, LogicalField> resultEntityFields = entity.getFields();
    // An entity with no fields gives a null model, so nothing is queried.
    if (resultEntityFields != null && resultEntityFields.size() == 0) {
      return null;
    }

    final Entity joinedEntity = generateQueryEntity(base.getEntity(), generatedByColumn);

    assert (this.generatedByColumn != null && this.newRowsColumn != null);

    // Sorting and field narrowing apply only when the base entity has both columns. Otherwise the
    // joined entity is returned as is and resultSchema stays null, so update discards all data.
    if (resultEntityFields.containsKey(generatedByColumn) &&
        resultEntityFields.containsKey(newRowsColumn)) {
      SortOrder so1 = new SortOrder(LogicalField.nameToExpression(generatedByColumn),
          LogicalModelCompilerHelpers.createIdentifier(generatedByColumn, resultEntityFields.get(generatedByColumn).getDatatype()),
          true);
      SortOrder so2 = new SortOrder(LogicalField.nameToExpression(newRowsColumn),
          LogicalModelCompilerHelpers.createIdentifier(newRowsColumn, resultEntityFields.get(newRowsColumn).getDatatype()),
          true);

      Map<String, LogicalField> fields = new HashMap<>();

      // Requested fields that the joined entity lacks are dropped without error.
      this.fields.forEach(field -> {
        if (joinedEntity.getFields().containsKey(field)) {
          fields.put(field, joinedEntity.getFields().get(field));
        }
      });

      // Ensure that the isGenerated column is included when the entity has it
      if (!fields.containsKey(this.isGeneratedColumnName) &&
          joinedEntity.getFields().containsKey(this.isGeneratedColumnName)) {
        fields.put(this.isGeneratedColumnName, joinedEntity.getFields().get(this.isGeneratedColumnName));
      }

      // The generatedBy column is always selected because the first sort key needs it.
      if (!fields.containsKey(generatedByColumn)) {
        fields.put(generatedByColumn, joinedEntity.getFields().get(generatedByColumn));
      }

      // Sorts ascending by generatedBy and then by newRows, so rows sharing a generatedBy value
      // sit next to each other.
      Entity result = CalculatedEntity.assureCalculatedBuilder(joinedEntity)
          .setSortOrder(ImmutableList.of(so1, so2)).setFields(fields).build();

      // update needs this schema to place each column at its result position.
      resultSchema = SchemaGenerator.generate(result);
      return new LogicalModel(result);
    } else {
      return new LogicalModel(joinedEntity);
    }
  }

  @Override
  public void startPartition(LogicalModel model) {
  }

  // This method creates a list of column names and populates the map which we use to display the rows in the correct order
  private void populateHeaderAndMap() {
    assert (resultToSchemaMap == null);
    // The array is indexed by resultColumnIndex, not by schema position. For example, if field "b"
    // is first in the schema with resultColumnIndex 1, it ends up as columnNames[1].
    String[] mappingArray = new String[resultSchema.columnSchema.size()];
    resultToSchemaMap = new HashMap<>();
    for (int i = 0; i < resultSchema.columnSchema.size(); i++) {
      OutputField field = resultSchema.columnSchema.get(i);
      mappingArray[resultSchema.columnSchema.get(i).resultColumnIndex] = field.name;
      resultToSchemaMap.put(field.name, field.resultColumnIndex);
    }
    for (int i = 0; i < mappingArray.length; i++) {
      columnNames.add(mappingArray[i]);
    }
  }

  @Override
  public void update(AbstractColumnProvider[] columns) {
    if (resultSchema == null) {
      return;
    }

    this.version = System.nanoTime();
    if (resultToSchemaMap == null) {
      populateHeaderAndMap();
    }

    long startRowIndex = this.chunkIndex * this.chunkSize; // chunkSize can be negative, but we know to handle that
    // The row count is taken from the first provider, so every provider is assumed to have the
    // same length.
    for (int rowIndex = 0; rowIndex < columns[0].getSize(); rowIndex++) {
      Object[] rowArray = new Object[columns.length];

      for (int colIndex = 0; colIndex < columns.length; colIndex++) {
        AbstractColumnProvider columnProvider = columns[colIndex];
        String name = columnProvider.getName();
        // A provider whose name is not in the schema map gives null here, and unboxing it throws
        // NullPointerException.
        int mappedColIndex = resultToSchemaMap.get(name);

        // Create the row object. This makes sure that all columns are mapped to the correct position and we always
        // preserve the order in which columns are displayed or referred to by the clients.
        rowArray[mappedColIndex] = ColumnProviderHelpers.getValueFromRowIndex(columnProvider, rowIndex);
        // Handle the "isGeneratedColumnName" column to update the right value
        if ((!StringUtils.isEmpty(this.isGeneratedColumnName)) &&
            (this.isGeneratedColumnName.equals(name)) &&
            (rowArray[mappedColIndex] != null) &&
            ((Boolean)rowArray[mappedColIndex])) {
          // Counts every flagged row seen, including rows outside the returned chunk.
          numRowsGenerated++;
        }
      }

      // Either chunk size is negative in which case we return all rows or the total number of rows is within the
      // page range and the number of rows returned so far is less than the desired chunk size.
      boolean bShouldReturnRow = (chunkSize < 0) || ((this.numRowsTotal >= startRowIndex) && (rowValues.size() < chunkSize));
      if (bShouldReturnRow) {
        // We add the list of row cells to the list of result rows only for the rows within the range
        List<Object> row = Arrays.asList(rowArray);
        rowValues.add(row);
      }
      // Keep track of all the rows we have seen so far
      numRowsTotal++;
    }
  }

  @Override
  public AnalysisResult getResult() {
    // Returns the live lists and counters gathered so far, so calling it before the last update
    // gives partial results.
    return new NewRowsAnalysisResult(version, columnNames, rowValues, numRowsGenerated, numRowsTotal, chunkIndex);
  }

  public boolean isBinningAnalyzer() {
    return false;
  }

  @Override
  public void clear() {
  }

  // Joins the input entity with a per-value count of the generatedBy column, keeping only values that occur more than once
  Entity generateQueryEntity(Entity inputEntity, String generatedByColumnName) {
    // Without a generatedBy column, no duplicate filtering happens and the input entity is queried
    // unchanged.
    if (StringUtils.isEmpty(generatedByColumnName)) {
      return inputEntity;
    }
    LogicalField generatedByColumn = inputEntity.getFields().get(generatedByColumnName);
    if (generatedByColumn == null) {
      return inputEntity;
    }
    String nodeId = generatedByColumn.getNodeId();

    CalculatedEntityBuilder ceb = new CalculatedEntityBuilder(inputEntity);
    ceb.setFields(inputEntity.getFields());

    // Random 20-letter names make a collision with existing field names unlikely. They change on
    // every call.
    String MEASURE_NAME = RandomStringUtils.randomAlphabetic(20);
    String DIMENSION_NAME = RandomStringUtils.randomAlphabetic(20);

    // Constant 1 per row, summed up below to count rows
    CompiledLiteralExpression literalExpressionOne = new CompiledLiteralExpression(LiteralTypeProvider.INT,
        DataTypeEncodingsEnum.INTEGER, "1");
    literalExpressionOne.setTypeProvider(LiteralTypeProvider.INT);
    // A materialized constant 1 per row, so summing it per group gives the group's row count.
    CalculatedField measureField = new CalculatedField(MEASURE_NAME, DataTypeEncodingsEnum.INTEGER.value(), null,
        false, null, nodeId, nodeId + MEASURE_NAME, literalExpressionOne, "1", inputEntity.getFields(),
        CalculationType.materialize, nodeId, generatedByColumn.getOriginalOrdinal(), false, null,
        ImmutableMap.of());
    ceb.addField(MEASURE_NAME, measureField);
    Entity entityWithCount = ceb.build();

    // SUM over the per-row constant. This aggregate is the row count for each generatedBy value.
    CompiledFuncallExpression functionCallExpression = new CompiledFuncallExpression();
    functionCallExpression.setFunction("SUM");
    CompiledIdentifierExpression sumCountExpression = new CompiledIdentifierExpression();
    sumCountExpression.setTypeProvider(LiteralTypeProvider.INT);
    sumCountExpression.setIdentifier(LogicalField.nameToExpression(MEASURE_NAME));
    sumCountExpression.addFieldDependency(MEASURE_NAME);
    functionCallExpression.addChildExpression(sumCountExpression);
    functionCallExpression.setShape(ShapeTypeEnum.AGGREGATE);
    // Shares MEASURE_NAME with the per-row field. In the aggregated entity that name refers to the
    // summed count.
    CalculatedField sumField = new CalculatedField(MEASURE_NAME, DataTypeEncodingsEnum.INTEGER.value(), null, false,
        null, nodeId, nodeId + MEASURE_NAME, functionCallExpression, String.format("SUM([%s])", MEASURE_NAME),
        entityWithCount.getFields(), CalculationType.materialize, nodeId,
        generatedByColumn.getOriginalOrdinal(), false, null, ImmutableMap.of());

    CompiledIdentifierExpression generatedByFieldExpression = new CompiledIdentifierExpression();
    generatedByFieldExpression.setIdentifier(LogicalField.nameToExpression(generatedByColumnName));
    generatedByFieldExpression.setTypeProvider(LiteralTypeProvider.INT);
    // A renamed copy of the generatedBy column. It keeps the source datatype, collation and
    // constraints and serves as the group-by dimension and join key.
    CalculatedField generatedByField = new CalculatedField(DIMENSION_NAME, generatedByColumn.getDatatype(),
        generatedByColumn.getCollation(), generatedByColumn.isContainsNulls(),
        generatedByColumn.getConstraints(), nodeId, nodeId + DIMENSION_NAME, generatedByFieldExpression,
        String.format("[%s]", generatedByColumnName), ImmutableMap.of(generatedByColumnName, generatedByColumn),
        CalculationType.materialize, nodeId, 1, false, null, ImmutableMap.of());

    ImmutableList<LogicalField> measures = ImmutableList.of(sumField);
    ImmutableList<LogicalField> dimensions = ImmutableList.of(generatedByField);
    Aggregation aggregation = new GroupByAggregation(measures, dimensions);
    // Gives one row per distinct generatedBy value together with its count.
    Entity entityBeforeFiltering = CalculatedEntity.createAgg(entityWithCount, aggregation, nodeId);

    // Keep only the groups with a count greater than one
    String filterExpressionString = String.format("[%s] > 1", MEASURE_NAME);
    CompiledFuncallExpression filterExpression = new CompiledFuncallExpression();
    filterExpression.setShape(ShapeTypeEnum.SCALAR);
    filterExpression.setFunction(">");
    CompiledIdentifierExpression countGeneratedByFieldExpression = new CompiledIdentifierExpression();
    countGeneratedByFieldExpression.setIdentifier(LogicalField.nameToExpression(MEASURE_NAME));
    filterExpression.addChildExpression(countGeneratedByFieldExpression);
    // The same literal 1 is reused as the right-hand side of the comparison.
    filterExpression.addChildExpression(literalExpressionOne);
    filterExpression.setTypeProvider(LiteralTypeProvider.BOOLEAN);
    UserFilter filter = new UserFilter(nodeId, filterExpression, filterExpressionString,
        entityBeforeFiltering.getFields());

    CalculatedEntityBuilder cebAfterFiltering = new CalculatedEntityBuilder(entityBeforeFiltering);
    cebAfterFiltering.setFields(entityBeforeFiltering.getFields());
    cebAfterFiltering.addFilter(filter);
    Entity baseEntity = cebAfterFiltering.build();

    // The inner join on generatedBy equal to DIMENSION_NAME drops rows whose value was filtered
    // out. For example, values A, A, B give counts A=2 and B=1, so only the two A rows remain.
    Relationship.Condition conditionEq = new Relationship.Condition(generatedByColumnName, DIMENSION_NAME,
        ConditionType.cEq);
    Relationship relationship = new Relationship(baseEntity, ImmutableList.of(conditionEq));
    Join join = new Join(relationship, JoinType.InnerJoin);

    // The result exposes every input field plus the dimension and count columns from the joined
    // side.
    ImmutableMap.Builder<String, LogicalField> fields = new ImmutableMap.Builder<>();
    fields.putAll(inputEntity.getFields());
    fields.put(DIMENSION_NAME, generatedByField);
    fields.put(MEASURE_NAME, sumField);

    // Keeps the input entity's name, row limit and associated node ids, so the joined entity
    // stands in place of the input.
    JoinedEntityBuilder joinedEntityBuilder = new JoinedEntityBuilder(inputEntity.getName(), fields.build(),
        inputEntity, ImmutableList.of(join), false,
        ImmutableList.of(ImmutableList.of(DIMENSION_NAME, MEASURE_NAME)), inputEntity.getRowLimit(),
        inputEntity.getAssociatedNodeIds());
    return joinedEntityBuilder.build();
  }
}
