/*
 * Turns each drill-path element of a parsed datasource into a Hierarchy, keeping the drill paths'
 * order, and stores the resulting list on the model. Each hierarchy copies its name, field names,
 * layered flag and description from its drill path, and its folder comes from the metadata's
 * item-to-folder map, looked up by the drill path's name.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.Hierarchy;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DrillPathXmlElement;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class HierarchyXmlElementParser implements IDatasourceXmlElementParser {
    @Override
    public void parseAndDecorate(DatasourceXmlElement datasourceXmlElement,
                                 DatasourceDocumentMetadata metadata, DatasourceModel model) {
        List<Hierarchy> hierarchies =
            datasourceXmlElement.getDrillPathsXmlElements()
                                .stream()
                                .map(drillPath -> createHierarchy(drillPath, metadata.getFolderItemsToFolders()))
                                .collect(Collectors.toList());

        // With no drill paths the model gets an empty list, not null, because Collectors.toList
        // always yields a list.
        model.setHierarchies(hierarchies);
    }

    private static Hierarchy createHierarchy(DrillPathXmlElement drillPathXmlElement,
                                             Map<String, String> folderItemsToFolders) {
        final String name = drillPathXmlElement.getName();
        return Hierarchy.builder()
                        .fieldName(name)
                        .fieldNames(drillPathXmlElement.getFields())
                        .description(DatasourceParserHelper.extractDescription(drillPathXmlElement))
                        .folderName(folderItemsToFolders.get(name))
                        .isLayered(drillPathXmlElement.isLayered())
                        .build();
    }
}
