package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.DatasourceName;
import com.vallalor.contentmodel.model.FieldName;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceDependenciesXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.EncodingXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.EncodingsXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.FilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.GroupFilterXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.PaneXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.TableXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ViewXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.WorksheetXmlElement;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Collects datasource-to-field references across calls. The set multimap stores each pair once,
 * however many shelves mention it.
 */
class SheetFieldInstancesManager {

    // Idea is that something like sheet_fields = { Datasource1 : {Field1, Field2}, Datasource2 : {Field3}, ... }
    public SetMultimap<DatasourceName, FieldName> getSheetFieldInstances() {
        // Returns a copy, so callers cannot change the collected state.
        return HashMultimap.create(sheetFieldInstances);
    }

    // Add fields defined in the datasource dependencies section of a worksheet to our list
    void loadSheetFieldInstancesFromDatasourceDependencies(DatasourceModel datasourceModel, DatasourceDependenciesXmlElement datasourceDependencies) {
        if (datasourceModel == null || datasourceDependencies == null)
            return;

        // Keyed by the model's reference name. An empty dependency list adds nothing.
        sheetFieldInstances.putAll(new DatasourceName(datasourceModel.getReferenceName()),
                                   datasourceDependencies.getColumnInstanceXmlElements().stream().map(c -> new FieldName(c.getColumn())).collect(Collectors.toSet()));
    }

    // Parse out all the fields referenced in a worksheet and add to a list
    // Note that for worksheets referencing only a single datasource, this can be redundant with loadSheetFieldInstancesFromDatasourceDependencies.
    // For worksheets referencing multiple datasources, this determines the datasource for a field.
    void loadSheetFieldInstancesFromWorksheet(WorksheetXmlElement worksheet) {
        if (worksheet == null || worksheet.getTableXmlElement() == null)
            return;

        TableXmlElement tableXmlElement = worksheet.getTableXmlElement();

        // The order of these calls does not matter, because the results land in a set multimap.
        // The shelf loaders below assume a non-null table, which the check above provides.
        loadSheetFieldInstancesFromColsShelf(tableXmlElement);
        loadSheetFieldInstancesFromRowsShelf(tableXmlElement);
        loadSheetFieldInstancesFromPagesShelf(tableXmlElement);
        loadSheetFieldInstancesFromMarksShelf(tableXmlElement);
        loadSheetFieldInstancesFromFilterShelf(tableXmlElement.getViewXmlElement());
    }

    // Use the QUALIFIED_PATTERN to get the [Datasource Name].[Field Name] references and break them out.
    // If input is null or invalid, no-op
    private void parseShelfStringIntoMultimap(String shelfString) {
        if (Strings.isNullOrEmpty(shelfString)) {
            return;
        }

        // For "[ds].[none:Region:nk]", group 1 is "ds" without brackets. Group 2 keeps its
        // brackets, "[none:Region:nk]", and is passed to getMemberNameFromLevel. A bare "[Field]"
        // with no datasource part matches nothing.
        Matcher m = QUALIFIED_PATTERN.matcher(shelfString);
        while (m.find()) {
            DatasourceName datasourceName = new DatasourceName(m.group(1));
            FieldName fieldName = new FieldName(DatasourceParserHelper.getMemberNameFromLevel(m.group(2)));
            sheetFieldInstances.put(datasourceName, fieldName);
        }
    }

    private void loadEncodingXmlElement(List<EncodingXmlElement> shelfElements) {
        if (shelfElements == null || shelfElements.isEmpty())
            return;
        // Each encoding adds only its column attribute.
        shelfElements.forEach(e -> parseShelfStringIntoMultimap(e.getColumn()));
    }

    private void loadSheetFieldInstancesFromEncodings(EncodingsXmlElement encodingsXmlElement) {
        if (encodingsXmlElement == null)
            return;

        // Gather all of the useful encoding elements
        loadEncodingXmlElement(encodingsXmlElement.getColorXmlElements());
        loadEncodingXmlElement(encodingsXmlElement.getLodXmlElements());
        loadEncodingXmlElement(encodingsXmlElement.getSizeXmlElements());
        loadEncodingXmlElement(encodingsXmlElement.getTextXmlElements());
        loadEncodingXmlElement(encodingsXmlElement.getTooltipXmlElements());
        loadEncodingXmlElement(encodingsXmlElement.getShapeXmlElements());
        loadEncodingXmlElement(encodingsXmlElement.getGeometryXmlElements());
        loadEncodingXmlElement(encodingsXmlElement.getPathXmlElements());
    }

