package com.vallalor.tabcontentprovider.utilities;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Multimap;
import com.google.common.collect.Table;
import com.vallalor.contentmodel.model.DatasourceName;
import com.vallalor.contentmodel.model.FieldName;
import com.vallalor.contentmodel.model.Worksheet;
import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.tabcontentprovider.datacatmodels.AbstractViewNode;
import com.vallalor.tabcontentprovider.datacatmodels.DatasourceGraphlet;
import com.vallalor.tabcontentprovider.datacatmodels.SheetNode;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.AbstractFieldNode;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.WorksheetFieldConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as a helper class to query the fields associated with worksheets in a given tableau workbook
 */
public class WorkbookSheetToFieldRelationshipManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(WorkbookSheetToFieldRelationshipManager.class);

    /**
     * This maps the sheet names to SheetNode objects
     */
    private Map<String, SheetNode> sheetNameToSheetNodeMap;

    /**
     * This table holds a relationship between sheetNodes, it's worksheet fields, and AbstractFieldNodes that represent those worksheet fields
     */
    private final Table<AbstractViewNode, FieldName, AbstractFieldNode> worksheetFieldTable;

    /**
     * This table holds the relationship between sheetNodes, datasources used in those sheets, and the fields used in the sheet
     */
    private final Table<AbstractViewNode, DatasourceName, Map<FieldName, AbstractFieldNode>> datasourceFieldTable;

    /**
     * This maps views to the field instances names used in those views, where each field instance is associated with a specific data source name
     */
    private final Map<AbstractViewNode, Multimap<DatasourceName, FieldName>> sheetFieldInstanceNames;

    /**
     * This maps a data source name to the datasource graphlet containing the fields from that data source
     */
    private final Map<DatasourceName, DatasourceGraphlet> datasourceGraphletMap;

    /**
     * Gets all worksheet fields associated with sheetNode
     */
    private Map<FieldName, AbstractFieldNode> getWorksheetFieldsMapForSheetNode(SheetNode sheetNode) {
        if ((sheetNode != null) && (worksheetFieldTable.containsRow(sheetNode))) {
            // This returns a live view of the table row, not a copy. Callers in this class only
            // read it.
            return worksheetFieldTable.row(sheetNode);
        }

        // If the sheet is null or has no worksheet fields, a new empty map is returned.
        return new HashMap<>();
    }

    /**
     * Gets all worksheet fields associated with sheetNode
     */
    private Stream<AbstractFieldNode> getWorksheetFieldsForSheetNodeAsStream(SheetNode sheetNode) {
        if ((sheetNode != null) && (worksheetFieldTable.containsRow(sheetNode))) {
            return worksheetFieldTable.row(sheetNode).values().stream();
        }

        return Stream.empty();
    }

    /**
     * Gets all datasource fields associated with sheetNode
     */
    private Stream<AbstractFieldNode> getDatasourceFieldsForSheetNodeAsStream(SheetNode sheetNode) {
        if ((sheetNode != null) && (datasourceFieldTable.containsRow(sheetNode))) {
            // The per-datasource maps are flattened into one stream. When the result is collected
            // into a set, equal nodes from different datasources collapse into one.
            return datasourceFieldTable.row(sheetNode).values().stream().flatMap(m -> m.values().stream());
        }

        return Stream.empty();
    }




    public WorkbookSheetToFieldRelationshipManager(Map<DatasourceName, DatasourceGraphlet> datasourceGraphletMap) {
        Preconditions.checkNotNull(datasourceGraphletMap);

        this.sheetNameToSheetNodeMap = new HashMap<>();

        this.worksheetFieldTable = HashBasedTable.create();
        this.datasourceFieldTable = HashBasedTable.create();
        this.sheetFieldInstanceNames = new HashMap<>();

        // The map is copied so that later changes to the caller's map do not affect lookups. The
        // graphlets themselves are still shared.
        this.datasourceGraphletMap = new HashMap<>(datasourceGraphletMap);
    }

    /**
     * Appends field nodes from a sheet of a worksheet
     */
    public final void appendFieldsForWorksheet(Worksheet worksheet, SheetNode sheetNode) {
        Preconditions.checkNotNull(worksheet, "Worksheet cannot be null");
        Preconditions.checkNotNull(worksheet.getDatasourceFields(), String.format("datasourceFields not set on worksheet %s", worksheet));
        Preconditions.checkNotNull(worksheet.getWorksheetFields(), String.format("worksheetFields not set on worksheet %s", worksheet));
        Preconditions.checkNotNull(worksheet.getSheetFieldInstances(), String.format("sheetFieldInstances not set on worksheet %s", worksheet));
        Preconditions.checkNotNull(sheetNode);

        // The sheet is registered before any field is loaded, so it is listed even if every load
        // step fails. A later sheet with the same name replaces this one in the name map, but the
        // field tables are keyed by node and keep entries for both.
        registerSheet(sheetNode);
        loadFieldCollectionsInAnOrderedFashion(worksheet, sheetNode);
    }

    /**
     * Loads the different collections that belong to worksheet:
     * worksheet fields first, then datasource fields, then sheet field instances
     */
    private void loadFieldCollectionsInAnOrderedFashion(Worksheet worksheet, SheetNode sheetNode) {
        // Each load step has its own try block, so a failure in one step is logged and the
        // remaining steps still run. A step that fails partway keeps whatever entries it had
        // already added.
        try {
            loadWorksheetFields(worksheet, sheetNode);
        } catch (final Exception ex) {
            String message = String.format("Failure occurred when loading worksheet fields for worksheet '%s'. " +
                                                   "The graphlet will be incomplete.", worksheet.getName());
            LOGGER.error(message, ex);
        }

        try {
            loadDatasourceFields(worksheet, sheetNode);
        } catch (final Exception ex) {
            String message = String.format("Failure occurred when loading datasource fields for worksheet '%s'. " +
                                                   "The graphlet will be incomplete.", worksheet.getName());
            LOGGER.error(message, ex);
        }

        try {
            loadSheetFieldInstaces(worksheet, sheetNode);
        } catch (final Exception ex) {
            String message = String.format("Failure occurred when loading sheet field instances for worksheet '%s'. " +
                                                   "The graphlet will be incomplete.", worksheet.getName());
            LOGGER.error(message, ex);
        }
    }


    /**
     * Registers a new sheet node to the manager
     */
    private void registerSheet(SheetNode sheetNode) {
        sheetNameToSheetNodeMap.put(sheetNode.getName(), sheetNode);
    }

    /**
     * Loads data from the worksheet fields collection
     */
    private void loadWorksheetFields(Worksheet worksheet, SheetNode sheetNode) {
        for (CalculatedField field : worksheet.getWorksheetFields()) {
            FieldName fieldName = new FieldName(field.getFieldName());
            Optional<AbstractFieldNode> optionalFieldNode = WorksheetFieldConverter.createFieldNode(field, sheetNode.getId());

            if (!optionalFieldNode.isPresent()) {
                LOGGER.debug("Unable to convert '{}' on worksheet '{}' to a AbstractFieldNode", field, worksheet.getName());
                continue;
            }

            // A repeated field name on the same sheet overwrites the earlier node.
            worksheetFieldTable.put(sheetNode, fieldName, optionalFieldNode.get());
        }
    }

    /**
     * Loads data from the datasource fields collection
     *
     */
    private void loadDatasourceFields(Worksheet worksheet, SheetNode sheetNode) {
        // Both the worksheet's datasource fields and its sheet field instances are resolved here,
        // so every field instance that matches a graphlet field also has a node in
        // datasourceFieldTable. getSheetFieldInstancesForSheetNode depends on this.
        Stream.concat(worksheet.getDatasourceFields().entries().stream(),
               worksheet.getSheetFieldInstances().entries().stream())
            .forEach(entry -> {
                DatasourceName datasourceName = entry.getKey();
                FieldName fieldName = entry.getValue();

                // Datasource names with no graphlet, or with a null graphlet value, are skipped.
                // Their fields never enter datasourceFieldTable for this sheet.
                if ((!datasourceGraphletMap.containsKey(datasourceName)) || (datasourceGraphletMap.get(datasourceName) == null)) {
                    LOGGER.warn("Datasource map doesn't contain a datasource graphlet for datasource '{}' used in worksheet '{}'",
                                datasourceName, worksheet.getName());
                    return;
                }

                // The graphlet map is keyed by plain String, so lookups below use
                // fieldName.getName() rather than the FieldName itself.
                Map<String, AbstractFieldNode> fields = datasourceGraphletMap.get(entry.getKey()).getNameToFieldNodeMap();

                // The per-sheet, per-datasource map is created on first use. It must exist before
                // the get calls below, or they would dereference null.
                if (!datasourceFieldTable.contains(sheetNode, datasourceName)) {
                    datasourceFieldTable.put(sheetNode, datasourceName, new HashMap<>());
                }

                // The first entry for a name wins. A field listed in both multimaps, or twice in
                // one, is stored once and the later entries are only logged.
                if (datasourceFieldTable.get(sheetNode, datasourceName).containsKey(fieldName)) {
                    LOGGER.debug("The datasourceFieldTable already contains a node for field '{}' in datasource '{}'", fieldName, datasourceName);
                } else if (fields.containsKey(fieldName.getName())) {
                    datasourceFieldTable.get(sheetNode, datasourceName).put(fieldName, fields.get(fieldName.getName()));
                } else {
                    LOGGER.debug("Datasource {} doesn't contain a field or parameter named {}", datasourceName, fieldName);
                }
            });
    }

    /**
     * Loads the field instances used on specific sheet node
     *
     */
    private void loadSheetFieldInstaces(Worksheet worksheet, SheetNode sheetNode) {
        Multimap<DatasourceName, FieldName> sheetFieldInstancesForSheet = worksheet.getSheetFieldInstances();
        // The multimap returned by the worksheet is stored as is, without copying. Loading the
        // same sheet node again replaces it.
        sheetFieldInstanceNames.put(sheetNode, sheetFieldInstancesForSheet);
    }

    // Getter utility methods
    public final Map<String, SheetNode> getSheetNameToSheetNodeMap() {
        // A copy is returned, so callers cannot change the manager's registrations.
        return new HashMap<>(sheetNameToSheetNodeMap);
    }


    /**
     * Gets a set of all worksheet fields of all registered sheets
     */
    public final Set<AbstractFieldNode> getAllWorksheetFieldNodes() {
        // The HashSet drops equal nodes that appear under more than one sheet.
        return new HashSet<>(worksheetFieldTable.values());
    }

    public final Set<AbstractFieldNode> getWorksheetFieldsForSheetNode(SheetNode sheetNode) {
        return getWorksheetFieldsForSheetNodeAsStream(sheetNode).collect(Collectors.toSet());
    }

    public final Collection<SheetNode> getSheetNodes() {
        return new ArrayList<>(sheetNameToSheetNodeMap.values());
    }

    public final Set<AbstractFieldNode> getDatasourceFieldsForSheetNode(SheetNode sheetNode) {
        return getDatasourceFieldsForSheetNodeAsStream(sheetNode).collect(Collectors.toSet());
    }

    public final Set<AbstractFieldNode> getSheetFieldInstancesForSheetNode(SheetNode sheetNode) {
        // A null or unregistered sheet yields an empty, immutable set.
        if ((sheetNode == null) || (!sheetFieldInstanceNames.containsKey(sheetNode))) {
            return Collections.emptySet();
        }

        Set<AbstractFieldNode> result = new HashSet<>();
        // Get a map of all datasource fields that are used on a given sheet
        Map<DatasourceName, Map<FieldName, AbstractFieldNode>> datasourceFieldsUsedInThisSheet = datasourceFieldTable.row(sheetNode);
        Map<FieldName, AbstractFieldNode> worksheetFieldsOnThisSheet = getWorksheetFieldsMapForSheetNode(sheetNode);

        // For each data source referred used by sheet
        for (DatasourceName datasourceName : sheetFieldInstanceNames.get(sheetNode).keySet()) {
            // A datasource is absent here when no graphlet existed for it during loading.
            if (!datasourceFieldsUsedInThisSheet.containsKey(datasourceName)) {
                LOGGER.debug("This sheet '{}' doesn't refer to a datasource with the name '{}'", sheetNode.getName(), datasourceName);
                continue;
            }

            Map<FieldName, AbstractFieldNode> fieldsFromDatasource = datasourceFieldsUsedInThisSheet.get(datasourceName);

            // for each field name used by sheet over data source
            for (FieldName fieldName : sheetFieldInstanceNames.get(sheetNode).get(datasourceName)) {
                // When a name exists both as a datasource field and as a worksheet field, the
                // datasource node is returned.
                if (fieldsFromDatasource.containsKey(fieldName)) {
                    result.add(fieldsFromDatasource.get(fieldName));
                } else if (worksheetFieldsOnThisSheet.containsKey(fieldName)) {
                    result.add(worksheetFieldsOnThisSheet.get(fieldName));
                } else {
                    LOGGER.debug("The field '{}' use on sheet '{}' is a sheet field instance that doesn't come from a datasource or " +
                                         "a worksheet field", fieldName, sheetNode.getName());
                }
            }
        }

        return result;
    }
}
