/*
 * Builds the model's calculated fields from two sources: columns whose calculation class is
 * "tableau", and connection-level calculation elements whose column still has a record in the
 * shared metadata map. Each source removes every name it claims from that map. A column-defined
 * field is therefore not emitted a second time from the connection calculations, and each metadata
 * record yields at most one field. The two lazy streams are joined with concat and collected once.
 * The first stream is fully consumed before the second is pulled, so all column removals happen
 * before any metadata containsKey check.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.determineRole;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.extractDescription;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.extractValueAliases;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.generateFriendlyName;

import com.vallalor.contentmodel.model.Aggregation;
import com.vallalor.contentmodel.model.Alias;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Parses the JAXB object and creates calculated fields
 * by examining two sections in TDS file (i.e. ColumnXmlElement and CalculationXmlElement).
 */
public class CalculatedFieldXmlElementParser implements IDatasourceXmlElementParser {
  @Override
  public void parseAndDecorate(
      DatasourceXmlElement datasourceXmlElement,
      DatasourceDocumentMetadata datasourceDocumentMetadata,
      DatasourceModel datasourceModel
  ) {
    // The folder is looked up by column name and is null when the field is in no folder.
    Stream<CalculatedField> columnCalculatedFields = datasourceXmlElement.getColumnXmlElements().stream()
        .filter(CalculatedFieldXmlElementParser::columnIsCalculatedField)
        .map(column -> {
          // Remove the metadata record from the metadata calculations map so it doesn't get mistakenly captured as
          // duplicate.
          datasourceDocumentMetadata.getMetadataRecordElements().remove(column.getName());
          return createCalculatedField(column, datasourceModel.getName(),
              datasourceDocumentMetadata.getFolderItemsToFolders().get(column.getName()));
        });

    // Starts empty so the concat below still works when there is no connection or no calculation
    // list.
    Stream<CalculatedField> metadataCalculatedFields = Stream.of();

    if (datasourceXmlElement.getConnectionXmlElement() != null) {
      if (datasourceXmlElement.getConnectionXmlElement().getCalculationXmlElements() != null) {
        // Filter and map run element by element. If two calculations name the same column, the
        // first one removes the record, and the second then fails containsKey and is dropped.
        // Calculations with no metadata record are skipped.
        metadataCalculatedFields = datasourceXmlElement.getConnectionXmlElement().getCalculationXmlElements().stream()
            .filter(calculation -> datasourceDocumentMetadata.getMetadataRecordElements()
                .containsKey(calculation.getColumn()))
            .map(calculation -> {
              // The record has to be read before the removal below, which would otherwise leave
              // nothing to read.
              MetadataRecordXmlElement metadataRecordXmlElement =
                  datasourceDocumentMetadata.getMetadataRecordElements().get(calculation.getColumn());

              // To ensure that there are no duplicate calculations,
              // remove the metadata record from the map after finding complete map entry.
              datasourceDocumentMetadata.getMetadataRecordElements().remove(calculation.getColumn());
              // The field name comes from the record's local name, but the folder is looked up by
              // the calculation's column name.
              return createCalculatedField(metadataRecordXmlElement,
                  calculation.getFormula(), datasourceModel.getName(),
                  datasourceDocumentMetadata.getFolderItemsToFolders().get(calculation.getColumn()));
            });
      }
    }

    // The column-derived fields come first in the list, followed by the metadata-derived ones, in
    // document order within each group.
    List<CalculatedField> calculatedFields = Stream.concat(columnCalculatedFields, metadataCalculatedFields)
        .collect(Collectors.toList());
    datasourceModel.setCalculatedFields(calculatedFields);
  }

  /**
   * Checks for a non-null calculation first, so the class lookup never dereferences null.
   */
  static boolean columnIsCalculatedField(ColumnXmlElement column) {
    return column.getCalculation() != null && "tableau".equals(column.getCalculation().getCalculationClass());
  }

  /**
   * Creates a calculated field that does not belong to any datasource and folder.
   * This can be used in the case where datasource information doesn't matter.
   * @param column the XML element from which to build a calculated field
   * @return calculated field that's built
   */
  static CalculatedField createCalculatedField(ColumnXmlElement column) {
    // Both the datasource name and the folder are null on the result.
    return createCalculatedField(column, null, null);
  }

  private static CalculatedField createCalculatedField(
      ColumnXmlElement column, String datasourceName, String folder) {
    String fieldName = column.getName();
    String description = extractDescription(column);
    String friendlyName = generateFriendlyName(fieldName, column.getCaption());
    String formula = column.getCalculation().getFormula();
    List<Alias> aliasList = extractValueAliases(column);
    Aggregation aggregation = buildAggregation(column.getAggregation(), column.getAggregationParam());
    return CalculatedField.builder()
                .fieldName(fieldName)
                .description(description)
                .friendlyName(friendlyName)
                .isHidden(column.isHidden())
                .isLayered(column.isLayered())
                .datasourceName(datasourceName)
                .role(determineRole(column.getRole(), column.getDefaultRole()))
                .type(column.getType())
                .dataType(column.getDatatype())
                .folderName(folder)
                .defaultFormat(column.getDefaultFormat())
                .formula(formula)
                .semanticRole(column.getSemanticRole())
                .hasUserReference(ExpressionHelper.hasUserReference(formula))
                .isAutoGenerated(column.getUserAutoColumn() != null)
                .valueAliases(aliasList)
                .aggregation(aggregation)
                .aggregateRoleFrom(column.getAggregateRoleFrom())
                .build();
  }

  /**
   * A metadata record has no description, aliases or semantic role. Its role and type are both
   * derived from its local data type through FieldDataType, and its aggregation never carries a
   * parameter.
   */
  private static CalculatedField createCalculatedField(MetadataRecordXmlElement metadataRecord,
                                                       String calcFormula, String datasourceName,
                                                       String folder) {
    String localType = metadataRecord.getLocalType();
    String friendlyName = generateFriendlyName(metadataRecord.getLocalName(), metadataRecord.getCaption());
    Aggregation aggregation = buildAggregation(metadataRecord.getAggregation(), null);

    return CalculatedField.builder()
        .datasourceName(datasourceName)
        .fieldName(metadataRecord.getLocalName())
        .formula(calcFormula)
        .parentName(metadataRecord.getParentName())
        .friendlyName(friendlyName)
        .isHidden(metadataRecord.isHidden())
        .isLayered(metadataRecord.isLayered())
        .role(FieldDataType.fromString(localType).getDefaultRole().getValue()) // set role based on type
        .type(FieldDataType.fromString(localType).getDefaultType().getValue()) // set type based on type
        .dataType(localType)
        .folderName(folder) // can be null if not assigned to a folder
        .aggregation(aggregation)
        .build();
  }

  /**
   * Example: "Sum" with a null parameter gives Aggregation("Sum", null). Null and "None" both give
   * null. The comparison is case-sensitive, so "none" still produces an object.
   */
  private static Aggregation buildAggregation(final String aggregation, final String aggregationParam) {
    final Aggregation aggregationObject;
    if (aggregation != null && !"None".equals(aggregation)) {
      aggregationObject = new Aggregation(aggregation, aggregationParam);
    } else {
      aggregationObject = null;
    }
    return aggregationObject;
  }
}