    // Get shelf items from the marks card
    // PaneXmlElement holds the 'encoding' child tags seen when a field is pushed into, say, the 'text' marks card.
    private void loadSheetFieldInstancesFromMarksShelf(TableXmlElement tableXmlElement) {
        if (tableXmlElement.getPaneXmlElements() == null)
            return;

        for (PaneXmlElement paneXmlElement : tableXmlElement.getPaneXmlElements()) {
            loadSheetFieldInstancesFromEncodings(paneXmlElement.getEncodingsXmlElement());
        }

    }

    private void loadSheetFieldInstancesFromGroupFilters(List<GroupFilterXmlElement> groupFilterXmlElements) {
        if (groupFilterXmlElements == null || groupFilterXmlElements.isEmpty())
            return;

        // Only each filter's member and its direct children's members are read. Group filters
        // nested deeper are not visited.
        for (GroupFilterXmlElement groupFilter : groupFilterXmlElements) {
            parseShelfStringIntoMultimap(groupFilter.getMember());

            if (groupFilter.getGroupFilterXmlElements() != null) {
                for (GroupFilterXmlElement nestedGroupFilter : groupFilter.getGroupFilterXmlElements()) {
                    parseShelfStringIntoMultimap(nestedGroupFilter.getMember());
                }
            }
        }
    }

    // Get shelf items from the filter card
    // ViewXmlElement holds both the view filters and the 'slices' tags.
    private void loadSheetFieldInstancesFromFilterShelf(ViewXmlElement viewXmlElement) {
        if (viewXmlElement == null)
            return;
        // This represents an unselected field being pushed into the filter area.
        if (viewXmlElement.getSlicesXmlElements() != null) {
            // Each slice is a qualified column string, parsed the same way as the rows and
            // columns.
            for (String slices : viewXmlElement.getSlicesXmlElements()) {
                parseShelfStringIntoMultimap(slices);
            }
        }
        // This represents a selected field being pushed into the filter.
        if (viewXmlElement.getFilterXmlElements() != null) {
            for (FilterXmlElement filter : viewXmlElement.getFilterXmlElements()) {
                String column = filter.getColumn();
                parseShelfStringIntoMultimap(column);

                loadSheetFieldInstancesFromGroupFilters(filter.getGroupFilterXmlElements());
            }
        }
    }

    // Get shelf items from the rows card
    // TableXmlElement holds the rows/cols information.
    private void loadSheetFieldInstancesFromRowsShelf(TableXmlElement tableXmlElement) {
        if (tableXmlElement == null)
            return;

        String rows = tableXmlElement.getRowsXmlElement();
        parseShelfStringIntoMultimap(rows);
    }

    // Get shelf items from the columns card
    // TableXmlElement holds the rows/cols information.
    private void loadSheetFieldInstancesFromColsShelf(TableXmlElement tableXmlElement) {
        if (tableXmlElement == null)
            return;

        String cols = tableXmlElement.getColsXmlElement();
        parseShelfStringIntoMultimap(cols);
    }

    // Get shelf items from the pages card
    // TableXmlElement holds the pages information.
    private void loadSheetFieldInstancesFromPagesShelf(TableXmlElement tableXmlElement) {
        if (tableXmlElement.getPagesXmlElements() == null)
            return;

        for (String pages : tableXmlElement.getPagesXmlElements()) {
            parseShelfStringIntoMultimap(pages);
        }
    }

    /**
     * The non-greedy groups stop at the first "]", so a name that contains "]" is cut short.
     */
    private static final Pattern QUALIFIED_PATTERN = Pattern.compile("\\[(.+?)\\]\\.(\\[.+?\\])");

    private SetMultimap<DatasourceName, FieldName> sheetFieldInstances = HashMultimap.create();
}
