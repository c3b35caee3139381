/*
 * Turns a workbook XML stream into a WorkbookDocument. The stream is first read into a
 * WorkbookXmlElement tree. Datasources are then split: one named "Parameters" (in any case)
 * becomes the workbook parameter list, and the rest become DatasourceModels. Two multimaps, from
 * datasource reference name to field names and to parameter names, are filled from every
 * datasource first. They are then shared by the reference resolution for datasource calculated
 * fields and for worksheet calculated fields. Dashboards are built apart from datasources, by
 * walking each zone tree recursively for worksheet names and Ask Data extensions.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;
import com.vallalor.contentmodel.model.AskDataExtension;
import com.vallalor.contentmodel.model.Dashboard;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.DatasourceName;
import com.vallalor.contentmodel.model.FieldName;
import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.contentmodel.model.WorkbookDocument;
import com.vallalor.contentmodel.model.Worksheet;
import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.AskDataDashboardExtensionXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DashboardXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceDependenciesXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.InstanceSettingXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.RepositoryXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.SimpleIdXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.WorkbookXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.WorksheetXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ZoneXmlElement;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.concurrent.Memoizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The three helpers are created once in the constructor and reused by every parse call; all other
 * methods are static and share state only through their arguments.
 */
public class WorkbookParser {
  private static final Logger LOGGER = LoggerFactory.getLogger(WorkbookParser.class);
  private JaxbOverStaxParser<WorkbookXmlElement> jaxbOverStaxParser;
  private DatasourceModelConverter convertToDatasourceModel;
  private WorkbookParameterParser workbookParameterParser;

  public WorkbookParser() {
    jaxbOverStaxParser = new JaxbOverStaxParser<>(WorkbookXmlElement.class);
    convertToDatasourceModel = new DatasourceModelConverter();
    workbookParameterParser = new WorkbookParameterParser();
  }

  /**
   * isFromArchive is only passed on to the datasource conversion; the rest of the document is
   * built from the parsed element tree and the two reference maps.
   */
  public WorkbookDocument parse(InputStream input, boolean isFromArchive) {
    WorkbookXmlElement workbookXmlElement = jaxbOverStaxParser.parseToXmlElement(input);
    List<DatasourceModel> datasources = new ArrayList<>();
    List<Parameter> parameters = new ArrayList<>();
    for (DatasourceXmlElement datasourceXmlElement : workbookXmlElement.getDatasourceXmlElements()) {
      // The match ignores case, so "parameters" is also treated as the parameter datasource; if
      // several match, each assignment replaces the list, so only the last one's parameters are
      // kept.
      if (datasourceXmlElement.getName().equalsIgnoreCase("Parameters")) {
        parameters = workbookParameterParser.parseParameters(datasourceXmlElement);
      } else {
        DatasourceModel datasourceModel = convertToDatasourceModel.fromDatasourceXmlElement(datasourceXmlElement, isFromArchive);
        datasources.add(datasourceModel);
      }
    }

    // Both maps are keyed by datasource reference name and hold sets, so a field or parameter name
    // repeated within one datasource is stored once.
    SetMultimap<String, String> dsToFieldRefs = HashMultimap.create();
    SetMultimap<String, String> dsToParamRefs = HashMultimap.create();

    for (DatasourceModel datasource : datasources) {
      // Drop parameters owned by the 'Parameters' datasource; those are collected
      // in 'parameters' above.
      Collection<Parameter> dsParameters = datasource.getParameters();
      // The cleaned collection is written back with setParameters, so the model no longer lists
      // parameters whose parent is "Parameters"; dsToParamRefs below is built from this filtered
      // list.
      dsParameters.removeIf(p -> p.getParentName().equals("Parameters"));
      datasource.setParameters(dsParameters);
      dsToFieldRefs.putAll(datasource.getReferenceName(),
                           datasource.getAllFields().stream().map(DatasourceField::getFieldName).collect(Collectors.toList()));
      dsToParamRefs.putAll(datasource.getReferenceName(),
                           datasource.getParameters().stream().map(Parameter::getName).collect(Collectors.toList()));
    }
    // Workbook parameter names go under the literal key "Parameters", the same name used to
    // recognise the parameter datasource above.
    dsToParamRefs.putAll("Parameters", parameters.stream().map(Parameter::getName).collect(Collectors.toList()));

    // This runs as a second pass because setReferences reads the whole maps, so a calculated field
    // can be resolved against names from any datasource, including ones later in the list.
    for (DatasourceModel datasource : datasources) {
      DatasourceParserHelper.setReferences(dsToFieldRefs, dsToParamRefs, datasource.getCalculatedFields());
    }

    // Worksheets reuse the same maps as the datasources, while dashboards need only their own XML
    // elements.
    return WorkbookDocument.builder()
            .repositoryLocationId(getRepositoryId(workbookXmlElement.getRepositoryXmlElement()))
            .datasources(datasources)
            .parameters(parameters)
            .worksheets(convertWorksheetXmlElementsToWorksheets(datasources, dsToFieldRefs, dsToParamRefs,
                    workbookXmlElement.getWorksheetXmlElements()))
            .dashboards(workbookXmlElement.getDashboardXmlElements()
                    .stream().map(WorkbookParser::convertDashboardXmlElementToDashboard)
                    .collect(Collectors.toList()))
            .build();

  }

