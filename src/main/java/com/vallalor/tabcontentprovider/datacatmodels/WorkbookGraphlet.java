/*
 * Builds the graph fragment for one workbook. It joins the workbook's content-service record, its
 * parsed document, its site, its owner and the service records of its embedded datasources into
 * nodes and labeled edges. The factory works in a fixed order. Embedded datasource graphlets come
 * first, because the workbook node needs their unsupported-custom-SQL flag and the sheet-field
 * manager reads them. Sheets, dashboards, parameters and tags follow, and the cross-links come
 * last. When enabled, permissions are fetched for the workbook, each datasource and each view.
 * getNodes and getEdges merge this fragment's own content with that of its datasource graphlets.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.contentmodel.model.Dashboard;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.DatasourceName;
import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.contentmodel.model.WorkbookDocument;
import com.vallalor.contentmodel.model.Worksheet;
import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.AbstractFieldNode;
import com.vallalor.tabcontentprovider.datacatmodels.fieldmodels.CalculatedFieldNode;
import com.vallalor.tabcontentprovider.grpc.PermissionsClientHelper;
import com.vallalor.tabcontentprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.tabcontentprovider.service.RelationsToRemoteDatasources;
import com.vallalor.tabcontentprovider.service.TabContentConfig;
import com.vallalor.tabcontentprovider.telemetry.EventReporterAdapter;
import com.vallalor.tabcontentprovider.utilities.WorkbookSheetToFieldRelationshipManager;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.models.UserNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jetbrains.annotations.NotNull;

/**
 * The constructor is private and takes every field in declaration order, so instances come only
 * from fromWorkbookContentAndDocument, which passes the arguments in that same order.
 */
