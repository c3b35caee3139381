package com.vallalor.loom.lang.operationHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRows;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGenerator;
import com.vallalor.loom.lang.api.types.TypeConverter;
import com.vallalor.loom.runtime.internalRunner.InternalDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Generates the rows of a New Rows step over the integers of one column. The end column holds
 * the next higher value of that column, so each input row covers its value up to but not
 * including the next one, in steps of step; the lowest row starts at the user's start value and
 * the highest runs up to the user's end value when those lie outside the data. The listed values
 * are joined back onto the input (RowsGeneratorHelper.generateFinalExecutionEntityWithStep).
 */
public class TwoIntegerColumnRowsGenerator implements EntityGenerator {
  @JsonProperty("nodeId")
  private final String nodeId;
  @JsonProperty("startColumnName")
  private final String startColumnName;
  @JsonProperty("endColumnName")
  private final String endColumnName;
  @JsonProperty("step")
  private final int step;
  @JsonProperty("newColumnName")
  private final String newColumnName;
  @JsonProperty("useExistingColumn")
  private final boolean useExistingColumn;
  @JsonProperty("isAnalysis")
  private final boolean isAnalysis;
  @JsonProperty("isGeneratedColumnName")
  private final String isGeneratedColumnName;
  @JsonProperty("defaultValue")
  private final NewRows.DefaultValueType defaultValue;
  @JsonProperty("generatedByColumnName")
  private final String generatedByColumnName;
  @JsonProperty("startValChosenByUser")
  private final String startValChosenByUser;
  @JsonProperty("endValChosenByUser")
  private final String endValChosenByUser;

  @JsonCreator
  public TwoIntegerColumnRowsGenerator(
      @JsonProperty("nodeId") String nodeId,
      @JsonProperty("startColumnName") String startColumnName,
      @JsonProperty("endColumnName") String endColumnName,
      @JsonProperty("step") int step,
      @JsonProperty("newColumnName") String newColumnName,
      @JsonProperty("useExistingColumn") boolean useExistingColumn,
      @JsonProperty("isAnalysis") boolean isAnalysis,
      @JsonProperty("isGeneratedColumnName") String isGeneratedColumnName,
      @JsonProperty("defaultValue") NewRows.DefaultValueType defaultValue,
      @JsonProperty("generatedByColumnName") String generatedByColumnName,
      @JsonProperty("startValChosenByUser") String startValChosenByUser,
      @JsonProperty("endValChosenByUser") String endValChosenByUser) {
    this.nodeId = nodeId;
    this.startColumnName = startColumnName;
    this.endColumnName = endColumnName;
    this.step = step;
    this.newColumnName = newColumnName;
    this.useExistingColumn = useExistingColumn;
    this.isAnalysis = isAnalysis;
    this.isGeneratedColumnName = isGeneratedColumnName;
    this.defaultValue = defaultValue;
    this.generatedByColumnName = generatedByColumnName;
    this.startValChosenByUser = startValChosenByUser;
    this.endValChosenByUser = endValChosenByUser;
  }

  @Override
  public Entity generateEntity(FlowEditSession edit, Entity inputEntity) {
    InternalDataSet dataSet = RowsGeneratorHelper.generateDataSetWithStep(
        startColumnName, endColumnName, inputEntity, edit);
    Entity calendarEntity = generateValuesEntity(dataSet, inputEntity);
    return RowsGeneratorHelper.generateFinalExecutionEntityWithStep(
        inputEntity, calendarEntity, startColumnName, endColumnName, newColumnName, nodeId,
        true, isAnalysis, isGeneratedColumnName, DataTypeEncodingsEnum.INTEGER.value(),
        defaultValue, generatedByColumnName, useExistingColumn);
  }

  /**
   * One row (start, end, new value) per value each distinct start and end pair covers.
   */
  Entity generateValuesEntity(InternalDataSet dataSet, Entity inputEntity) {
    int startIndex = dataSet.getColumnIndex(startColumnName);
    int endIndex = dataSet.getColumnIndex(endColumnName);
    // Equal pairs would join each input row to their values more than once.
    Set<List<Long>> pairs = new LinkedHashSet<>();
    Long lowestStart = null;
    for (List<Object> row : dataSet.getValues()) {
      Long start = TypeConverter.convertToLong(row.get(startIndex));
      // A row without a start generates nothing and keeps its values.
      if (start == null) {
        continue;
      }
      pairs.add(Arrays.asList(start, TypeConverter.convertToLong(row.get(endIndex))));
      if (lowestStart == null || start < lowestStart) {
        lowestStart = start;
      }
    }
    Long userStart = startValChosenByUser == null ? null : Long.parseLong(startValChosenByUser.trim());
    Long userEnd = endValChosenByUser == null ? null : Long.parseLong(endValChosenByUser.trim());

    List<List<Object>> rows = new ArrayList<>();
    // Repeated lowest values give more than one pair with that start; only the first is extended.
    boolean userStartListed = false;
    for (List<Long> pair : pairs) {
      long start = pair.get(0);
      Long end = pair.get(1);
      List<Long> values = new ArrayList<>();
      if (userStart != null && userStart < start && start == lowestStart && !userStartListed) {
        userStartListed = true;
        for (long value = userStart; value < start; value += step) {
          values.add(value);
        }
      }
      // The start itself is always listed, so the row holding it keeps its values.
      values.add(start);
      // The end is the next row's own value, which that row lists itself. Without an end (the
      // highest value) the row runs to the user's end, included.
      long limit = end != null ? end : (userEnd != null ? userEnd + 1 : start + 1);
      for (long value = start + step; value < limit; value += step) {
        values.add(value);
      }
      for (Long value : values) {
        rows.add(Arrays.asList(start, end, value));
      }
    }

    return new DataEntity(
        nodeId + newColumnName,
        ImmutableList.of(
            RowsGeneratorHelper.generateDataEntityField(
                startColumnName, inputEntity.getFields().get(startColumnName).getDatatype(), nodeId),
            RowsGeneratorHelper.generateDataEntityField(
                endColumnName, inputEntity.getFields().get(endColumnName).getDatatype(), nodeId),
            RowsGeneratorHelper.generateDataEntityField(
                newColumnName, DataTypeEncodingsEnum.INTEGER.value(), nodeId)),
        rows,
        null,
        null,
        null);
  }
}