  /**
   * Walks the zone tree depth-first in pre-order, appending each zone's extension before those of
   * its children; the list passed in is filled and returned, so callers can chain it across
   * several root zones.
   */
  private static List<AskDataExtension> parseAskDataExtensionsPropertiesFromZoneElements(ZoneXmlElement zoneXmlElement, List<AskDataExtension> askDataExtensionModels) {

    if (zoneXmlElement.getAskDataDashboardExtensionXmlElement() != null) {
      askDataExtensionModels.add(convertAskDataDashboardExtensionXmlElementToAskDataModel(zoneXmlElement.getAskDataDashboardExtensionXmlElement()));
    }

    if (zoneXmlElement.getZoneXmlChildElements() != null)  {
      for (ZoneXmlElement zoneXmlChildElement : zoneXmlElement.getZoneXmlChildElements()) {
        askDataExtensionModels = parseAskDataExtensionsPropertiesFromZoneElements(zoneXmlChildElement, askDataExtensionModels);
      }
    }

    return askDataExtensionModels;
  }

  private static List<Worksheet> convertWorksheetXmlElementsToWorksheets(List<DatasourceModel> datasourceModels,
                                                                         SetMultimap<String, String> dsToFieldRefs,
                                                                         SetMultimap<String, String> dsToParamRefs,
                                                                         List<WorksheetXmlElement> worksheetXmlElements) {
    // Collectors.toMap throws IllegalStateException if two datasources share a reference name.
    Map<String, DatasourceModel> datasourceModelMap = datasourceModels.stream().collect(Collectors.toMap(DatasourceModel::getReferenceName, Function.identity()));
    return worksheetXmlElements.stream()
            .map(ws -> convertWorksheetXmlElementToWorksheet(datasourceModelMap, dsToFieldRefs, dsToParamRefs, ws))
            .collect(Collectors.toList());
  }

