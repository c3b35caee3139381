package com.vallalor.nlp.refinementui;

/**
 * Read-only view shared by the FieldAndOptions message and its builder. When hasField() is false,
 * getField() returns the default Field instance rather than null. The repeated aggregations read
 * as an empty list when none are set. The index getters accept only 0 to
 * getAvailableAggregationsAndFiltersCount() minus 1. The OrBuilder variants let callers read
 * entries without building each element first.
 */
public interface FieldAndOptionsOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * The field
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field field = 1;</code>
   * @return Whether the field field is set.
   */
  boolean hasField();
  /**
   * <pre>
   * The field
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field field = 1;</code>
   * @return The field.
   */
  com.vallalor.nlp.semanticmodel.Field getField();
  /**
   * <pre>
   * The field
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field field = 1;</code>
   */
  com.vallalor.nlp.semanticmodel.FieldOrBuilder getFieldOrBuilder();

  /**
   * <pre>
   * All datatype checked aggregations for this field in a drop down
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldAndOptions.AggregationAndFilters available_aggregations_and_filters = 2;</code>
   */
  java.util.List<FieldAndOptions.AggregationAndFilters> 
      getAvailableAggregationsAndFiltersList();
  /**
   * <pre>
   * All datatype checked aggregations for this field in a drop down
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldAndOptions.AggregationAndFilters available_aggregations_and_filters = 2;</code>
   */
  FieldAndOptions.AggregationAndFilters getAvailableAggregationsAndFilters(int index);
  /**
   * <pre>
   * All datatype checked aggregations for this field in a drop down
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldAndOptions.AggregationAndFilters available_aggregations_and_filters = 2;</code>
   */
  int getAvailableAggregationsAndFiltersCount();
  /**
   * <pre>
   * All datatype checked aggregations for this field in a drop down
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldAndOptions.AggregationAndFilters available_aggregations_and_filters = 2;</code>
   */
  java.util.List<? extends FieldAndOptions.AggregationAndFiltersOrBuilder> 
      getAvailableAggregationsAndFiltersOrBuilderList();
  /**
   * <pre>
   * All datatype checked aggregations for this field in a drop down
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldAndOptions.AggregationAndFilters available_aggregations_and_filters = 2;</code>
   */
  FieldAndOptions.AggregationAndFiltersOrBuilder getAvailableAggregationsAndFiltersOrBuilder(
      int index);
}
