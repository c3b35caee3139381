/*
 * Prepares a data source model for callers outside the service in two passes over a builder copy,
 * fields first and then drill paths. A field whose expression info reports user references loses
 * both its formula and its friendly formula. Each field and drill path that has a formatted user
 * description also gets a plain-text version joined from its runs. The input model is left as it
 * was, and a modified copy is returned.
 */
package com.vallalor.tdsservice.conversion;

import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.base.FormattedText;
import com.vallalor.datasourcemodel.v1.base.TextRun;
import com.vallalor.datasourcemodel.v1.fields.DataSourceField;
import com.vallalor.datasourcemodel.v1.fields.DrillPath;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/*
 * Modifies some data source model properties for external use: user calculation formulas are removed
 * and plain user description texts are filled in.
 */
public class ExternalDataSourceModelPropertyModifications {
  /**
   * Protobuf messages are immutable, so every change goes to a builder copy.
   */
  public static DataSourceModel modifyModelForExternalUse(DataSourceModel dataSourceModel) {
    DataSourceModel.Builder builder = dataSourceModel.toBuilder();

    builder = modifyDataSourceFieldsForExternalUse(builder);
    builder = modifyDataSourceDrillPathsForExternalUse(builder);

    return builder.build();
  }

  private static DataSourceModel.Builder modifyDataSourceFieldsForExternalUse(DataSourceModel.Builder builder) {
    List<DataSourceField> fields = builder.getFieldsList();

    // Fields are rebuilt in their original order, and each one has its formula removed before its
    // description text is made.
    return builder.clearFields().addAllFields(fields.stream().map(ExternalDataSourceModelPropertyModifications::removeUserCalculationFormula).map(ExternalDataSourceModelPropertyModifications::createUserDescriptionTextForField).collect(Collectors.toList()));
  }

  private static DataSourceModel.Builder modifyDataSourceDrillPathsForExternalUse(DataSourceModel.Builder builder) {
    // Each drill path is written back under its own key, so the keys and the entry count stay the
    // same.
    for (Map.Entry<String, DrillPath> drillPathEntry : builder.getDrillPathsMap().entrySet()) {
      DrillPath drillPath = drillPathEntry.getValue();

      drillPath = createUserDescriptionTextForDrillPath(drillPath);

      builder.putDrillPaths(drillPathEntry.getKey(), drillPath);
    }

    return builder;
  }

  private static DataSourceField removeUserCalculationFormula(DataSourceField field) {
    // A column is checked before a group. A field with neither, or with no user references, comes
    // back unchanged.
    if (field.hasColumn() && field.getColumn().getExprInfo().getHasUserReferences()) {
      return field.toBuilder().setColumn(field.getColumn().toBuilder().clearFormula().clearFriendlyFormula()).build();
    } else if (field.hasGroup() && field.getGroup().getColumnProperties().getExprInfo().getHasUserReferences()) {
      return field.toBuilder().setGroup(field.getGroup().toBuilder().setColumnProperties(field.getGroup().getColumnProperties().toBuilder().clearFormula().clearFriendlyFormula())).build();
    }

    return field;
  }

  private static DataSourceField createUserDescriptionTextForField(DataSourceField field) {
    // A field without a user description keeps whatever userDescriptionText it already has.
    if (field.hasUserDescription()) {
      String userDescriptionText = convertFormattedTextToString(field.getUserDescription());

      return field.toBuilder().setUserDescriptionText(userDescriptionText).build();
    }

    return field;
  }

  private static DrillPath createUserDescriptionTextForDrillPath(DrillPath drillPath) {
    if (drillPath.hasUserDescription()) {
      String userDescriptionText = convertFormattedTextToString(drillPath.getUserDescription());

      return drillPath.toBuilder().setUserDescriptionText(userDescriptionText).build();
    }

    return drillPath;
  }

  private static String convertFormattedTextToString(FormattedText formattedText) {
    StringBuilder plainText = new StringBuilder();

    // Runs are joined with no separator, so "Net " and "sales" give "Net sales", and a description
    // with no runs gives "".
    for (TextRun textRun : formattedText.getTextRunListList()) {
      plainText.append(textRun.getText());
    }

    return plainText.toString();
  }
}