  /**
   * For each datasource this worksheet depends on, its columns are split by base name: those
   * matching a datasource field go into datasourceFields, and the rest that are calculated fields
   * become worksheet fields with resolved references.
   */
  private static Worksheet convertWorksheetXmlElementToWorksheet(Map<String, DatasourceModel> datasourceModelMap,
                                                                 SetMultimap<String, String> dsToFieldRefs,
                                                                 SetMultimap<String, String> dsToParamRefs,
                                                                 WorksheetXmlElement worksheetXmlElement) {
    // Collects the occurrences of datasource columns in the worksheet.
    SheetFieldInstancesManager sheetFieldInstancesManager = new SheetFieldInstancesManager();
    // A worksheet field is a calculated field defined inside a worksheet.
    List<CalculatedField> worksheetFields = new ArrayList<>();
    // datasource fields maps each datasource to the columns used by that worksheet
    SetMultimap<DatasourceName, FieldName> datasourceFields = HashMultimap.create();

    // Base names (without square brackets) of all fields of a datasource, computed once per reference name
    Memoizer<String, Set<String>> memoizedDatasourceFields = new Memoizer<>((referenceName -> {
      // Names absent from the map give an empty set; the loop below skips unknown datasources
      // before asking, so that branch is not reached from this method.
      if (datasourceModelMap.containsKey(referenceName)) {
        Set<String> fieldNames = new HashSet<>();
        for (DatasourceField f : datasourceModelMap.get(referenceName).getAllFields()) {
          // Storing base names lets "[Sales]" and "Sales" compare equal against worksheet column
          // names.
          fieldNames.add(getBaseName(f));
        }
        return fieldNames;
      } else {
        return Collections.emptySet();
      }
    }));

    for (DatasourceDependenciesXmlElement datasourceDependenciesXmlElement : worksheetXmlElement.getTableXmlElement().getViewXmlElement().getDatasourceDependenciesXmlElements()) {
      // Skip datasources that aren't known, such as Parameters, whose list is returned separately.
      if (!datasourceModelMap.containsKey(datasourceDependenciesXmlElement.getDatasource())){
        LOGGER.warn("Dependency on unknown datasource: {}", datasourceDependenciesXmlElement.getDatasource());
        continue;
      }
      DatasourceModel datasourceModel = datasourceModelMap.get(datasourceDependenciesXmlElement.getDatasource());

      Set<String> datasourceFieldSet;
      try {
        // The Memoizer is created per worksheet call, so the cache only saves work when one
        // worksheet lists the same datasource in several dependencies.
        datasourceFieldSet = memoizedDatasourceFields.compute(datasourceModel.getReferenceName());
      } catch (InterruptedException e) {
        // Memoizer.compute declares InterruptedException; it is wrapped in an unchecked exception
        // so this method and its stream caller need no throws clause.
        throw new RuntimeException("Memoized computation interrupted");
      }

      // Example: datasource base names {"Sales", "Region"} and columns "[Sales]" and "[Calc_1]":
      // "[Sales]" is recorded here with its bracketed name kept in FieldName, while "[Calc_1]"
      // falls to the list below.
      datasourceFields.putAll(new DatasourceName(datasourceModel.getReferenceName()),
              datasourceDependenciesXmlElement.getColumnXmlElements()
                      .stream()
                      .filter(e -> datasourceFieldSet.contains(getBaseName(e)))
                      .map(c -> new FieldName(c.getName())).collect(Collectors.toList()));

      // These columns are not fields of the datasource; only the calculated ones among them are
      // kept.
      List<ColumnXmlElement> columnXmlElements = datasourceDependenciesXmlElement.getColumnXmlElements().stream()
              .filter(e -> !datasourceFieldSet.contains(getBaseName(e)))
              .collect(Collectors.toList());
      // Each new field takes the datasource's display name (getName, not its reference name) and
      // uses the column caption as its friendly formula.
      List<CalculatedField> calculatedWorksheetFields = columnXmlElements.stream()
              .filter(CalculatedFieldXmlElementParser::columnIsCalculatedField)
              .map(t -> {
                CalculatedField field = CalculatedFieldXmlElementParser.createCalculatedField(t);
                field.setDatasourceName(datasourceModel.getName());
                field.setFriendlyFormula(t.getCaption());
                return field;
              }).collect(Collectors.toList());
      // Both the datasource's own fields and the new worksheet fields count as known names when
      // resolving parameter references in the datasource's sets.
      List<DatasourceField> referencedFields = Stream.concat(
              datasourceModel.getAllFields().stream(), calculatedWorksheetFields.stream()).collect(Collectors.toList());
      // Worksheet fields are resolved against the workbook-wide maps but are not added to them, so
      // one worksheet's fields are not visible to another's.
      DatasourceParserHelper.setReferences(dsToFieldRefs, dsToParamRefs, calculatedWorksheetFields);
      DatasourceParserHelper.setParameterReferencesForSets(referencedFields.stream().map(DatasourceField::getFieldName).collect(Collectors.toSet()),
                                                                    datasourceModel.getDatasourceSets());

      // Field instances are loaded once per dependency here, and then once more from the whole
      // worksheet after the loop.
      sheetFieldInstancesManager.loadSheetFieldInstancesFromDatasourceDependencies(datasourceModel, datasourceDependenciesXmlElement);
      worksheetFields.addAll(calculatedWorksheetFields);

      // Non-calculated columns that match no datasource field end up in neither datasourceFields
      // nor worksheetFields; this warning is the only trace of them.
      if (!columnXmlElements.stream().allMatch(CalculatedFieldXmlElementParser::columnIsCalculatedField)) {
        LOGGER.warn("Fields not parsed for worksheet {} in data source dependency {}", worksheetXmlElement.getName(), datasourceDependenciesXmlElement.getDatasource());
      }
    }

    sheetFieldInstancesManager.loadSheetFieldInstancesFromWorksheet(worksheetXmlElement);

    // simpleId and repositoryLocationId are null when their elements are absent.
    return Worksheet.builder()
            .name(worksheetXmlElement.getName())
            .simpleId(parseSimpleId(worksheetXmlElement.getSimpleIdXmlElement()))
            .repositoryLocationId(getRepositoryId(worksheetXmlElement.getRepositoryXmlElement()))
            .datasourceFields(datasourceFields)
            .worksheetFields(worksheetFields)
            .sheetFieldInstances(sheetFieldInstancesManager.getSheetFieldInstances())
            .build();
  }

