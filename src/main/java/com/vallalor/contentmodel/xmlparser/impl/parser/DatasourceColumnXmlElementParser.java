/*
 * Builds the model's list of plain, non-calculated datasource columns from two sources: column
 * elements and metadata records. Column elements are read only when the datasource has a
 * connection element. Each one without its own calculation, and not named as the column of a
 * connection calculation, becomes a column and consumes the metadata record of the same name from
 * a working copy of the record map. Every record still left afterwards becomes a column of its
 * own, with role and type taken from FieldDataType defaults for its local type. Folder names come
 * from the shared folder-item map.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.Aggregation;
import com.vallalor.contentmodel.model.Alias;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.DatasourceColumn;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.CalculationXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class DatasourceColumnXmlElementParser implements IDatasourceXmlElementParser {
    @Override
    public void parseAndDecorate(final DatasourceXmlElement datasourceXmlElement, final DatasourceDocumentMetadata metadata,
                                 DatasourceModel model) {
        List<DatasourceColumn> columns = new ArrayList<>();
        // Works on a copy because records are removed as they are matched, and the shared metadata
        // object must keep its full map.
        Map<String, MetadataRecordXmlElement> metadataRecords = new HashMap<>(metadata.getMetadataRecordElements());
        if (datasourceXmlElement.getConnectionXmlElement() != null) {
            for (ColumnXmlElement column : datasourceXmlElement.getColumnXmlElements()) {
                // Calculated columns are left out here. extractCalculatedFields rebuilds the set
                // of calculation target names for each column.
                if (column.getCalculation() == null && !extractCalculatedFields(datasourceXmlElement).contains(column.getName())) {
                    // Removing the record stops the leftover loop from adding the same field
                    // twice. With no matching record it is null and parentName stays null.
                    MetadataRecordXmlElement metadataRecord = metadataRecords.remove(column.getName());
                    String folderName = metadata.getFolderItemsToFolders().get(column.getName());
                    columns.add(createDatasourceColumn(column, metadataRecord, folderName));
                }
            }
        }
        // Leftover columns follow HashMap iteration order, not their order in the document.
        for (MetadataRecordXmlElement metadataRecord : metadataRecords.values()) {
            String folderName = metadata.getFolderItemsToFolders().get(metadataRecord.getLocalName());
            columns.add(createDatasourceColumn(metadataRecord, folderName));
        }
        model.setDatasourceColumns(columns);
    }

    /**
     * Gives an empty set when there is no connection or no calculation list, so no column element
     * is excluded on this ground.
     */
    private Set<String> extractCalculatedFields(DatasourceXmlElement datasourceXmlElement) {
        if (datasourceXmlElement.getConnectionXmlElement() != null &&
                datasourceXmlElement.getConnectionXmlElement().getCalculationXmlElements() != null) {
            return datasourceXmlElement.getConnectionXmlElement().getCalculationXmlElements()
                    .stream().map(CalculationXmlElement::getColumn).collect(Collectors.toSet());
        }
        return new HashSet<>();
    }

    private static DatasourceColumn createDatasourceColumn(ColumnXmlElement column, MetadataRecordXmlElement metadataRecord, String folderName) {
        String friendlyName = DatasourceParserHelper.generateFriendlyName(column.getName(), column.getCaption());
        String description = DatasourceParserHelper.extractDescription(column);
        List<Alias> aliasList = DatasourceParserHelper.extractValueAliases(column);

        Aggregation aggregation = buildAggregation(column.getAggregation(), column.getAggregationParam());

        return DatasourceColumn.builder()
                .fieldName(column.getName())
                .parentName(metadataRecord != null ? metadataRecord.getParentName() : null)
                .description(description)
                .friendlyName(friendlyName)
                .isHidden(column.isHidden())
                .isLayered(column.isLayered())
                .role(DatasourceParserHelper.determineRole(column.getRole(), column.getDefaultRole()))
                .type(column.getType())
                .dataType(column.getDatatype())
                .folderName(folderName)
                .defaultFormat(column.getDefaultFormat())
                .valueAliases(aliasList)
                .semanticRole(column.getSemanticRole())
                .aggregation(aggregation)
                .aggregateRoleFrom(column.getAggregateRoleFrom())
                .build();
    }

    /**
     * Record-only columns get no description, aliases, default format or semantic role. Role and
     * type are derived from the local type's FieldDataType defaults.
     */
    private static DatasourceColumn createDatasourceColumn(MetadataRecordXmlElement metadataRecord, String folderName) {
        String dataType = metadataRecord.getLocalType();
        String friendlyName = DatasourceParserHelper.generateFriendlyName(metadataRecord.getLocalName(), metadataRecord.getCaption());

        // Metadata records supply no aggregation parameter, so it is always null here.
        Aggregation aggregation = buildAggregation(metadataRecord.getAggregation(), null);

        return DatasourceColumn.builder()
                .fieldName(metadataRecord.getLocalName())
                .parentName(metadataRecord.getParentName())
                .friendlyName(friendlyName)
                .isHidden(metadataRecord.isHidden())
                .isLayered(metadataRecord.isLayered())
                .role(FieldDataType.fromString(dataType).getDefaultRole().getValue())
                .type(FieldDataType.fromString(dataType).getDefaultType().getValue())
                .dataType(dataType)
                .folderName(folderName)
                .aggregation(aggregation)
                .build();
    }

    /**
     * Null or exactly "None" means no aggregation. For example, "Sum" with parameter null gives
     * Aggregation("Sum", null), and because the match is case-sensitive "none" also creates an
     * Aggregation.
     */
    private static Aggregation buildAggregation(String aggregationStr, String aggregationParamStr) {
        Aggregation aggregation;
        if (aggregationStr == null || "None".equals(aggregationStr)) {
            aggregation = null;
        } else {
            aggregation = new Aggregation(aggregationStr, aggregationParamStr);
        }
        return aggregation;
    }
}
