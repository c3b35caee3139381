package com.vallalor.nlp.refinementui;

/**
 * Read view shared by Widget and its builder. Each widget kind is a nested message with its own
 * has, get and OrBuilder accessors. A get on an unset kind returns that kind's default instance,
 * not null, so callers must branch on getWidgetCase or the has method rather than on the returned
 * value. The numbers in the code tags are wire tags. Renumbering one would make stored or sent
 * widgets decode as a different kind.
 */
public interface WidgetOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.refinementui.Widget)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.tableau.nlp.refinementui.Widget.DateFilterWidget date_filter_widget = 1;</code>
   * @return Whether the dateFilterWidget field is set.
   */
  boolean hasDateFilterWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.DateFilterWidget date_filter_widget = 1;</code>
   * @return The dateFilterWidget.
   */
  Widget.DateFilterWidget getDateFilterWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.DateFilterWidget date_filter_widget = 1;</code>
   */
  Widget.DateFilterWidgetOrBuilder getDateFilterWidgetOrBuilder();

  /**
   * <code>.tableau.nlp.refinementui.Widget.LimitWidget limit_widget = 2;</code>
   * @return Whether the limitWidget field is set.
   */
  boolean hasLimitWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.LimitWidget limit_widget = 2;</code>
   * @return The limitWidget.
   */
  Widget.LimitWidget getLimitWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.LimitWidget limit_widget = 2;</code>
   */
  Widget.LimitWidgetOrBuilder getLimitWidgetOrBuilder();

  /**
   * <code>.tableau.nlp.refinementui.Widget.SortWidget sort_widget = 3;</code>
   * @return Whether the sortWidget field is set.
   */
  boolean hasSortWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.SortWidget sort_widget = 3;</code>
   * @return The sortWidget.
   */
  Widget.SortWidget getSortWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.SortWidget sort_widget = 3;</code>
   */
  Widget.SortWidgetOrBuilder getSortWidgetOrBuilder();

  /**
   * <code>.tableau.nlp.refinementui.Widget.FieldWidget field_widget = 4;</code>
   * @return Whether the fieldWidget field is set.
   */
  boolean hasFieldWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.FieldWidget field_widget = 4;</code>
   * @return The fieldWidget.
   */
  Widget.FieldWidget getFieldWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.FieldWidget field_widget = 4;</code>
   */
  Widget.FieldWidgetOrBuilder getFieldWidgetOrBuilder();

  /**
   * <code>.tableau.nlp.refinementui.Widget.CategoricalFilterWidget categorical_filter_widget = 5;</code>
   * @return Whether the categoricalFilterWidget field is set.
   */
  boolean hasCategoricalFilterWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.CategoricalFilterWidget categorical_filter_widget = 5;</code>
   * @return The categoricalFilterWidget.
   */
  Widget.CategoricalFilterWidget getCategoricalFilterWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.CategoricalFilterWidget categorical_filter_widget = 5;</code>
   */
  Widget.CategoricalFilterWidgetOrBuilder getCategoricalFilterWidgetOrBuilder();

  /**
   * <code>.tableau.nlp.refinementui.Widget.QuantitativeFilterWidget quantitative_filter_widget = 6;</code>
   * @return Whether the quantitativeFilterWidget field is set.
   */
  boolean hasQuantitativeFilterWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.QuantitativeFilterWidget quantitative_filter_widget = 6;</code>
   * @return The quantitativeFilterWidget.
   */
  Widget.QuantitativeFilterWidget getQuantitativeFilterWidget();
  /**
   * <code>.tableau.nlp.refinementui.Widget.QuantitativeFilterWidget quantitative_filter_widget = 6;</code>
   */
  Widget.QuantitativeFilterWidgetOrBuilder getQuantitativeFilterWidgetOrBuilder();

  /**
   * <pre>
   * widget to allow user to specify the visualization category
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.Widget.VizTypeWidget viz_type_widget = 7;</code>
   * @return Whether the vizTypeWidget field is set.
   */
  boolean hasVizTypeWidget();
  /**
   * <pre>
   * widget to allow user to specify the visualization category
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.Widget.VizTypeWidget viz_type_widget = 7;</code>
   * @return The vizTypeWidget.
   */
  Widget.VizTypeWidget getVizTypeWidget();
  /**
   * <pre>
   * widget to allow user to specify the visualization category
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.Widget.VizTypeWidget viz_type_widget = 7;</code>
   */
  Widget.VizTypeWidgetOrBuilder getVizTypeWidgetOrBuilder();

  /**
   * <pre>
   * widget to allow user to specify a table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.Widget.TableCalcWidget table_calc_widget = 8;</code>
   * @return Whether the tableCalcWidget field is set.
   */
  boolean hasTableCalcWidget();
  /**
   * <pre>
   * widget to allow user to specify a table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.Widget.TableCalcWidget table_calc_widget = 8;</code>
   * @return The tableCalcWidget.
   */
  Widget.TableCalcWidget getTableCalcWidget();
  /**
   * <pre>
   * widget to allow user to specify a table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.Widget.TableCalcWidget table_calc_widget = 8;</code>
   */
  Widget.TableCalcWidgetOrBuilder getTableCalcWidgetOrBuilder();

  /**
   * Names which member of the widget oneof holds a value, or WIDGET_NOT_SET when none does. At
   * most one member is set at a time, because setting another through the builder clears the
   * previous one. Switch on this case before reading a widget. A member unknown to the reader's
   * schema arrives as an unknown field and leaves the case unset.
   */
  public Widget.WidgetCase getWidgetCase();
}
