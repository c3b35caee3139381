/*
 * Turns datasource columns whose calculation class is "bin" into DatasourceBin objects and stores
 * them as the model's bin list, replacing any earlier list. As each bin column is processed, its
 * name is removed from the shared metadata record map. CalculatedFieldXmlElementParser only emits
 * connection calculations whose column still has an entry in that map, so this parser has to run
 * before it to keep bins out of the calculated fields.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.determineRole;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.extractDescription;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.extractValueAliases;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.generateFriendlyName;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.lookUpParentName;

import com.vallalor.contentmodel.model.Alias;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.DatasourceBin;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Parses the JAXB ColumnXmlElement object for bins and creates the corresponding
 * DatasourceBins.
 */
public class BinXmlElementParser implements IDatasourceXmlElementParser {
  @Override
  public void parseAndDecorate(
      DatasourceXmlElement datasourceXmlElement,
      DatasourceDocumentMetadata datasourceDocumentMetadata,
      DatasourceModel datasourceModel
  ) {
    // The null check must come before the class check, because the class is read from the
    // calculation. The stream is lazy, so the map removals below happen only while collect runs,
    // one column at a time.
    List<DatasourceBin> datasourceBins = datasourceXmlElement.getColumnXmlElements().stream()
        .filter(column -> column.getCalculation() != null)
        .filter(column -> "bin".equals(column.getCalculation().getCalculationClass()))
        .map(column -> {
          // Remove the bins funnyly categorized as calculations from the metadata calculations map so they don't get
          // mistakenly captured as calculated fields later.
          datasourceDocumentMetadata.getMetadataRecordElements().remove(column.getName());
          // The parent is looked up from the formula in the same map that is being emptied, so an
          // entry for an earlier bin column is already gone when this lookup runs.
          return createDatasourceBin(column, datasourceModel.getName(),
              datasourceDocumentMetadata.getFolderItemsToFolders(), datasourceDocumentMetadata.getMetadataRecordElements());
        })
        .collect(Collectors.toList());
    // When no column is a bin, an empty list is set rather than null.
    datasourceModel.setDatasourceBins(datasourceBins);
  }

  private static DatasourceBin createDatasourceBin(
      ColumnXmlElement column,
      String datasourceName,
      Map<String, String> folderItemsToFolders,
      Map<String, MetadataRecordXmlElement> columnMetadataRecordXmlElements
  ) {
    String fieldName = column.getName();
    String description = extractDescription(column);
    String friendlyName = generateFriendlyName(fieldName, column.getCaption());
    List<Alias> aliasList = extractValueAliases(column);
    String formula = column.getCalculation().getFormula();
    // Size and size parameter both come from the calculation, which the caller's filter guarantees
    // is non-null. The parameter is stored as the parameter reference.
    String sizeParameter = column.getCalculation().getSizeParameter();
    return DatasourceBin.builder()
        .fieldName(fieldName)
        .parentName(lookUpParentName(column.getCalculation().getFormula(), columnMetadataRecordXmlElements))
        .description(description)
        .friendlyName(friendlyName)
        .isHidden(column.isHidden())
        .isLayered(column.isLayered())
        .datasourceName(datasourceName)
        .role(determineRole(column.getRole(), column.getDefaultRole()))
        .type(column.getType())
        .dataType(column.getDatatype())
        .folderName(folderItemsToFolders.get(fieldName))
        .defaultFormat(column.getDefaultFormat())
        .formula(formula)
        .binSize(column.getCalculation().getSize())
        .valueAliases(aliasList)
        .parameterReference(sizeParameter)
        .build();
  }
}
