package com.vallalor.loom.lang.operationHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRows;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsDateStep;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGenerator;
import com.vallalor.loom.runtime.internalRunner.InternalDataSet;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Generates the rows of a New Rows step over dates. Each input row's start and end dates are
 * read, every date from start to end in steps of the period is listed in a calendar, and the
 * calendar is joined back onto the input (RowsGeneratorHelper.generateFinalExecutionEntityWithStep).
 *
 * With isSingleColumn the end column is the next higher value of the one column, so a row covers
 * its start up to but not including that end; the lowest row starts at the user's start value and
 * the highest runs up to the user's end value when those lie outside the data. With two columns a
 * row covers its start to its end, both included.
 */
public class TwoDateColumnsRowsGenerator implements EntityGenerator {
  @JsonProperty("startColumnName")
  private final String startColumnName;
  @JsonProperty("endColumnName")
  private final String endColumnName;
  @JsonProperty("periodType")
  private final NewRowsDateStep.PeriodType periodType;
  @JsonProperty("step")
  private final int step;
  @JsonProperty("newColumnName")
  private final String newColumnName;
  @JsonProperty("useExistingColumn")
  private final boolean useExistingColumn;
  @JsonProperty("nodeId")
  private final String nodeId;
  @JsonProperty("isSingleColumn")
  private final boolean isSingleColumn;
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
  public TwoDateColumnsRowsGenerator(
      @JsonProperty("startColumnName") String startColumnName,
      @JsonProperty("endColumnName") String endColumnName,
      @JsonProperty("periodType") NewRowsDateStep.PeriodType periodType,
      @JsonProperty("step") int step,
      @JsonProperty("newColumnName") String newColumnName,
      @JsonProperty("useExistingColumn") boolean useExistingColumn,
      @JsonProperty("nodeId") String nodeId,
      @JsonProperty("isSingleColumn") boolean isSingleColumn,
      @JsonProperty("isAnalysis") boolean isAnalysis,
      @JsonProperty("isGeneratedColumnName") String isGeneratedColumnName,
      @JsonProperty("defaultValue") NewRows.DefaultValueType defaultValue,
      @JsonProperty("generatedByColumnName") String generatedByColumnName,
      @JsonProperty("startValChosenByUser") String startValChosenByUser,
      @JsonProperty("endValChosenByUser") String endValChosenByUser) {
    this.startColumnName = startColumnName;
    this.endColumnName = endColumnName;
    this.periodType = periodType;
    this.step = step;
    this.newColumnName = newColumnName;
    this.useExistingColumn = useExistingColumn;
    this.nodeId = nodeId;
    this.isSingleColumn = isSingleColumn;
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
    Entity calendarEntity = generateCalendarEntity(dataSet, inputEntity);
    return RowsGeneratorHelper.generateFinalExecutionEntityWithStep(
        inputEntity, calendarEntity, startColumnName, endColumnName, newColumnName, nodeId,
        isSingleColumn, isAnalysis, isGeneratedColumnName, DataTypeEncodingsEnum.DATE.value(),
        defaultValue, generatedByColumnName, useExistingColumn);
  }

  /**
   * One calendar row (start, end, new date) per date each distinct start and end pair covers.
   * Dates are written as UTC epoch milliseconds, as data entity tuples take them.
   */
  Entity generateCalendarEntity(InternalDataSet dataSet, Entity inputEntity) {
    int startIndex = dataSet.getColumnIndex(startColumnName);
    int endIndex = dataSet.getColumnIndex(endColumnName);
    // Equal pairs would join each input row to their dates more than once.
    Set<List<LocalDate>> pairs = new LinkedHashSet<>();
    LocalDate lowestStart = null;
    for (List<Object> row : dataSet.getValues()) {
      LocalDate start = toLocalDate(row.get(startIndex));
      // A row without a start generates nothing and keeps its values.
      if (start == null) {
        continue;
      }
      pairs.add(Arrays.asList(start, toLocalDate(row.get(endIndex))));
      if (lowestStart == null || start.isBefore(lowestStart)) {
        lowestStart = start;
      }
    }
    LocalDate userStart = startValChosenByUser == null ? null : LocalDate.parse(startValChosenByUser);
    LocalDate userEnd = endValChosenByUser == null ? null : LocalDate.parse(endValChosenByUser);

    List<List<Object>> rows = new ArrayList<>();
    // Repeated lowest values give more than one pair with that start; only the first is extended.
    boolean userStartListed = false;
    for (List<LocalDate> pair : pairs) {
      LocalDate start = pair.get(0);
      LocalDate end = pair.get(1);
      List<LocalDate> dates = new ArrayList<>();
      if (isSingleColumn && userStart != null && userStart.isBefore(start) && start.equals(lowestStart)
          && !userStartListed) {
        userStartListed = true;
        for (int k = 0; stepFrom(userStart, k).isBefore(start); k++) {
          dates.add(stepFrom(userStart, k));
        }
      }
      // The start itself is always listed, so the row holding it keeps its values.
      dates.add(start);
      LocalDate last;
      boolean lastIncluded;
      if (end == null) {
        // Without an end (the highest value of a single column) the row runs to the user's end.
        last = isSingleColumn && userEnd != null ? userEnd : start;
        lastIncluded = true;
      } else {
        // The end of a single column is the next row's own value, which that row lists itself.
        last = end;
        lastIncluded = !isSingleColumn;
      }
      for (int k = 1; ; k++) {
        LocalDate date = stepFrom(start, k);
        if (date.isAfter(last) || (!lastIncluded && date.equals(last))) {
          break;
        }
        dates.add(date);
      }
      for (LocalDate date : dates) {
        rows.add(Arrays.asList(toEpochMillis(start), toEpochMillis(end), toEpochMillis(date)));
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
                newColumnName, DataTypeEncodingsEnum.DATE.value(), nodeId)),
        rows,
        null,
        null,
        null);
  }

  /**
   * The date k steps after base. Each date is counted from base rather than from the date before,
   * so month steps from the 31st stay at each month's end instead of drifting to the 28th.
   */
  private LocalDate stepFrom(LocalDate base, int k) {
    long amount = (long) k * step;
    switch (periodType) {
      case DAY:
        return base.plusDays(amount);
      case WEEK:
        return base.plusWeeks(amount);
      case MONTH:
        return base.plusMonths(amount);
      case QUARTER:
        return base.plusMonths(3 * amount);
      case YEAR:
        return base.plusYears(amount);
      default:
        throw new IllegalArgumentException("Unknown period " + periodType);
    }
  }

  /**
   * Date and datetime values are read as UTC ZonedDateTimes; user values and tuples use the
   * plain day.
   */
  private static LocalDate toLocalDate(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof ZonedDateTime) {
      return ((ZonedDateTime) value).withZoneSameInstant(ZoneOffset.UTC).toLocalDate();
    }
    return LocalDate.parse(value.toString());
  }

  private static Long toEpochMillis(LocalDate date) {
    return date == null ? null : date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
  }
}
