/*
 * Turns group elements for which the inherited filter lookup finds a "reference" filter into
 * DatasourceCombinedSet objects and stores them as the model's combined-set list. Afterwards it
 * removes those groups from the element's group list, so later group-based steps working on the
 * same element no longer see them. The top filter's function becomes the combination type, and the
 * fields of its direct "reference" children become the member sets.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.extractDescription;
import static com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParserHelper.generateFriendlyName;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.field.DatasourceCombinedSet;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupFilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupXmlElement;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Parses the JAXB object for combinedSets in the datasource file.
 */
public class CombinedSetXmlElementParser extends GroupXmlElementParser {

  @Override
  public void parseAndDecorate(
      DatasourceXmlElement datasourceXmlElement,
      DatasourceDocumentMetadata datasourceDocumentMetadata,
      DatasourceModel datasourceModel
  ) {
    // Collecting has to happen before the removeIf below, which deletes the very groups being read
    // here.
    List<DatasourceCombinedSet> datasourceCombinedSets = datasourceXmlElement.getGroupXmlElements()
        .stream()
        .filter(this::isApplicable)
        .map(group -> createDatasourceCombinedSet(group, datasourceDocumentMetadata.getFolderItemsToFolders()))
        .collect(Collectors.toList());
    // Replaces any earlier list; when no group qualifies, the new list is empty.
    datasourceModel.setDatasourceCombinedSets(datasourceCombinedSets);
    // remove the group elements which are combinedSets from the document
    datasourceXmlElement.getGroupXmlElements().removeIf(this::isApplicable);
  }

  /**
   * CombinedSets are the ones with members marked "reference" in the group filter hierarchy.
   */
  @Override
  protected boolean isApplicable(GroupXmlElement groupXmlElement){
    // Applicability is evaluated twice per group, once for building and once for removal, so it
    // must give the same answer both times.
    return getGroupFilterXmlElementWithFunction(groupXmlElement.getGroupFilterXmlElement(), "reference") != null;
  }


  private static DatasourceCombinedSet createDatasourceCombinedSet(GroupXmlElement gxe, Map<String, String> folderItemsToFolders) {
    String fieldName = gxe.getName();
    String friendlyName = generateFriendlyName(fieldName, gxe.getCaption());

    GroupFilterXmlElement emptyFilterElement = gxe.getGroupFilterXmlElement();

    // The function of the top filter element, not of its children, is the combination type.
    String combinationType = emptyFilterElement.getFunction();
    // Only direct children are inspected. For a top filter with children reference A, reference B
    // and some other function, the result is [A, B].
    List<String> setsInCombination = extractGroupFilterReferences(emptyFilterElement);

    return DatasourceCombinedSet.builder()
                     .fieldName(fieldName)
                     .friendlyName(friendlyName)
                     .delimiter(gxe.getDelimiter())
                     .combinationType(combinationType)
                     .setsInCombination(setsInCombination)
                     .description(extractDescription(gxe))
                     .isHidden(gxe.isHidden())
                     .isLayered(gxe.isLayered())
                     .folderName(folderItemsToFolders.get(fieldName))
                     .build();
  }

  /**
   * @param referencesParent parent for references. The create union/and is the
   *                        direct parent for multiple group-filters each with a reference.
   *
   * @return a list of string, each the reference
   */
  private static List<String> extractGroupFilterReferences(GroupFilterXmlElement referencesParent ){
    // Children whose function is not "reference" are skipped, and document order is kept. The
    // result can be empty.
    return referencesParent.getGroupFilterXmlElements()
                           .stream()
                           .filter( child -> "reference".equals(child.getFunction()))
                           .map( child -> child.getField())
                           .collect(Collectors.toList());
  }

}
