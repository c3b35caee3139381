package com.vallalor.contentmodel.xmlparser.impl.parser;

import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.extractDescription;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.generateFriendlyName;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.CombinedField;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupFilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupXmlElement;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Parses the JAXB object for combined fields.
 */
public class CombinedFieldXmlElementParser extends GroupXmlElementParser {

  @Override
  public void parseAndDecorate(
      DatasourceXmlElement datasourceXmlElement,
      DatasourceDocumentMetadata datasourceDocumentMetadata,
      DatasourceModel datasourceModel
  ) {
    // Matches are collected before they are removed from the document, so both steps see the same
    // groups.
    List<CombinedField> combinedFields = datasourceXmlElement.getGroupXmlElements()
            .stream()
            .filter(this::isApplicable)
            .map(group -> createCombinedField(group, datasourceDocumentMetadata.getFolderItemsToFolders()))
            .collect(Collectors.toList());

    datasourceModel.setCombinedFields(combinedFields);
    // remove the group elements which are combined fields from the document
    datasourceXmlElement.getGroupXmlElements().removeIf(this::isApplicable);
  }

  /**
   * Only an exact "nest-group" value qualifies, and the check is case-sensitive.
   */
  @Override
  protected boolean isApplicable(GroupXmlElement groupXmlElement) {
    // We assume that "Combined Field" groups are those with a "user:ui-builder"
    // tag marked "nest-group".
    return "nest-group".equals(groupXmlElement.getUserUiBuilder());
  }

  private CombinedField createCombinedField(GroupXmlElement groupXmlElement, Map<String, String> folderItemsToFolders) {
    String fieldName = groupXmlElement.getName();
    String friendlyName = generateFriendlyName(fieldName, groupXmlElement.getCaption());

    return CombinedField.builder()
                     .fieldName(fieldName)
                     .friendlyName(friendlyName)
                     .isHidden(groupXmlElement.isHidden())
                     .isLayered(groupXmlElement.isLayered())
                     .description(extractDescription(groupXmlElement))
                     .folderName(folderItemsToFolders.get(fieldName))
                     .combinedFieldNames(extractGroupFilterLevelMembers(groupXmlElement.getGroupFilterXmlElement()))
                     .build();
  }

  /**
   * Extract the combined fields names given the tree of GroupFilterXmlElement.
   * As long as the levels-members are in the tree, these are combined field(value)
   * @param groupFilterXmlElement the grouFilterXml element
   * @return {@code Collection<String>} the list of levels that are combined
   */
  private Collection<String> extractGroupFilterLevelMembers(GroupFilterXmlElement groupFilterXmlElement) {
    // Without a crossjoin node there are no combined names, and null is returned rather than an
    // empty list.
    GroupFilterXmlElement parentNode = getGroupFilterXmlElementWithFunction(groupFilterXmlElement, "crossjoin");
    if (parentNode == null) {
      return null;
    }

    List<GroupFilterXmlElement> groupFilterXmlElements = parentNode.getGroupFilterXmlElements();

    // Only direct children of the crossjoin node are read, in document order. A crossjoin with no
    // level-members children gives an empty list.
    return groupFilterXmlElements
            .stream()
            .filter( child -> "level-members".equals(child.getFunction()))
            .map( child -> child.getLevel())
            .collect(Collectors.toList());
  }
}
