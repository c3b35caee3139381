/*
 * Base for datasource element parsers that handle group elements. Subclasses choose which groups
 * they accept through isApplicable, and they share a depth-first search for the group filter that
 * carries one of a given set of function names.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupFilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupXmlElement;

import java.util.Arrays;
import java.util.List;

abstract class GroupXmlElementParser implements IDatasourceXmlElementParser {

    protected abstract boolean isApplicable(GroupXmlElement groupXmlElement);

    /**
     * The search is pre-order depth-first: the element is checked before its children, and
     * children are tried in list order, so the first match found is returned. A null element, or
     * null or no function names, gives null.
     */
    protected GroupFilterXmlElement getGroupFilterXmlElementWithFunction(GroupFilterXmlElement groupFilterXmlElement, String ... functionValues) {
        if (groupFilterXmlElement == null
                || functionValues == null
                || functionValues.length == 0) {
            return null;
        }
        List<String> functionValueList = Arrays.asList(functionValues);

        if (functionValueList.contains(groupFilterXmlElement.getFunction())) {
            return groupFilterXmlElement;
        }

        // Else, recursively search with child groupFilterXmlElements.
        List<GroupFilterXmlElement> childGroupFilterXmlElements = groupFilterXmlElement.getGroupFilterXmlElements();
        for (GroupFilterXmlElement child : childGroupFilterXmlElements) {
            GroupFilterXmlElement filter = getGroupFilterXmlElementWithFunction(child, functionValues);
            if (filter != null) {
                return filter;
            }
        }
        return null;
    }
}
