/*
 * Static helpers that the datasource element parsers share to turn XML elements into model values.
 * They build lookup maps from the datasource element (folder item to folder, and column local name
 * to metadata record). They also derive friendly names, descriptions, value aliases and roles, and
 * attach formula references and friendly formulas to calculated fields. Column metadata records
 * from the datasource's own connection take precedence over those from the extract's connection.
 * Duplicate keys keep the first entry and are logged, not rejected.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.google.common.collect.SetMultimap;
import com.vallalor.contentmodel.model.Alias;
import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.contentmodel.model.field.DatasourceSet;
import com.vallalor.contentmodel.xmlparser.IDescribableXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.AliasXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.FolderXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.MetadataRecordXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.RunXmlElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class DatasourceParserHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(DatasourceParserHelper.class);

    /**
     * The group is greedy: for "[a].[b]" it captures "a].[b", running from the first opening
     * bracket to the last closing one.
     */
    private static final Pattern ALIAS_PATTERN = Pattern.compile("\\[(.+)\\]");
    /**
     * Inside a bracketed name, a doubled closing bracket stands for one literal closing bracket.
     */
    private static final String ESCAPED_CLOSING_BRACKET = "]]";

    static final String COMBINED_FIELD_IDENTIFIER = "nest-group";

    private DatasourceParserHelper() {
        throw new AssertionError("static class");
    }

    /**
     * Takes a level name and reduces it to a member name.
     * @param lvl A level name found in the datasource XML
     * @return A member name X in the form [X], or the level name unchanged
     */
    static String getMemberNameFromLevel(String lvl) {

        // lvl must be non-null. Everything strictly between the first and the last colon is kept,
        // inner colons included: "[ds:sum:Sales:nk]" has colons at 3 and 13 and yields
        // "[sum:Sales]". A colon at index 0 does not count, so the name is returned unchanged.
        int firstColon = lvl.indexOf(':');

        if (firstColon > 0) {
            int lastColon = lvl.lastIndexOf(':');
            if (lastColon > firstColon) {
                // A level name of the form:
                // [some-datasource-name:<any other character not colon>:theFieldName]
                return "[" + lvl.substring(firstColon + 1, lastColon) + "]";
            }
        }

        // Without two distinct colons the level name is returned as it is.
        return lvl;
    }

    /**
     * Only records whose class attribute is "column" pass; putting the constant first also makes a
     * null attribute simply fail the test.
     */
    private static Predicate<MetadataRecordXmlElement> columnMetadataRecordPredicate =
            metadataRecordXmlElement -> "column".equals(metadataRecordXmlElement.getClassAttribute());

    /**
     * Keys records by local name in encounter order. When two records share a local name, the
     * first is kept and logged at info level. Callers drop records with a null local name before
     * collecting.
     */
    private static Collector<MetadataRecordXmlElement, ?, Map<String, MetadataRecordXmlElement>> metadataRecordMapCollector =
            Collectors.toMap(
                    MetadataRecordXmlElement::getLocalName,
                    Function.identity(),
                    (duplicateKey1, duplicateKey2) -> {
                        LOGGER.info(String.format("Duplicate localName key: %s", duplicateKey1));
                        return duplicateKey1;
                    },
                    LinkedHashMap::new
            );

    /**
     * An item listed in several folders maps to the last folder visited, since put overwrites.
     * Items in no folder have no entry, so lookups for them return null.
     */
    static Map<String, String> getFolderItemToFolderMap(DatasourceXmlElement datasourceXmlElement) {
        Map<String, String> folderItemToFolderMap = new HashMap<>();
        List<FolderXmlElement> folderXmlElements = datasourceXmlElement.getFolderXmlElements();
        folderXmlElements.forEach(folder -> folder.getFolderItemXmlElements().forEach(folderItem ->
                folderItemToFolderMap.put(folderItem.getName(), folder.getName())));
        return folderItemToFolderMap;
    }

    /**
     * Infers the caption of a field, used when there is no caption provided.
     * @param alias
     * @return the text found between the outer brackets, with escaped closing brackets unescaped,
     *  or null if no brackets were found
     */
    static String inferFriendlyName(String alias) {
        // Example: "[Sales]]Q1]" captures "Sales]]Q1", which becomes "Sales]Q1". Text with no
        // bracket pair yields null.
        Matcher matches = ALIAS_PATTERN.matcher(alias);
        if (matches.find()) {
            return matches.group(1).replaceAll(ESCAPED_CLOSING_BRACKET, "]");
        }
        return null;
    }

    /**
     * To collect non-extract records as well as fill gap with extract records that only exist in extract but not non-extract.
     * @param datasourceXmlElement
     * @return Map of column's local name to column's metadata record
     */
    static Map<String, MetadataRecordXmlElement> collectColumnMetadataRecords(DatasourceXmlElement datasourceXmlElement) {
        // Non-extract records go in first, so with the containsKey filter below they win over
        // extract records with the same local name. The LinkedHashMap keeps them ahead of
        // extract-only entries.
        Map<String, MetadataRecordXmlElement> columnMetadataRecordMap = new LinkedHashMap<>();
        columnMetadataRecordMap.putAll(collectNonExtractColumnMetadataRecords(datasourceXmlElement));
        // The filter reads the map while it still holds only non-extract records; putAll runs only
        // after the stream has been fully collected.
        columnMetadataRecordMap.putAll(
                streamExtractColumnMetadataRecords(datasourceXmlElement)
                        .filter(metadataRecordXmlElement -> !columnMetadataRecordMap.containsKey(metadataRecordXmlElement.getLocalName()))
                        .filter(metadataRecordXmlElement -> metadataRecordXmlElement.getLocalName() != null)
                        .collect(metadataRecordMapCollector)
        );
        return columnMetadataRecordMap;
    }

    private static Map<String, MetadataRecordXmlElement> collectNonExtractColumnMetadataRecords(DatasourceXmlElement datasourceXmlElement) {
        return streamNonExtractColumnMetadataRecords(datasourceXmlElement)
                .filter(metadataRecordXmlElement -> metadataRecordXmlElement.getLocalName() != null)
                .collect(metadataRecordMapCollector);
    }

    private static Stream<MetadataRecordXmlElement> streamNonExtractColumnMetadataRecords(DatasourceXmlElement datasourceXmlElement) {
        // A datasource without a connection element contributes no non-extract records.
        if (datasourceXmlElement.getConnectionXmlElement() == null) {
            return Stream.empty();
        }
        return datasourceXmlElement.getConnectionXmlElement().getMetadataRecordXmlElements()
                .stream()
                .filter(columnMetadataRecordPredicate);
    }

    private static Stream<MetadataRecordXmlElement> streamExtractColumnMetadataRecords(DatasourceXmlElement datasourceXmlElement) {
        // A datasource without an extract element contributes no extract records.
        if (datasourceXmlElement.getExtractXmlElement() == null) {
            return Stream.empty();
        }
        return datasourceXmlElement
                .getExtractXmlElement().getConnectionXmlElement().getMetadataRecordXmlElements()
                .stream()
                .filter(columnMetadataRecordPredicate);
    }

    /**
     * Returns null when no record is keyed by columnName.
     */
    static String lookUpParentName(String columnName, Map<String, MetadataRecordXmlElement> columnMetadataRecordXmlElements) {
        if (columnMetadataRecordXmlElements.containsKey(columnName)) {
            return columnMetadataRecordXmlElements.get(columnName).getParentName();
        }
        return null;
    }

    static String generateFriendlyName(String fieldName, String fieldCaption) {
        // A null, empty or whitespace-only caption falls back to the bracket text of the field
        // name: "[Profit]" with caption "  " gives "Profit". A field name without brackets then
        // gives null.
        return StringUtils.isBlank(fieldCaption) ? DatasourceParserHelper.inferFriendlyName(fieldName) : fieldCaption;
    }

    /*
     * If there is a <desc> in the column/group/etc, flatten its formatted text and return a string
     */
    static String extractDescription(IDescribableXmlElement element) {
        // Run values are joined in order with no separator. A missing desc, missing formatted
        // text, or null or empty run list gives null, not an empty string.
        if(element.getDesc() != null && element.getDesc().getFormattedText() != null) {
            List<RunXmlElement> runList = element.getDesc().getFormattedText().getRunList();
            if(runList != null && runList.size() > 0) {
                return runList.stream()
                        .map(RunXmlElement::getValue)
                        .reduce("", String::concat);
            }
        }
        return null;
    }

    static List<Alias> extractValueAliases(ColumnXmlElement columnXmlElement) {
        List<AliasXmlElement> aliasXmlElementList = columnXmlElement.getAliasList();
        // A null or empty alias list gives null rather than an empty list, so callers must handle
        // null.
        if(aliasXmlElementList != null && aliasXmlElementList.size() > 0) {
            return aliasXmlElementList.stream()
                    .map(aliasXmlElement -> new Alias(aliasXmlElement.getKey(), aliasXmlElement.getValue()))
                    .collect(Collectors.toList());
        }
        return null;
    }

    static void setFriendlyFormulas(Collection<DatasourceField> referencedFields,
                                    Collection<Parameter> referencedParameters,
                                    Collection<CalculatedField> fieldsWithFormula) {
        // Maps each field name to its bracketed friendly name; on a duplicate field name the first
        // mapping is kept, and all duplicates go into one log line.
        List<String> duplicateFieldNamesList = new ArrayList<>();
        // Map of fieldName -> [friendlyName]
        Map<String, String> referenceMap = referencedFields.stream()
                .collect(
                        Collectors.toMap(
                                DatasourceField::getFieldName,
                                f -> "[" + f.getFriendlyName() + "]",
                                (fieldName1, fieldName2) -> {
                                    duplicateFieldNamesList.add(fieldName1);
                                    return fieldName1;
                                },
                                LinkedHashMap::new
                        )
                );

        if (!duplicateFieldNamesList.isEmpty()) {
            LOGGER.info(String.format("Duplicate fieldName keys: %s", duplicateFieldNamesList));
        }

        List<String> duplicateReferenceNameList = new ArrayList<>();
        // Parameters are merged after fields, so a parameter whose reference name equals a field
        // name overwrites that field's entry. Duplicate reference names keep the first parameter.
        referenceMap.putAll(
                // Map of referenceName -> [friendlyName]
                referencedParameters.stream()
                        .collect(
                                Collectors.toMap(
                                        Parameter::getReferenceName,
                                        p -> "[" + p.getFriendlyName() + "]",
                                        (referenceName1, referenceName2) -> {
                                            duplicateReferenceNameList.add(referenceName1);
                                            return referenceName1;
                                        }
                                )
                        )
        );

        if (!duplicateReferenceNameList.isEmpty()) {
            LOGGER.info(String.format("Duplicate referenceName keys: %s", duplicateReferenceNameList));
        }

        for (CalculatedField field : fieldsWithFormula) {
            // Each formula is rewritten by ExpressionHelper.replaceReferences with the combined
            // map. A formula that is null, empty or cannot be parsed keeps its original text.
            field.setFriendlyFormula(ExpressionHelper.replaceReferences(field.getFormula(), referenceMap));
        }
    }

    /**
     * Passes the same two name sets to every calculated field; CalculatedField.setReferences
     * decides what each field keeps.
     */
    static void setReferences(Set<String> referencedFieldNames,
                              Set<String> referencedParameterNames,
                              Collection<CalculatedField> calculatedFields) {
        for (CalculatedField calculatedField : calculatedFields) {
            calculatedField.setReferences(referencedFieldNames, referencedParameterNames);
        }
    }

    /**
     * Overload for references grouped by datasource name; it is applied to each field the same
     * way.
     */
    static void setReferences(SetMultimap<String, String> datasourceNameToReferencedFieldNames,
                              SetMultimap<String, String> datasourceNameToReferencedParameterNames,
                              Collection<CalculatedField> calculatedFields) {
        for (CalculatedField calculatedField : calculatedFields) {
            calculatedField.setReferences(datasourceNameToReferencedFieldNames, datasourceNameToReferencedParameterNames);
        }
    }

    /**
     * A set's count is recorded as a parameter reference only when that exact string is a
     * referenced parameter name. Other sets are left unchanged.
     */
    static void setParameterReferencesForSets(Set<String> referencedParameterNames,
                                        Collection<DatasourceSet> dsSetsFromModel) {
        for (DatasourceSet dsSet : dsSetsFromModel) {
            String count = dsSet.getCount();
            if (referencedParameterNames.contains(count)) {
                dsSet.setParameterReference(count);
            }
        }
    }

    /**
     * The calculation's default role wins whenever it is non-empty. Only a null or empty default
     * role falls back to the column's role. Unlike the caption check in generateFriendlyName, a
     * whitespace-only value still counts as set.
     */
    static String determineRole(String roleFromColumn, String defaultRoleFromCalc) {
        return StringUtils.isEmpty(defaultRoleFromCalc) ? roleFromColumn : defaultRoleFromCalc;
    }

    /**
     * Function names a group filter can carry, suitable as functionValues for
     * GroupXmlElementParser.getGroupFilterXmlElementWithFunction.
     */
    static final class GroupFilterFunctions {
        static final String CROSSJOIN = "crossjoin";
        static final String MEMBER = "member";
        static final String LEVEL_MEMBERS = "level-members";
        static final String REFERENCE = "reference";
    }

    /**
     * Calculation class values; GROUP ("categorical-bin") is the class GroupFieldXmlElementParser
     * selects columns by.
     */
    static final class DatasourceCalcClasses {
        static final String BIN = "bin";
        static final String CALC = "tableau";
        static final String GROUP = "categorical-bin";
    }
}
