package com.elverel.search;

import java.util.Map;

/**
 * Maps the field names of the domain to those of the content exploration service; a field with no
 * mapping keeps its name.
 */
public class FieldMapper {
    private final Map<String, String> m_domainToContentExplorationNames;

    public FieldMapper(Map<String, String> domainToContentExplorationNames) {
        m_domainToContentExplorationNames = domainToContentExplorationNames;
    }

    public String map(String domainFieldName) {
        return m_domainToContentExplorationNames.getOrDefault(domainFieldName, domainFieldName);
    }
}