  /**
   * Worksheet names collect in a set, so a sheet placed in several zones appears once; extensions
   * collect in a list, in zone order, with no deduplication.
   */
  private static Dashboard convertDashboardXmlElementToDashboard(DashboardXmlElement dashboardXmlElement) {
    Set<String> worksheetNames = new HashSet<>();
    List<AskDataExtension> askDataExtensions = new ArrayList<>();

    List<ZoneXmlElement> zoneXmlElements = dashboardXmlElement.getZoneXmlElements();
    for (ZoneXmlElement zoneXmlElement : zoneXmlElements) {
      worksheetNames = parseWorksheetNamesFromZoneElements(zoneXmlElement, worksheetNames);
      askDataExtensions = parseAskDataExtensionsPropertiesFromZoneElements(zoneXmlElement, askDataExtensions);
    }

    return Dashboard.builder()
            .name(dashboardXmlElement.getName())
            .simpleId(parseSimpleId(dashboardXmlElement.getSimpleIdXmlElement()))
            .repositoryLocationId(getRepositoryId(dashboardXmlElement.getRepositoryXmlElement()))
            .worksheetNames(worksheetNames)
            .askDataExtensions(askDataExtensions)
            .build();
  }

  /**
   * Returns null when the dashboard or worksheet has no simple-id element.
   */
  private static String parseSimpleId(SimpleIdXmlElement simpleIdXmlElement) {
    return simpleIdXmlElement != null ? simpleIdXmlElement.getUuid() : null;
  }

  /**
   * Same pre-order recursion as the Ask Data walk; zones without a worksheet name are only
   * searched through, and the passed set is filled and returned.
   */
  private static Set<String> parseWorksheetNamesFromZoneElements(ZoneXmlElement zoneXmlElement, Set<String> worksheetNames) {

    if (zoneXmlElement.getWorksheetName() != null) {
      worksheetNames.add(zoneXmlElement.getWorksheetName());
    }

    if (zoneXmlElement.getZoneXmlChildElements() != null)  {
      for (ZoneXmlElement zoneXmlChildElement : zoneXmlElement.getZoneXmlChildElements()) {
        worksheetNames = parseWorksheetNamesFromZoneElements(zoneXmlChildElement, worksheetNames);
      }
    }

    return worksheetNames;

  }

