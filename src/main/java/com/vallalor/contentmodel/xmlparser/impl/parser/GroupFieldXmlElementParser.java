/*
 * Builds the model's group fields from the datasource's column elements whose calculation has
 * class "categorical-bin". For each such column, it first removes the column's name from the
 * metadata-record map returned by documentMetadata. It then assembles a DatasourceGroupField from
 * the column, its calculation, the folder map and the first group element named after the
 * calculation's source column. The collected list is then set on the model. A datasource with no
 * column list gets an empty list.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.DatasourceGroup;
import com.vallalor.contentmodel.model.field.DatasourceGroupField;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.BinXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.CalculationXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupFilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ValueXmlElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class GroupFieldXmlElementParser implements IDatasourceXmlElementParser {
    @Override
    public void parseAndDecorate(DatasourceXmlElement datasourceXmlElement,
                                 DatasourceDocumentMetadata documentMetadata,
                                 DatasourceModel model) {

        final List<DatasourceGroupField> groupFields;
        if (datasourceXmlElement.getColumnXmlElements() == null) {
            groupFields = Collections.emptyList();
        } else {

            groupFields = datasourceXmlElement.getColumnXmlElements().stream()
                    .filter(ce -> ce.getCalculation() != null)
                    .filter(ce -> DatasourceParserHelper.DatasourceCalcClasses.GROUP
                            .equals(ce.getCalculation().getCalculationClass())
                    )
                    .map(element ->{
                        // The removal uses this column's own name, while the parent-name lookup in
                        // createGroupField is keyed by the calculation's source column. The side
                        // effect runs as collect consumes the stream.
                        documentMetadata.getMetadataRecordElements().remove(element.getName());
                        return createGroupField(element,
                                    documentMetadata.getFolderItemsToFolders(),
                                    documentMetadata.getMetadataRecordElements(),
                                    datasourceXmlElement);
                    })
                    .collect(Collectors.toList());
        }

        model.setDatasourceGroupFields(groupFields);
    }

    /**
     * Assumes the column has a calculation, which the caller's filter guarantees. The datasource's
     * group list and the calculation's bin list are streamed without null checks.
     */
    private static DatasourceGroupField createGroupField(ColumnXmlElement columnXmlElement,
                                                         Map<String, String> folderItemToFolderMap,
                                                         Map<String, MetadataRecordXmlElement> columnMetadataRecordXmlElements,
                                                         DatasourceXmlElement datasourceXmlElement) {
        String fieldName = columnXmlElement.getName();
        String description = DatasourceParserHelper.extractDescription(columnXmlElement);
        String friendlyName = DatasourceParserHelper.generateFriendlyName(fieldName, columnXmlElement.getCaption());
        CalculationXmlElement calculationXmlElement = columnXmlElement.getCalculation();

        // By default the members come from the calculation's column; a matching group filter overrides this.
        Set<String> fieldsContainingMembers = Collections.singleton(calculationXmlElement.getColumn());

        List<GroupXmlElement> groups = datasourceXmlElement.getGroupXmlElements();
        // Groups are matched by exact name against the calculation's column, and only the first
        // match is used. For column "[Region]", the first group named "[Region]" is picked, and
        // the level attributes of its filter's direct children replace the default set.
        Optional<GroupXmlElement> maybeMatchingGroup = groups
                .stream()
                .filter(ge -> ge.getName().equals(calculationXmlElement.getColumn()))
                .findFirst();

        if(maybeMatchingGroup.isPresent()) {
            GroupFilterXmlElement gf = maybeMatchingGroup.get().getGroupFilterXmlElement();
            // A matching group with no filter keeps the default single-column set, while a filter
            // with an empty child list gives an empty set; duplicate levels collapse because a set
            // is collected.
            if(gf != null) {
                fieldsContainingMembers = gf.getGroupFilterXmlElements()
                        .stream()
                        .map(GroupFilterXmlElement::getLevel)
                        .collect(Collectors.toSet());
            }
        }

        // Only a default calculation that is exactly Other wrapped in double quotes marks the
        // group as having an Other bucket; any other value, or null, gives false.
        boolean hasOther = "\"Other\"".equals(calculationXmlElement.getDefaultCalc());

        return DatasourceGroupField.builder()
                .fieldName(fieldName)
                .parentName(DatasourceParserHelper.lookUpParentName(calculationXmlElement.getColumn(),
                        columnMetadataRecordXmlElements))
                .description(description)
                .friendlyName(friendlyName)
                .isHidden(columnXmlElement.isHidden())
                .isLayered(columnXmlElement.isLayered())
                .role(
                        DatasourceParserHelper.determineRole(
                                columnXmlElement.getRole(),
                                columnXmlElement.getDefaultRole()
                        )
                )
                .type(columnXmlElement.getType())
                .dataType(columnXmlElement.getDatatype())
                .folderName(folderItemToFolderMap.get(fieldName))
                .fieldsContainingMembers(fieldsContainingMembers)
                .hasOther(hasOther)
                .groups(createGroups(calculationXmlElement.getBins()))
                .defaultFormat(columnXmlElement.getDefaultFormat())
                .semanticRole(columnXmlElement.getSemanticRole())
                .parentModel(columnXmlElement.getParentModel())
                .aggregateRoleFrom(columnXmlElement.getAggregateRoleFrom())
                .build();
    }

    /**
     * Each bin becomes a DatasourceGroup named by the bin's value, holding its values' field
     * attributes in document order. The result is a HashSet-backed set, so bin order is not kept
     * and equal DatasourceGroup objects collapse into one.
     */
    private static Collection<DatasourceGroup> createGroups(List<BinXmlElement> binXmlElements) {
        return binXmlElements.stream()
                .map(binXmlElement -> {
                    List<String> fields = binXmlElement.getBinValues()
                            .stream()
                            .map(ValueXmlElement::getField)
                            .collect(Collectors.toList());
                    return new DatasourceGroup(binXmlElement.getValue(), fields);
                })
                .collect(Collectors.toSet());
    }
}