@Slf4j
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class WorkbookGraphlet extends AbstractContentGraphlet {
    static final String PARAMETERS = "Parameters";

    static final String WORKBOOK_TO_SITE_LABEL = "site";
    static final String WORKBOOK_TO_OWNER_LABEL = "owner";
    static final String WORKBOOK_TO_VIEWS_LABEL = "views";
    static final String WORKBOOK_TO_TAGS_LABEL = "tags";
    static final String WORKBOOK_TO_EMBEDDED_DATASOURCE_LABEL = "embeddedDatasources";
    /**
     * Besides labeling workbook-to-parameter edges, this label is what getEdges uses to drop
     * datasource-to-parameter edges from child graphlets, so renaming it changes that filter too.
     */
    static final String WORKBOOK_TO_PARAMETER_LABEL = "parameters";
    static final String SHEET_TO_WORKSHEET_FIELDS_LABEL = "worksheetFields";
    static final String SHEET_TO_DATASOURCE_FIELDS_LABEL = "datasourceFields";
    static final String SHEET_TO_INSTANCE_FIELDS_LABEL = "sheetFieldInstances";
    static final String VIEW_TO_TAGS_LABEL = "tags";
    static final String WORKSHEET_FIELDS_TO_DATASOURCE_FIELDS_LABEL = "fields";
    static final String WORKSHEET_FIELDS_TO_PARAMETERS_LABEL = "parameters";
    static final String DASHBOARD_TO_SHEETS_LABEL = "sheets";
    /**
     * A single empty Permissions object, shared wherever permissions are disabled or no URI is
     * available to query.
     */
    static final Permissions NO_PERMISSIONS = Permissions.builder().build();

    /**
     * The node that starts the site, owner, tag, view, parameter and embedded-datasource edges.
     */
    private final WorkbookContentNode workbook;
    private final SiteNode site;
    private final UserNode owner;
    private final List<ParameterNode> parameters;
    private final List<AbstractViewNode> views;
    /**
     * Collects workbook tags, worksheet tags and the tags carried by each DashboardInfo in one
     * set.
     */
    private final Set<TagNode> tags;
    /**
     * Holds only the worksheet-scoped field nodes from the sheet-field manager; datasource field
     * nodes stay inside datasourceGraphlets.
     */
    private final List<AbstractFieldNode> worksheetFields;
    /**
     * Holds one graphlet per distinct embedded datasource name; getNodes and getEdges flatten
     * their nodes and edges into this fragment's output.
     */
    private final List<DatasourceGraphlet> datasourceGraphlets;
    /**
     * Holds the edges built by the factory; edges internal to the datasource graphlets are added
     * only when getEdges runs.
     */
    private final Set<Edge> edges;

    /**
     * Every step runs synchronously, and each permission or database lookup is timed through
     * metricsContext. Any exception from a datasource model escapes and aborts the whole build. A
     * failure while loading one worksheet's fields is only logged.
     */
    public static WorkbookGraphlet fromWorkbookContentAndDocument(MetricsContext metricsContext,
                                                                  WorkbookContentServiceOuterClass.Workbook workbook,
                                                                  WorkbookDocument workbookDocument,
                                                                  RelationsToRemoteDatasources tablesToRemoteDatasources,
                                                                  SiteOuterClass.Site site,
                                                                  ContainerOuterClass.Container container,
                                                                  UserOuterClass.User owner,
                                                                  TabContentConfig tabContentConfig,
                                                                  List<DatasourceOuterClass.Datasource> embeddedDatasourceList,
                                                                  IDatabaseServiceClient databaseServiceClient,
                                                                  PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
                                                                  PermissionsClient permissionsClient,
                                                                  EventReporterAdapter eventReporter) {
        // The timer wraps only the workbook permission lookup, and it still runs when permissions
        // are disabled.
        ISimpleMetricTimer workbookPermissionsTimer = metricsContext.createAndStartMetricTimer("getWorkbookPermissions");
        final Permissions workbookPermissions;
        if (tabContentConfig.isPermissionsEnabled()) {
            // This result also serves as the fallback for views whose name has no matching
            // content-service sheet (see getSheetPermissions).
            workbookPermissions = PermissionsClientHelper.getPermissions(tabContentConfig, permissionsClient,
                    workbook.getSiteUri(), AuthorizableType.WORKBOOK, workbook.getUri());
        } else {
            workbookPermissions = NO_PERMISSIONS;
        }
        workbookPermissionsTimer.end();

        // The site node's id is derived from the site URI, so the same site always gets the same
        // id.
        SiteNode siteNode = new SiteNode(NodeIdCalculator.calculateSiteNodeId(site.getUri()).toString(), site.getUri(), site.getName(), site.getLuid());
        UserNode ownerNode = UserNode.from(owner);
        List<EmbeddedDatasourceNode> embeddedDatasourceNodes = new ArrayList<>();
        // Keyed by the model's name. If two models share a name, the later put replaces the
        // earlier graphlet, while embeddedDatasourceNodes keeps a node for both.
        Map<DatasourceName, DatasourceGraphlet>  datasourceGraphlets = new HashMap<>();
        // Maps each embedded datasource's service record by its name, so each document model can
        // find its URI, site and extract times.
        Map<String, DatasourceOuterClass.Datasource> embeddedDatasourcesMap = makeEmbeddedDatasourceMap(embeddedDatasourceList);

        // Computed before the workbook node exists because each embedded datasource node id is
        // derived from it inside saveModelAsDatasourceGraphlet.
        String workbookNodeId = NodeIdCalculator.calculateWorkbookNodeId(workbook.getUri()).toString();
        ISimpleMetricTimer buildDatasourceGraphletForWBTimer = metricsContext.createAndStartMetricTimer("buildDatasourceGraphlet");
        // Each call fills embeddedDatasourceNodes and datasourceGraphlets as side effects; nothing
        // is returned.
        for (DatasourceModel datasourceModel : workbookDocument.getDatasources()) {
            saveModelAsDatasourceGraphlet(metricsContext, workbook, workbookNodeId, datasourceModel, embeddedDatasourcesMap,
                    embeddedDatasourceNodes, datasourceGraphlets, tablesToRemoteDatasources, tabContentConfig,
                    databaseServiceClient, publishedConnectionServiceClient, permissionsClient, eventReporter, site);
        }
        buildDatasourceGraphletForWBTimer.end();
        metricsContext.addProperty("workbookDatasources.count", workbookDocument.getDatasources().size());

        // If even one embedded datasource has unsupported custom SQL, the workbook node is marked
        // with the same flag.
        boolean containsUnsupportedCustomSql = embeddedDatasourceNodes.stream()
                .anyMatch(AbstractDatasourceNode::isContainsUnsupportedCustomSql);
        WorkbookContentNode workbookContentNode = ProtobufToNodeUtil.workbookContentNodeFrom(
                workbook, container, workbookPermissions, containsUnsupportedCustomSql);
        // Keyed by sheet name. Collectors.toMap throws IllegalStateException if two
        // content-service sheets share a name. This map supplies view URIs for permissions and
        // sheet tags later.
        Map<String, WorkbookContentServiceOuterClass.Sheet> viewNameToViewContent = workbook.getSheetsList().stream().collect(Collectors.toMap(
                WorkbookContentServiceOuterClass.Sheet::getName, Function.identity()));

        ISimpleMetricTimer sheetPermissionsTimer = metricsContext.createAndStartMetricTimer("getSheetPermissions");

        // Must be created after the datasource loop, because it resolves worksheet field
        // references against the finished datasourceGraphlets map.
        WorkbookSheetToFieldRelationshipManager sheetFieldsManager = new WorkbookSheetToFieldRelationshipManager(datasourceGraphlets);

        for (Worksheet worksheet : workbookDocument.getWorksheets()){
            Permissions sheetPermissions = getSheetPermissions(
                    viewNameToViewContent, worksheet.getName(), tabContentConfig, permissionsClient, workbookPermissions, site
            );
            // The sheet node is built from both the parsed worksheet and its content-service
            // sheet, looked up by name in viewNameToViewContent.
            SheetNode sheetNode = ProtobufToNodeUtil.sheetNodeFrom(workbookContentNode.getId(), workbook, worksheet, sheetPermissions, viewNameToViewContent);
            try{
                // If the manager throws, the error is logged with the workbook URI and the loop
                // moves on to the next worksheet, so one bad sheet does not stop the workbook.
                sheetFieldsManager.appendFieldsForWorksheet(worksheet, sheetNode);
            }catch (Exception ex){
                log.error("Unable to load fields for worksheet on workbook {}", workbookContentNode.uri, ex);
            }
        }

        sheetPermissionsTimer.end();
        // Records how many worksheets were processed, not how many permission calls were made;
        // those are skipped when permissions are off.
        metricsContext.addProperty("getSheetPermissions.count", workbookDocument.getWorksheets().size());
        ISimpleMetricTimer dashboardPermissionsTimer = metricsContext.createAndStartMetricTimer("getDashboardPermissions");

        List<DashboardInfo> dashboardInfoList = new ArrayList<>();
        // Dashboards are handled after worksheets because dashboardInfoFrom needs the finished
        // sheet-name-to-node map to link each dashboard to its sheets.
        for (Dashboard dashboard: workbookDocument.getDashboards()) {
            Permissions dashboardPermissions = getSheetPermissions(
                    viewNameToViewContent, dashboard.getName(), tabContentConfig, permissionsClient, workbookPermissions, site
            );
            DashboardInfo dashboardInfo = ProtobufToNodeUtil.dashboardInfoFrom(
                    workbookContentNode.getId(), workbook, dashboard, dashboardPermissions, viewNameToViewContent, sheetFieldsManager.getSheetNameToSheetNodeMap());
            dashboardInfoList.add(dashboardInfo);
        }

        dashboardPermissionsTimer.end();
        metricsContext.addProperty("getDashboardPermissions.count", workbookDocument.getDashboards().size());

        // Lists worksheets first and dashboards second; both kinds are emitted as view nodes by
        // getNodes.
        List<AbstractViewNode> allViews = new ArrayList<>();
        allViews.addAll(sheetFieldsManager.getSheetNodes());
        allViews.addAll(dashboardInfoList.stream().map(dashboardInfo -> dashboardInfo.dashboardNode).collect(Collectors.toList()));

        // Workbook-scoped parameters are keyed by name so calculated fields can resolve
        // references; a repeated name keeps the last parameter. A null parameter list yields an
        // empty map.
        Map<String, ParameterNode> parameters = new HashMap<>();
        if(workbookDocument.getParameters() != null) {
            for(Parameter parameter : workbookDocument.getParameters()) {
                ParameterNode parameterNode = ParameterNode.from(parameter, workbookContentNode.getId());
                parameters.put(parameter.getName(), parameterNode);
            }
        }

        // A Set, so an edge produced by two of the passes below appears only once if the Edge
        // objects are equal.
        Set<Edge> edges = new HashSet<>();

        // Link everything up
        edges.add(workbookContentNode.edgeTo(siteNode, WORKBOOK_TO_SITE_LABEL));
        edges.add(workbookContentNode.edgeTo(ownerNode, WORKBOOK_TO_OWNER_LABEL));

        Set<TagNode> tags = new HashSet<>();
        // A tag node is built by name for each workbook tag, and an edge labeled "tags" is added
        // from the workbook.
        for(String workbookTag : workbook.getTagsList()) {
            TagNode tag = TagNode.builder().name(workbookTag).build();
            tags.add(tag);
            edges.add(workbookContentNode.edgeTo(tag, WORKBOOK_TO_TAGS_LABEL));
        }

        // Walks the content-service sheets, because only they carry tags. A name that has no
        // worksheet node only produces a debug log. Dashboard tags arrive through DashboardInfo
        // just below.
        for (WorkbookContentServiceOuterClass.Sheet sheet : viewNameToViewContent.values()) {
            if (sheetFieldsManager.getSheetNameToSheetNodeMap().containsKey(sheet.getName())) {
                SheetNode sheetNode = sheetFieldsManager.getSheetNameToSheetNodeMap().get(sheet.getName());
                for (String sheetTag : sheet.getTagsList()) {
                    TagNode tag = TagNode.builder().name(sheetTag).build();
                    tags.add(tag);
                    edges.add(sheetNode.edgeTo(tag, VIEW_TO_TAGS_LABEL));
                }
            } else {
                log.debug("Sheet name not found in sheetNameToSheetNodeMap");
            }
        }

        // Adds workbook-to-dashboard view edges here; the workbook-to-worksheet edges with the
        // same label are added later by getEdgesForAllSheetNodes.
        dashboardInfoList.stream().map(dashboardInfo -> workbookContentNode.edgeTo(dashboardInfo.dashboardNode, WORKBOOK_TO_VIEWS_LABEL)).forEach(edges::add);
        for (DashboardInfo dashboardInfo : dashboardInfoList) {
            // Each DashboardInfo already carries its dashboard-to-sheet edges and tag nodes; they
            // are merged in unchanged.
            edges.addAll(dashboardInfo.edges);
            tags.addAll(dashboardInfo.tagNodes);
        }

        parameters.values().stream().map(parameter -> workbookContentNode.edgeTo(parameter, WORKBOOK_TO_PARAMETER_LABEL)).forEach(edges::add);

        // Links the workbook to every embedded datasource node, including ones whose service
        // record was never found.
        embeddedDatasourceNodes.forEach(embeddedDatasource -> edges.add(workbookContentNode.edgeTo(embeddedDatasource, WORKBOOK_TO_EMBEDDED_DATASOURCE_LABEL)));
        /*
            Workbook -> embeddedDatasource -> datasourceFields... etc handled in sub datasource graphlets
            Workbook -> worksheet -> datasourceFields / sheetFieldInstances / worksheetFields / parameters
            Workbook -> dashboard -> sheets
         */

        for (DatasourceName datasourceName : datasourceGraphlets.keySet()) {
            // Passes this datasource's own name as currentDS, so a calculated field's references
            // back into its own datasource are skipped here and only links to other embedded
            // datasources or to workbook parameters are made.
            DatasourceGraphlet graphlet = datasourceGraphlets.get(datasourceName);
            // Put edges from the calculated field to Workbook-scoped parameters and to other embedded DS fields.
            edges.addAll(getEdgesToOtherEmbeddedDatasourceFieldsAndWorkbookParameters(
                    graphlet.getNameToFieldNodeMap().values(),
                    parameters,
                    datasourceGraphlets,
                    datasourceName.getName()));
        }
        // Runs with currentDS null. Since String.equals(null) is false, worksheet calculated
        // fields link to fields in every referenced embedded datasource. For example, a reference
        // "Sales" to ["Profit"] yields a "fields" edge if graphlet "Sales" has a field named
        // "Profit".
        edges.addAll(getEdgesToOtherEmbeddedDatasourceFieldsAndWorkbookParameters(
                sheetFieldsManager.getAllWorksheetFieldNodes(),
                parameters,
                datasourceGraphlets,
                null));
        // Adds the workbook-to-sheet view edges and all sheet-to-field edges, including
        // calculated-field links matched by datasource reference name.
        edges.addAll(getEdgesForAllSheetNodes(workbookContentNode, datasourceGraphlets.values(), sheetFieldsManager));

        // The lists and sets are copied into new ArrayLists, so the graphlet does not hold the
        // HashMap value views or the manager's collections.
        return new WorkbookGraphlet(
                workbookContentNode,
                siteNode,
                ownerNode,
                new ArrayList<>(parameters.values()),
                allViews,
                tags,
                new ArrayList<>(sheetFieldsManager.getAllWorksheetFieldNodes()),
                new ArrayList<>(datasourceGraphlets.values()),
                edges);
    }

    /**
     * Resolves one parsed datasource model against its service record. It then computes extract
     * times and permissions and fetches the database subgraph. Finally it appends an embedded
     * datasource node to embeddedDatasourceNodes and stores a DatasourceGraphlet in
     * datasourceGraphlets under the model's name.
     */
    private static void saveModelAsDatasourceGraphlet(MetricsContext metricsContext,
                                                      WorkbookContentServiceOuterClass.Workbook workbook,
                                                      String workbookNodeId,
                                                      DatasourceModel datasourceModel,
                                                      Map<String, DatasourceOuterClass.Datasource> embeddedDatasourcesMap,
                                                      List<EmbeddedDatasourceNode> embeddedDatasourceNodes,
                                                      Map<DatasourceName, DatasourceGraphlet> datasourceGraphlets,
                                                      RelationsToRemoteDatasources tablesToRemoteDatasources,
                                                      TabContentConfig tabContentConfig,
                                                      IDatabaseServiceClient databaseServiceClient,
                                                      PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
                                                      PermissionsClient permissionsClient,
                                                      EventReporterAdapter eventReporter,
                                                      SiteOuterClass.Site site) {
        // Both timers start as null, so the finally block can tell whether the graphlet-creation
        // timer was started before an exception.
        ISimpleMetricTimer getDatabaseSubgraph = null;
        ISimpleMetricTimer createDatasourceGraphlet = null;
        try {
            // The service record is looked up by the embedded datasource name derived from the
            // model. When it is absent, the datasource is treated as having no extracts and no
            // URI.
            String key = ProtobufToNodeUtil.getEmbeddedDatasourceName(datasourceModel);
            DatasourceOuterClass.Datasource datasource = embeddedDatasourcesMap.get(key);
            boolean hasExtracts = datasource != null && datasource.getHasExtracts();
            Instant extractLastRefreshTime = null;
            Instant extractLastIncrementalUpdateTime = null;
            Instant extractLastUpdateTime = null;
            if (hasExtracts) {
                // Only the seconds of each protobuf timestamp are used, so any sub-second part is
                // dropped. A timestamp that is not set leaves its Instant null.
                if (datasource.hasExtractLastRefreshTime()) extractLastRefreshTime = Instant.ofEpochSecond(datasource.getExtractLastRefreshTime().getSeconds());
                if (datasource.hasExtractLastIncrementedTime()) extractLastIncrementalUpdateTime = Instant.ofEpochSecond(datasource.getExtractLastIncrementedTime().getSeconds());
                if (datasource.hasExtractLastUpdatedTime()) extractLastUpdateTime = Instant.ofEpochSecond(datasource.getExtractLastUpdatedTime().getSeconds());
            }

            String datasourceUri = datasource == null ? null : datasource.getUri();
            ISimpleMetricTimer datasourcePermissionsTimer = metricsContext.createAndStartMetricTimer("getDatasourcePermissions");
            Permissions datasourcePermissions;
            if (tabContentConfig.isPermissionsEnabled()) {
                // Without a URI there is nothing to query, so the datasource gets the empty
                // permission set and a warning is logged.
                if (datasourceUri != null) {
                    datasourcePermissions = PermissionsClientHelper.getPermissions(tabContentConfig, permissionsClient,
                            datasource.getSiteUri(), AuthorizableType.DATASOURCE, datasourceUri);
                    // The meter counts only real permission lookups; missing-URI and disabled
                    // cases are not counted.
                    metricsContext.meter("getDatasourcePermissions.count", 1);
                } else {
                    // The workbook's datasource was not found in the datasources service.
                    log.warn("Unable to find permissions due to workbooks having datasources that were not found in the datasources service.");
                    datasourcePermissions = NO_PERMISSIONS;
                }
            } else {
                datasourcePermissions = NO_PERMISSIONS;
            }
            datasourcePermissionsTimer.end();

            // The id depends on the workbook node id plus the embedded name, so two workbooks
            // embedding a datasource of the same name still get distinct node ids.
            String embeddedDatasourceNodeId = NodeIdCalculator.calculateEmbeddedDatasourceNodeId(
                    workbookNodeId, ProtobufToNodeUtil.getEmbeddedDatasourceName(datasourceModel)).toString();
            getDatabaseSubgraph = metricsContext.createAndStartMetricTimer("getDatabaseSubgraph");
            // The subgraph comes back for the workbook as the source type. It may be null, which
            // the next lines handle by leaving the custom-SQL flag false.
            IDatabaseSubgraph databaseSubgraph = DatasourceGraphlet.getDatabaseSubgraph(
                    databaseServiceClient,
                    publishedConnectionServiceClient,
                    tabContentConfig,
                    datasourcePermissions,
                    workbook.getUri(),
                    DatabaseServiceOuterClass.SourceType.WORKBOOK,
                    embeddedDatasourceNodeId,
                    datasourceUri,
                    datasourceModel,
                    metricsContext,
                    eventReporter,
                    site);
            getDatabaseSubgraph.end();
            metricsContext.meter("getDatabaseSubgraph.count", 1);
            boolean containsUnsupportedCustomSql = false;
            if (databaseSubgraph != null) {
                // If any custom SQL table in the subgraph is unsupported, the embedded node is
                // flagged; the factory then lifts the flag to the workbook.
                containsUnsupportedCustomSql = databaseSubgraph.getCustomSqlTables().stream()
                        .anyMatch(node -> node.isUnsupportedCustomSql);
            }
            EmbeddedDatasourceNode embeddedDatasourceNode = ProtobufToNodeUtil.embeddedDatasourceNodeFrom(
                    workbookNodeId, datasourcePermissions, datasourceModel, hasExtracts, extractLastRefreshTime,
                    extractLastIncrementalUpdateTime, extractLastUpdateTime, datasourceUri, containsUnsupportedCustomSql);
            embeddedDatasourceNodes.add(embeddedDatasourceNode);

            createDatasourceGraphlet = metricsContext.createAndStartMetricTimer("createDatasourceGraphlet");
            // The graphlet is keyed by the model's name. This is the same key that
            // calculated-field datasource references are turned into with new
            // DatasourceName(dsRef) when cross-datasource edges are resolved.
            datasourceGraphlets.put(new DatasourceName(datasourceModel.getName()), DatasourceGraphlet.fromDatasourceModel(datasourceModel, embeddedDatasourceNode, tablesToRemoteDatasources, databaseSubgraph));
        } finally {
            if (createDatasourceGraphlet != null) {
                createDatasourceGraphlet.end();
                metricsContext.meter("createDatasourceGraphlet.count", 1);
            }
        }
    }

    /**
     * Only calculated fields produce edges here. A parameter reference under the "Parameters" key
     * becomes an edge to a workbook parameter of that name. A field reference to another embedded
     * datasource becomes an edge to that datasource's field of the same name. References that
     * match nothing are skipped.
     */
    private static Set<Edge> getEdgesToOtherEmbeddedDatasourceFieldsAndWorkbookParameters(
            Collection<AbstractFieldNode> fromFields,
            Map<String, ParameterNode> params,
            Map<DatasourceName, DatasourceGraphlet> graphlets,
            String currentDS) {
        //Calculated field to workbook scoped parameters; calculated fields to fields of other embedded datasources
        Set<Edge> edges = new HashSet<>();
        for (AbstractFieldNode fromField : fromFields) {
            if (fromField instanceof CalculatedFieldNode) {
                CalculatedFieldNode calcField = (CalculatedFieldNode) fromField;
                // For example, if the "Parameters" references contain "Top N" and the workbook
                // defines a parameter "Top N", an edge labeled "parameters" is added from the
                // field to it.
                for (String paramRef : calcField.getParameterReferences().get("Parameters")) {
                    if (params.containsKey(paramRef))
                        edges.add(calcField.edgeTo(params.get(paramRef), WORKSHEET_FIELDS_TO_PARAMETERS_LABEL));
                }

                for (String dsRef : calcField.getFieldReferences().keySet()) {
                    DatasourceName datasourceName = new DatasourceName(dsRef);
                    // Skips the field's own datasource and any datasource name that is not
                    // embedded in this workbook.
                    if (!dsRef.equals(currentDS) && graphlets.containsKey(datasourceName)) {
                        Map<String, AbstractFieldNode> otherFields = graphlets.get(datasourceName).getNameToFieldNodeMap();
                        for (String fieldRef : calcField.getFieldReferences().get(dsRef)) {
                            if (otherFields.containsKey(fieldRef))
                                edges.add(calcField.edgeTo(otherFields.get(fieldRef), WORKSHEET_FIELDS_TO_DATASOURCE_FIELDS_LABEL));
                        }
                    }
                }
            }
        }
        return edges;
    }

    /**
     * For each worksheet node, this adds the workbook view edge and an edge to every worksheet
     * field, datasource field and sheet field instance. For each worksheet calculated field it
     * also adds the links to datasource fields and datasource-scoped parameters.
     */
    private static Set<Edge> getEdgesForAllSheetNodes(
            WorkbookContentNode workbookContentNode,
            Collection<DatasourceGraphlet> datasourceGraphlets,
            WorkbookSheetToFieldRelationshipManager sheetFieldsManager
    ){
        Set<Edge> result = new HashSet<>();
        for(SheetNode sheetNode: sheetFieldsManager.getSheetNodes()){
            result.add(workbookContentNode.edgeTo(sheetNode, WORKBOOK_TO_VIEWS_LABEL));

            Collection<AbstractFieldNode> worksheetFields = sheetFieldsManager.getWorksheetFieldsForSheetNode(sheetNode);
            for(AbstractFieldNode worksheetField : worksheetFields){
                result.add(sheetNode.edgeTo(worksheetField, SHEET_TO_WORKSHEET_FIELDS_LABEL));

                if(worksheetField instanceof CalculatedFieldNode) {
                    result.addAll(getCalculatedFieldEdgesBetweenWorksheetFieldsAndDatasourceFields(datasourceGraphlets, (CalculatedFieldNode)worksheetField));
                    result.addAll(getCalculatedFieldEdgesBetweenWorksheetFieldsAndParameters(datasourceGraphlets, (CalculatedFieldNode)worksheetField));
                }
            }

            Collection<AbstractFieldNode> datasourceFields = sheetFieldsManager.getDatasourceFieldsForSheetNode(sheetNode);
            for(AbstractFieldNode datasourceField : datasourceFields){
                result.add(sheetNode.edgeTo(datasourceField, SHEET_TO_DATASOURCE_FIELDS_LABEL));
            }

            Collection<AbstractFieldNode> sheetFieldInstances = sheetFieldsManager.getSheetFieldInstancesForSheetNode(sheetNode);
            for(AbstractFieldNode sheetFieldInstance: sheetFieldInstances){
                result.add(sheetNode.edgeTo(sheetFieldInstance, SHEET_TO_INSTANCE_FIELDS_LABEL));
            }
        }

        return result;
    }

    /**
     * Matches datasource-scoped parameters. An edge is made when the field's parameter references
     * contain exactly the pair (graphlet's datasource reference name, parameter name).
     */
    private static Set<Edge> getCalculatedFieldEdgesBetweenWorksheetFieldsAndParameters(
            Collection<DatasourceGraphlet> datasourceGraphlets,
            CalculatedFieldNode worksheetField
    ){
        Set<Edge> result = new HashSet<>();
        for (DatasourceGraphlet graphlet : datasourceGraphlets) {
            for (Map.Entry<String, ParameterNode> entry : graphlet.getNameToParameterNodeMap().entrySet()) {
                // For example, a reference pair ("ds1", "Rate") links to the "Rate" parameter node
                // only in the graphlet whose reference name is "ds1".
                if (worksheetField.getParameterReferences().containsEntry(graphlet.getDatasourceReferenceName(), entry.getKey())) {
                    result.add(worksheetField.edgeTo(entry.getValue(), WORKSHEET_FIELDS_TO_PARAMETERS_LABEL));
                }
            }
        }
        return result;
    }

    /**
     * Like the parameter variant, this matches on the graphlet's datasource reference name, not
     * its DatasourceName key. An edge is made when the field references the pair (reference name,
     * field name).
     */
    private static Set<Edge> getCalculatedFieldEdgesBetweenWorksheetFieldsAndDatasourceFields(
            Collection<DatasourceGraphlet> datasourceGraphlets,
            CalculatedFieldNode worksheetField
    ){
        Set<Edge> edges = new HashSet<>();
        for (DatasourceGraphlet graphlet : datasourceGraphlets) {
            for (Map.Entry<String, AbstractFieldNode> entry : graphlet.getNameToFieldNodeMap().entrySet()) {
                if (worksheetField.getFieldReferences().containsEntry(graphlet.getDatasourceReferenceName(), entry.getKey())) {
                    edges.add(worksheetField.edgeTo(entry.getValue(), WORKSHEET_FIELDS_TO_DATASOURCE_FIELDS_LABEL));
                }
            }
        }
        return edges;
    }

    /**
     * Null or empty input yields an empty mutable map. Otherwise Collectors.toMap throws
     * IllegalStateException if two datasources share a name.
     */
    private static Map<String, DatasourceOuterClass.Datasource> makeEmbeddedDatasourceMap(List<DatasourceOuterClass.Datasource> datasources) {
        if (datasources == null || datasources.isEmpty()) return new HashMap<>();
        return datasources.stream().collect(Collectors.toMap(DatasourceOuterClass.Datasource::getName, Function.identity()));
    }

    @NotNull
    @Override
    public Collection<AbstractContentNode> getNodes() {
        // The order is workbook, site, owner, parameters, views, worksheet fields and tags,
        // followed by the datasource graphlets' nodes.
        Collection<AbstractContentNode> result = new ArrayList<>();
        result.add(workbook);
        result.add(site);
        result.add(owner);
        result.addAll(parameters);
        result.addAll(views);
        result.addAll(worksheetFields);
        result.addAll(tags);
        for (AbstractContentGraphlet datasourceGraphlet : datasourceGraphlets) {
            for (AbstractContentNode node : datasourceGraphlet.getNodes()) {
                // Nodes of type "Parameter" from datasource graphlets are left out; this
                // graphlet's own workbook parameters were already added above.
                if (!node.getType().equals("Parameter")) {
                    result.add(node);
                }
            }
        }
        return result;
    }

    @NotNull
    @Override
    public Collection<Edge> getEdges() {
        // Copies the edge set into a new list, so callers cannot change the stored edges through
        // the result.
        Collection<Edge> result = new ArrayList<>(edges);
        for (DatasourceGraphlet datasourceGraphlet : datasourceGraphlets) {
            ContentNodeKey key = datasourceGraphlet.getDatasource().toContentNode().getKey();
            for (Edge edge : datasourceGraphlet.getEdges()) {
                // An edge is dropped only when it starts at the datasource graphlet's own
                // datasource node and carries the "parameters" label; every other graphlet edge is
                // kept.
                if (key.equals(edge.getFromKey()) && edge.getEdgeLabel().equals(WORKBOOK_TO_PARAMETER_LABEL)) {
                    continue;
                }
                result.add(edge);
            }
        }
        return result;
    }

    /**
     * When permissions are disabled, every view gets the empty permission set. If no
     * content-service sheet has the given name, the workbook's permissions are reused. Otherwise
     * the view's own permissions are queried with the site URI.
     */
    private static Permissions getSheetPermissions(
            Map<String, WorkbookContentServiceOuterClass.Sheet> viewNameToViewContent,
            String sheetName,
            TabContentConfig tabContentConfig,
            PermissionsClient permissionsClient,
            Permissions workbookPermissions,
            SiteOuterClass.Site site){
        if (!tabContentConfig.isPermissionsEnabled()) return NO_PERMISSIONS;

        WorkbookContentServiceOuterClass.Sheet sheet = viewNameToViewContent.get(sheetName);
        String sheetUri = sheet == null ? null : sheet.getUri();
        Permissions sheetPermissions;
        if(sheetUri != null) {
            sheetPermissions = PermissionsClientHelper.getPermissions(
                    tabContentConfig, permissionsClient, site.getUri(), AuthorizableType.VIEW, sheetUri);
        } else {
            sheetPermissions = workbookPermissions;
        }
        return sheetPermissions;
    }
}
