/*
 * Copies properties from content-model fields onto node builders in three layers. The first layer
 * sets the common field properties, the second sets data category, role and type, and the third
 * sets format, semantic role and aggregation. Node factories call only the layers their type
 * needs, all writing into one builder before it is built.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import com.google.common.base.Strings;
import com.vallalor.contentmodel.model.Aggregation;
import com.vallalor.contentmodel.model.field.DatasourceColumn;
import com.vallalor.contentmodel.model.field.DatasourceField;

public class FieldConverterUtils {
  public static void populateFieldProperties(
      final AbstractFieldNode.IFieldBuilder builder,
      final DatasourceField field,
      final String id) {
    builder.id(id);
    builder.description(field.getDescription());
    builder.folderName(field.getFolderName());
    builder.isHidden(field.isHidden());

    // The fully qualified name is always the raw field name, while the display name prefers the
    // friendly name. For example, field "Sales" with friendly name "" is named "Sales", and with
    // "Total Sales" it is named "Total Sales".
    builder.fullyQualifiedName(field.getFieldName());
    // Fall back to the field name when no friendly name is set
    if (Strings.isNullOrEmpty(field.getFriendlyName())) {
      builder.name(field.getFieldName());
    } else {
      builder.name(field.getFriendlyName());
    }
  }

  public static void populateDataFieldProperties(
      final AbstractDataFieldNode.IDataFieldBuilder builder, final DatasourceColumn column) {
    // The category comes from the column's type getter.
    builder.fieldDataCategory(column.getType());
    builder.fieldRole(column.getRole());
    builder.fieldDataType(column.getDataType());
  }

  public static void populateAnalyticsDataFieldProperties(
      final AbstractAnalyticsDataFieldNode.IAnalyticsDataFieldBuilder builder,
      final DatasourceColumn column) {
    builder.defaultFormat(column.getDefaultFormat());
    builder.semanticRole(column.getSemanticRole());
    final Aggregation aggregation = column.getAggregation();
    // Without an aggregation, both aggregation values stay unset on the builder.
    if (aggregation != null) {
      builder.aggregation(aggregation.getAggregation());
      builder.aggregationParam(aggregation.getAggregationParam());
    }
  }
}
