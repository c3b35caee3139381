/*
 * Builds the datasource's sets from its group elements and replaces the model's set list with
 * them. Each group that is not auto-hidden becomes a DatasourceSet carrying its name, friendly
 * name, flags, description, folder from the metadata's item-to-folder map, and the member field
 * names gathered by walking its group filter tree.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.DatasourceSet;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupFilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupXmlElement;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class SetXmlElementParser extends GroupXmlElementParser {
    @Override
    public void parseAndDecorate(DatasourceXmlElement datasourceXmlElement, DatasourceDocumentMetadata datasourceDocumentMetadata, DatasourceModel datasourceModel) {
        // The model's list is always replaced, so a datasource with no qualifying groups ends up
        // with an empty list.
        List<DatasourceSet> datasourceSets = datasourceXmlElement.getGroupXmlElements().stream()
                .filter(this::isApplicable)
                .map(groupXmlElement -> createDatasourceSet(groupXmlElement, datasourceDocumentMetadata.getFolderItemsToFolders()))
                .collect(Collectors.toList());
        datasourceModel.setDatasourceSets(datasourceSets);
    }

    @Override
    protected boolean isApplicable(GroupXmlElement groupXmlElement) {
        // Overrides the parent's applicability test: a group is skipped when it is flagged
        // auto-hidden, or when it is hidden and has a user auto column.
        return !isAutoHidden(groupXmlElement);
    }

    private static DatasourceSet createDatasourceSet(GroupXmlElement groupXmlElement, Map<String, String> folderItemsToFolders) {
        String name = groupXmlElement.getName();
        String friendlyName = DatasourceParserHelper.generateFriendlyName(name, groupXmlElement.getCaption());
        GroupFilterXmlElement groupFilterXmlElement = groupXmlElement.getGroupFilterXmlElement();
        Collection<String> membersFieldNames = extractGroupFilterMembersLevelNames(groupFilterXmlElement);

        // folderName is null when the name has no entry in the folder map, and count is null when
        // the group has no filter element.
        return DatasourceSet.builder()
                .fieldName(name)
                .friendlyName(friendlyName)
                .isHidden(groupXmlElement.isHidden())
                .isLayered(groupXmlElement.isLayered())
                .description(DatasourceParserHelper.extractDescription(groupXmlElement))
                .folderName(folderItemsToFolders.get(name))
                .membersFieldNames(membersFieldNames)
                .count(groupFilterXmlElement != null ? groupFilterXmlElement.getCount() : null)
                .build();
    }

    /**
     * Walks the filter tree recursively, adding the level name of each node whose function is
     * member or level-members and whose level is set; the set drops duplicates across nodes, and a
     * null filter gives an empty set.
     */
    private static Collection<String> extractGroupFilterMembersLevelNames(GroupFilterXmlElement groupFilterXmlElement) {
        Set<String> members = new HashSet<>();
        if (groupFilterXmlElement != null) {
            if (isMemberOrLevelMember(groupFilterXmlElement) && groupFilterXmlElement.getLevel() != null) {
                members.add(DatasourceParserHelper.getMemberNameFromLevel(groupFilterXmlElement.getLevel()));
            }
            for (GroupFilterXmlElement gfElement : groupFilterXmlElement.getGroupFilterXmlElements()) {
                members.addAll(extractGroupFilterMembersLevelNames(gfElement));
            }
        }

        return members;
    }

    private static boolean isMemberOrLevelMember(GroupFilterXmlElement groupFilterXmlElement) {
        return "member".equals(groupFilterXmlElement.getFunction()) ||
                "level-members".equals(groupFilterXmlElement.getFunction());
    }

    private static boolean isAutoHidden(GroupXmlElement groupXmlElement) {
        return groupXmlElement.isAutoHidden() || (groupXmlElement.isHidden() && groupXmlElement.getUserAutoColumn() != null);
    }
}