  /**
   * The instance id is always copied; settings are read only when the list is present and
   * non-empty.
   */
  private static AskDataExtension convertAskDataDashboardExtensionXmlElementToAskDataModel(AskDataDashboardExtensionXmlElement askDataDashboardExtensionXmlElements) {
    AskDataExtension.AskDataExtensionBuilder askDataExtensionBuilder = AskDataExtension.builder();

    askDataExtensionBuilder.instanceId(askDataDashboardExtensionXmlElements.getInstanceId());

    if (askDataDashboardExtensionXmlElements.getInstanceSettingXmlElements() != null && !askDataDashboardExtensionXmlElements.getInstanceSettingXmlElements().isEmpty()) {
      askDataExtensionBuilder = buildAskDataExtensionModel(askDataDashboardExtensionXmlElements.getInstanceSettingXmlElements(), askDataExtensionBuilder);
    }

    return askDataExtensionBuilder.build();
  }

  /**
   * Keys outside the six listed cases are ignored, and null entries are skipped; a null key would
   * make the String switch throw NullPointerException.
   */
  private static AskDataExtension.AskDataExtensionBuilder buildAskDataExtensionModel(List<InstanceSettingXmlElement> instanceSettingXmlElements, AskDataExtension.AskDataExtensionBuilder askDataExtensionBuilder) {
    for (InstanceSettingXmlElement instanceSettingXmlElement : instanceSettingXmlElements) {
      if (instanceSettingXmlElement == null) {
        continue;
      }

      switch (instanceSettingXmlElement.getKey()) {
        case "ds-id":
          askDataExtensionBuilder.datasourceId(instanceSettingXmlElement.getValue());
          break;
        case "ds-unified-id":
          askDataExtensionBuilder.datasourceUnifiedId(instanceSettingXmlElement.getValue());
          break;
        case "ds-name":
          askDataExtensionBuilder.datasourceName(instanceSettingXmlElement.getValue());
          break;
        case "ds-repo-url":
          askDataExtensionBuilder.datasourceRepositoryUrl(instanceSettingXmlElement.getValue());
          break;
        case "lens-luid":
          askDataExtensionBuilder.lensLuid(instanceSettingXmlElement.getValue());
          break;
        case "lens-repo-url":
          askDataExtensionBuilder.lensRepositoryUrl(instanceSettingXmlElement.getValue());
          break;
      }
    }

    return askDataExtensionBuilder;
  }

  /**
   * Yields null for a missing element or a missing id, and the id otherwise.
   */
  private static String getRepositoryId(RepositoryXmlElement repositoryXmlElement) {
    if (repositoryXmlElement == null) {
      return null;
    }
    if (repositoryXmlElement.getId() == null) {
      return null;
    }
    return repositoryXmlElement.getId();
  }

  /**
   * Brackets are removed only when both are present: "[Sales]" gives "Sales", "Sales" and "[Sales"
   * stay as they are, and "[]" gives "".
   */
  private static String stripSquareBrackets(String string) {
    if (string.startsWith("[") && string.endsWith("]")) {
      return string.substring(1, string.length() - 1);
    }
    return string;
  }

  /**
   * Both overloads reduce names to the same unbracketed form, so worksheet columns and datasource
   * fields compare equal in the memoized set.
   */
  private static String getBaseName(ColumnXmlElement columnXmlElement) {
    return stripSquareBrackets(columnXmlElement.getName());
  }

  private static String getBaseName(DatasourceField datasourceField) {
    return stripSquareBrackets(datasourceField.getFieldName());
  }

}
