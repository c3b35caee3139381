/*
 * Converts workbook content protobuf messages and content-model objects (worksheets, dashboards,
 * datasource models, query relations) into catalog node objects. The workbook converter fills a
 * builder from the workbook and its container. The sheet and dashboard converters share
 * getViewNode, which derives each view's id from the workbook node id and the view name, and looks
 * up per-view metadata by that same name. Dashboard conversion links to sheet nodes that the
 * caller must already have built and passed in a name-keyed map. It also returns tag nodes and
 * their edges. Every method is static and the class cannot be instantiated.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.Dashboard;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.Worksheet;
import com.vallalor.contentmodel.model.relation.QueryRelation;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.tabcontentprovider.uri.WorkbookUri;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass;
import com.elverel.datacat.models.CustomSqlTableNode;
import com.elverel.datacat.models.PermissionsAdapter;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.time.Instant;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains utility methods needed to convert workbook content protobuf
 * message types to DataCat Node types.
 */
final class ProtobufToNodeUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProtobufToNodeUtil.class);

    /**
     * Default instance of the graphlet provider Permissions message. It is a different type from
     * the permissions models type that the converters below accept.
     */
    public static final Permissions DEFAULT_PERMISSIONS = Permissions.getDefaultInstance();

    private ProtobufToNodeUtil() {
        // Throwing here, rather than only having a private constructor, makes instantiation
        // through reflection fail too.
        throw new AssertionError("static class");
    }

    /**
     * Builds a WorkbookContentNode from the given workbook message and the container it belongs to.
     *
     * @param workbook the workbook protobuf message
     * @param project the container holding the workbook
     * @param permissions the permissions of the workbook
     * @param containsUnsupportedCustomSql whether the workbook contains unsupported custom SQL
     */
    static WorkbookContentNode workbookContentNodeFrom(
            WorkbookContentServiceOuterClass.Workbook workbook,
            ContainerOuterClass.Container project,
            com.vallalor.permissions.models.Permissions permissions,
            boolean containsUnsupportedCustomSql) {

        // The URI is parsed once. Both the normalized uri string and the vizportal URL id, which
        // is the workbook luid rendered as a string, are derived from it.
        WorkbookUri workbookUri = WorkbookUri.fromString(workbook.getUri());
        // The project's name fills both projectName and containerName. containerType is the
        // container type enum's toString form.
        WorkbookContentNode.WorkbookContentNodeBuilder builder =
                WorkbookContentNode.builder()
                        .name(workbook.getName())
                        .luid(workbook.getLuid())
                        .uri(workbookUri.toString())
                        .vizportalUrlId(String.valueOf(workbookUri.getWorkbookLuid()))
                        .description(workbook.getDescription())
                        .projectVizportalUrlId(project.getVizportalId())
                        .projectName(project.getName())
                        .permissions(permissions)
                        .containerType(project.getType().toString())
                        .containerName(project.getName())
                        .containsUnsupportedCustomSql(containsUnsupportedCustomSql);
        // Only the seconds of the protobuf Timestamp are kept. For example, 1700000000 seconds
        // plus 500000000 nanos becomes an Instant at exactly 1700000000 seconds. Unset fields
        // leave the builder's default.
        if (workbook.hasCreatedAt()) {
            builder.createdAt(Instant.ofEpochSecond(workbook.getCreatedAt().getSeconds()));
        }
        if (workbook.hasUpdatedAt()) {
            builder.updatedAt(Instant.ofEpochSecond(workbook.getUpdatedAt().getSeconds()));
        }

        return builder.build();
    }

    /**
     * Fills a node the caller has already constructed, so subclass-specific state such as
     * permissions is kept, and returns it as the same subtype. The id depends only on the workbook
     * node id and the view name, so two views with the same name in one workbook get the same id.
     */
    private static <T extends AbstractViewNode> T getViewNode(
            T targetViewNode,
            String workbookNodeId,
            WorkbookContentServiceOuterClass.Workbook workbook,
            String name,
            String documentViewId,
            Map<String, WorkbookContentServiceOuterClass.Sheet> viewNameToViewContent)
    {
        String viewId = NodeIdCalculator.calculateSheetNodeId(workbookNodeId, name).toString();
        WorkbookContentServiceOuterClass.Sheet viewInfo;
        // When the name has no entry, an empty Sheet is used. The luid and path then become empty
        // strings, the index becomes 0, and both timestamps fall back to the workbook's.
        viewInfo = viewNameToViewContent
                .getOrDefault(name, WorkbookContentServiceOuterClass.Sheet.newBuilder().build());

        targetViewNode.setId(viewId);
        targetViewNode.setName(name);
        // A null simple id is stored as an empty string, so the document view id is never null.
        targetViewNode.setDocumentViewId(documentViewId != null ? documentViewId : "");
        targetViewNode.setLuid(viewInfo.getLuid());
        targetViewNode.setPath(viewInfo.getPath());
        targetViewNode.setIndex(viewInfo.getIndex());

        // Fall back to the workbook's timestamps when the view has none of its own
        if (viewInfo.hasCreatedAt()) {
            targetViewNode.setCreatedAt(Instant.ofEpochSecond(viewInfo.getCreatedAt().getSeconds()));
        } else {
            // If the workbook also lacks createdAt, the protobuf getter returns a default
            // Timestamp with 0 seconds, so the view gets the epoch instant.
            targetViewNode.setCreatedAt(Instant.ofEpochSecond(workbook.getCreatedAt().getSeconds()));
        }
        if (viewInfo.hasUpdatedAt()) {
            targetViewNode.setUpdatedAt(Instant.ofEpochSecond(viewInfo.getUpdatedAt().getSeconds()));
        } else {
            targetViewNode.setUpdatedAt(Instant.ofEpochSecond(workbook.getUpdatedAt().getSeconds()));
        }
        return targetViewNode;
    }

    /**
     * The worksheet's simple id becomes the node's document view id. Permissions are fixed at
     * construction, before getViewNode fills in the rest.
     */
    static SheetNode sheetNodeFrom(String workbookId,
                                   WorkbookContentServiceOuterClass.Workbook workbook,
                                   Worksheet worksheet,
                                   com.vallalor.permissions.models.Permissions sheetPermissions,
                                   Map<String, WorkbookContentServiceOuterClass.Sheet> viewNameToViewContent) {

        SheetNode sheetNode = getViewNode(new SheetNode(sheetPermissions),workbookId, workbook,
                worksheet.getName(), worksheet.getSimpleId(), viewNameToViewContent);

        return sheetNode;
    }

    /**
     * sheetNameToSheetNodeMap must already hold the sheet nodes built by sheetNodeFrom. Only
     * sheets found in it receive a "sheets" edge from the dashboard.
     */
    static DashboardInfo dashboardInfoFrom(String workbookNodeId,
                                    WorkbookContentServiceOuterClass.Workbook workbook,
                                    Dashboard dashboard,
                                    com.vallalor.permissions.models.Permissions dashboardPermissions,
                                    Map<String, WorkbookContentServiceOuterClass.Sheet> viewNameToViewContent,
                                    Map<String, SheetNode> sheetNameToSheetNodeMap) {

        DashboardInfo dashboardInfo = new DashboardInfo();
        String dashboardName = dashboard.getName();
        dashboardInfo.dashboardNode = getViewNode(new DashboardNode(dashboardPermissions),
            workbookNodeId,
            workbook,
            dashboardName,
            dashboard.getSimpleId(),
            viewNameToViewContent);

        if (dashboard.getWorksheetNames() != null) {
            dashboard.getWorksheetNames().forEach((sheetName) -> {
                // Worksheet names missing from the map are skipped with a debug log, and no edge
                // is created. A name listed twice yields two edges.
                if (sheetNameToSheetNodeMap.containsKey(sheetName)) {
                    dashboardInfo.edges.add(dashboardInfo.dashboardNode.edgeTo(
                            sheetNameToSheetNodeMap.get(sheetName),
                            "sheets"));
                } else {
                    LOGGER.debug(
                            "Sheet name not found in sheetNameToSheetNodeMap");
                }
            });
        }

        // The tags come from the same per-view entry that getViewNode used. A fresh TagNode is
        // built for each tag on each dashboard, and this method does no deduplication, so a tag
        // shared by two dashboards produces two TagNode objects.
        if (viewNameToViewContent.containsKey(dashboardName)) {
            for (String dashboardTag :
                    viewNameToViewContent.get(dashboardName).getTagsList()) {
                TagNode tag = TagNode.builder().name(dashboardTag).build();
                dashboardInfo.edges.add(
                        dashboardInfo.dashboardNode.edgeTo(tag, "tags"));
                dashboardInfo.tagNodes.add(tag);
            }
        }

        return dashboardInfo;
    }

    /**
     * An empty caption counts as absent, the same as null. With caption "Sales", the result is
     * "Sales". With caption "", the name is returned, and the name may itself be null or empty.
     */
    static String getEmbeddedDatasourceName(DatasourceModel datasourceModel) {
        Preconditions.checkNotNull(datasourceModel);

        String caption = datasourceModel.getCaption();
        String name = datasourceModel.getName();

        if (Strings.isNullOrEmpty(caption)) {
            return name;
        } else {
            // The caption is preferred; the name is used only when there is no caption.
            return caption;
        }
    }

    static EmbeddedDatasourceNode embeddedDatasourceNodeFrom(
            String workbookId,
            com.vallalor.permissions.models.Permissions datasourcePermissions,
            DatasourceModel datasourceModel,
            boolean hasExtracts,
            Instant extractLastRefreshTime,
            Instant extractLastIncrementalUpdateTime,
            Instant extractLastUpdateTime,
            String uri,
            boolean hasUnsupportedCustomSql) {
        // The extract timestamps are passed through unchanged and may be null. The name lookup
        // runs checkNotNull on the model, so a null model throws NullPointerException here.
        return EmbeddedDatasourceNode.builder()
            .workbookNodeId(workbookId)
            .permissions(datasourcePermissions)
            .name(getEmbeddedDatasourceName(datasourceModel))
            .hasUserReference(datasourceModel.hasUserReference())
            .hasExtracts(hasExtracts)
            .extractLastRefreshTime(extractLastRefreshTime)
            .extractLastIncrementalUpdateTime(extractLastIncrementalUpdateTime)
            .extractLastUpdateTime(extractLastUpdateTime)
            .uri(uri)
            .containsUnsupportedCustomSql(hasUnsupportedCustomSql)
            .build();
    }

    static CustomSqlTableNode customSqlTableNodeFrom(QueryRelation queryRelation,
                                                     Connection connection,
                                                     String datasourceId,
                                                     boolean isUnsupportedCustomSql,
                                                     com.vallalor.permissions.models.Permissions permissions) {
        // Null queryRelation, connection or connection name each throw NullPointerException. The
        // connection checks come after name and query have been set on the builder, but no node is
        // built if any check fails.
        Preconditions.checkNotNull(queryRelation);
        CustomSqlTableNode.CustomSqlTableNodeBuilder builder = CustomSqlTableNode.builder();

        String relationName = queryRelation.getName();
        builder.name(relationName);
        builder.query(queryRelation.getQuery());

        String connectionName = queryRelation.getConnectionName();
        Preconditions.checkNotNull(connection);
        Preconditions.checkNotNull(connectionName);
        // The comparison is exact and case-sensitive. A mismatch throws IllegalArgumentException
        // with the message below.
        Preconditions.checkArgument(connectionName.equals(connection.getName()),
                "Connection name from query relation argument must match with name from connection argument");
        builder.connectionType(connection.getConnectionClass());

        // The id is deterministic: the same datasource id, connection name and relation name
        // always give the same id.
        builder.id(NodeIdCalculator.calculateCustomSqlTableNodeId(datasourceId, connectionName, relationName));

        // Converts the permissions models type into the form that the datacat node type stores.
        builder.permissions(PermissionsAdapter.from(permissions));

        builder.isUnsupportedCustomSql(isUnsupportedCustomSql);

        return builder.build();
    }
}
