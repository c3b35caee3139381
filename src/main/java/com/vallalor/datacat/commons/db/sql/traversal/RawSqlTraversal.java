/*
 * Builds and runs a one-hop SQL query over the vertex and edge tables that the Sqlg helpers name,
 * and returns vertex keys. Calls must come in order: startVertices sets the source table, the id
 * and scope filters and the source columns. traverseEdge then joins the edge and target tables and
 * compiles the query. Either collectVertexKeys or toMap runs it exactly once, and state checks
 * enforce each step. While columns are selected, their 1-based positions are recorded on a shared
 * RawSqlTraversalQuery builder so result rows can be turned back into keys. A target type with
 * several labels gets one query per label, combined with a union.
 */
package com.vallalor.datacat.commons.db.sql.traversal;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.commons.db.sql.RawSqlExecutor;
import com.vallalor.datacat.commons.db.sql.RawSqlQuery;
import com.vallalor.datacat.commons.db.sql.RawSqlQueryBuilder;
import com.vallalor.datacat.commons.db.sql.SqlClauseBuilder;
import com.vallalor.datacat.commons.db.sql.SqlgHelper;
import com.vallalor.datacat.commons.db.sql.TableName;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.tinkerpop.gremlin.structure.Direction;

/**
 * Builder pattern for traversing an edge and retrieving a collection of results.
 *
 * The following things are currently not supported:
 * - traversing multiple hops - i.e. only 1 edge traversal is supported
 * - property filters
 * - projection
 * - pagination
 * - filter edges
 */
public class RawSqlTraversal {
    /**
     * Every column reference goes through a TableName created with one of these aliases, so the
     * source and target vertex tables stay distinct in the join.
     */
    private static final String SOURCE_TABLE_ALIAS = "src";
    private static final String TARGET_TABLE_ALIAS = "tgt";
    private static final String EDGE_TABLE_ALIAS = "edge";

    private final String scope;
    private final VertexLabelCache vertexLabelCache;
    private final VertexKeyFactory vertexKeyFactory;
    private final RawSqlExecutor rawSqlExecutor;

    /**
     * Only 0 or 1 is allowed, and execution requires exactly 1.
     */
    private Integer edgeTraversalCount = 0;
    private String sourceTypeName;
    private String sourceVertexLabel;

    /**
     * In the single-label case these builders become the final query; in the multi-label case they
     * serve as templates and are deep-copied for each label.
     */
    private final RawSqlQueryBuilder rawSqlQueryBuilder = new RawSqlQueryBuilder();
    private final SqlClauseBuilder whereClauseBuilder = new SqlClauseBuilder();
    private RawSqlQuery compiledQuery;

    /**
     * Shared by all branches; a position is always selectedColumns.size() read right after an add,
     * so it matches the 1-based JDBC column index.
     */
    private final RawSqlTraversalQuery.RawSqlTraversalQueryBuilder traversalBuilder = RawSqlTraversalQuery.builder();
    private final List<String> selectedColumns = new ArrayList<>();
    /**
     * Set before the query runs, so even a failed execution cannot be retried on this instance.
     */
    private boolean executed = false;

    //=============================================================
    // Query Setup
    //=============================================================

    public RawSqlTraversal(String scope, VertexLabelCache vertexLabelCache, RawSqlExecutor rawSqlExecutor) {
        this.scope = scope;
        this.vertexLabelCache = vertexLabelCache;
        this.vertexKeyFactory = new VertexKeyFactory(vertexLabelCache);
        this.rawSqlExecutor = rawSqlExecutor;
        this.traversalBuilder.scope(scope);
    }

    //=============================================================
    // Query Building
    //=============================================================

    /**
     * Starts the traversal at the given logical type and collection of ids.
     * At least 1 id is required.
     *
     * Currently only supports a type that maps to a single label.
     */
    public RawSqlTraversal startVertices(String vertexType, Collection<String> vertexIds) {
        Preconditions.checkState(sourceTypeName == null, "Traversal already started.");
        Preconditions.checkArgument(!vertexIds.isEmpty(), "vertexIds must not be empty.");

        sourceTypeName = vertexType;
        VertexLabelCache.VertexLabelInfo sourceVertexLabelInfo = getVertexLabelInfo(sourceTypeName, true);
        // getVertexLabelInfo was asked for a single label, so get(0) is the only label.
        sourceVertexLabel = sourceVertexLabelInfo.getLabels().get(0);
        traversalBuilder.sourceType(sourceVertexLabel);

        TableName sourceTable = TableName.newSqlgVertexTableWithAlias(sourceVertexLabel, SOURCE_TABLE_ALIAS);
        rawSqlQueryBuilder.firstTable(sourceTable);

        selectedColumns.add(sourceTable.getColumnReference("_id"));
        // The source _id is always the first selected column, so this records position 1.
        traversalBuilder.sourceIdColumnPosition(selectedColumns.size());

        // a non-interface type with no typename filters doesn't need the typename column selected.
        if (sourceVertexLabelInfo.isHasEmptyTypeNameFilter() && !vertexLabelCache.isQueryableInterface(sourceTypeName)) {
            traversalBuilder.sourceTypeColumnPosition(-1);
        } else {
            // Otherwise _typename becomes column 2 and the type is read per row.
            selectedColumns.add(sourceTable.getColumnReference("_typename"));
            traversalBuilder.sourceTypeColumnPosition(selectedColumns.size());
        }

        whereClauseBuilder.whereColumnEqualsValue(sourceTable.getColumnReference("_scope"), scope);
        // The id list has already been checked as non-empty, so this IN filter is never empty.
        whereClauseBuilder.whereColumnInValues(sourceTable.getColumnReference("_id"), vertexIds, String.class);

        // we haven't traversed yet but the typename filter can still come into play if it's an interface type.
        addTypenameFilter(sourceVertexLabelInfo.getTypeNameFilters(), sourceTable, whereClauseBuilder);

        return this;
    }

    public RawSqlTraversal traverseEdge(Direction traversalDirection, PhysicalEdgeDefinition traversalEdge) {
        Preconditions.checkState(sourceTypeName != null, "Traversal not started.");
        Preconditions.checkState(edgeTraversalCount == 0, "Only a single edge traversal is supported at this time.");

        // OUT follows the edge to its logical target type; any other direction resolves to the
        // logical source type.
        String targetTypeName = traversalDirection == Direction.OUT
            ? traversalEdge.getLogicalTargetType()
            : traversalEdge.getLogicalSourceType();
        // Not restricted to one label here, because several target labels are handled with a union
        // below.
        VertexLabelCache.VertexLabelInfo targetVertexLabelInfo = getVertexLabelInfo(targetTypeName, false);

        // in the case that we traverse an edge and the target edge label has more than
        // one label, we need to split it up into unions of the direct table joins so we can
        // collect the actual source and target ids without having to join in SQLG tables.
        if (targetVertexLabelInfo.getLabels().size() > 1) {
            List<RawSqlQuery> queries = new ArrayList<>();
            for (String label : targetVertexLabelInfo.getLabels()) {
                // Each label gets its own copies of the builders and select list, so every branch
                // repeats the same source table, filters and columns; forcing a type column gives
                // every branch the same column layout, which the union requires.
                RawSqlQuery q = buildQuery(sourceVertexLabel, label, targetVertexLabelInfo, traversalDirection, traversalEdge,
                        rawSqlQueryBuilder.deepCopy(), whereClauseBuilder.deepCopy(), new ArrayList<>(selectedColumns), true);
                queries.add(q);
            }

            // targetType is never set in this branch, so the target type must come from each row's
            // type column.
            compiledQuery = RawSqlQueryBuilder.unionQueries(queries);
        } else {
            String targetVertexLabel = targetVertexLabelInfo.getLabels().get(0);
            // Only set for a single label; the query object falls back to it when no target type
            // column is selected.
            traversalBuilder.targetType(targetVertexLabel);
            compiledQuery = buildQuery(sourceVertexLabel, targetVertexLabel, targetVertexLabelInfo, traversalDirection, traversalEdge,
                    rawSqlQueryBuilder, whereClauseBuilder, selectedColumns, false);
        }

        // Reached only after a query compiled, so an exception while building leaves the count at
        // 0.
        edgeTraversalCount++;

        return this;
    }

    /**
     * Adds the edge and target joins, target filters and target columns to the given builders, and
     * records target positions on the shared traversalBuilder. In a union this runs once per label
     * on equal-sized copies of the select list, so each call writes the same positions again.
     */
    private RawSqlQuery buildQuery(String sourceVertexLabel, String targetVertexLabel,
                                   VertexLabelCache.VertexLabelInfo targetVertexLabelInfo,
                                   Direction traversalDirection, PhysicalEdgeDefinition traversalEdge,
                                   RawSqlQueryBuilder builder, SqlClauseBuilder whereClauseBuilder, List<String> selectedColumns, boolean forceTypeNameSelection) {
        TableName edgeTable = TableName.newSqlgEdgeTableWithAlias(traversalEdge.getEdgeLabel(), EDGE_TABLE_ALIAS);
        TableName targetTable = TableName.newSqlgVertexTableWithAlias(targetVertexLabel, TARGET_TABLE_ALIAS);

        // When the traversal runs along the edge's logical direction, the source sits on the
        // edge's out-vertex column and the target on its in-vertex column; otherwise the two are
        // swapped.
        if (traversalDirection == traversalEdge.getLogicalEdgeDirection()) {
            builder.joinTable(edgeTable, SqlgHelper.sqlgIdColumn(), SqlgHelper.getSqlgColumnNameForOutVertexOfEdge(sourceVertexLabel));
            builder.joinTable(targetTable, SqlgHelper.getSqlgColumnNameForInVertexOfEdge(targetVertexLabel), SqlgHelper.sqlgIdColumn());
        } else {
            builder.joinTable(edgeTable, SqlgHelper.sqlgIdColumn(), SqlgHelper.getSqlgColumnNameForInVertexOfEdge(sourceVertexLabel));
            builder.joinTable(targetTable, SqlgHelper.getSqlgColumnNameForOutVertexOfEdge(targetVertexLabel), SqlgHelper.sqlgIdColumn());
        }

        whereClauseBuilder.whereColumnEqualsValue(targetTable.getColumnReference("_scope"), scope);
        // Target rows with a non-null _isTombstonedNode or _placeholderNodeCreatedAt are left out.
        whereClauseBuilder.whereColumnIsNull(targetTable.getColumnReference("_isTombstonedNode"));
        whereClauseBuilder.whereColumnIsNull(targetTable.getColumnReference("_placeholderNodeCreatedAt"));

        // Typename filters are looked up per physical label; an empty list adds no filter.
        List<String> typenames = targetVertexLabelInfo.getLabelToTypeFiltersMap().get(targetVertexLabel);
        addTypenameFilter(typenames, targetTable, whereClauseBuilder);
        selectedColumns.add(targetTable.getColumnReference("_id"));
        traversalBuilder.targetIdColumnPosition(selectedColumns.size());

        // Same rule as for the source type; e.g. with one source column, the target id is column 2
        // and the type, if selected, is column 3.
        if (typenames.isEmpty() && !vertexLabelCache.isQueryableInterface(targetVertexLabel)) {
            if (forceTypeNameSelection) {
                // A quoted literal of the label supplies the type in union branches where no
                // _typename column is read.
                selectedColumns.add(SqlgHelper.singleQuote(targetVertexLabel));
                traversalBuilder.targetTypeColumnPosition(selectedColumns.size());
            } else {
                traversalBuilder.targetTypeColumnPosition(-1);
            }
        } else {
            selectedColumns.add(targetTable.getColumnReference("_typename"));
            traversalBuilder.targetTypeColumnPosition(selectedColumns.size());
        }

        // Runs after every target condition is added, so the clause holds the source and target
        // filters together.
        builder.addWhereClause(whereClauseBuilder.build());
        builder.selectColumns(selectedColumns);

        return builder.build();
    }

    //=============================================================
    // Execution
    //=============================================================

    public <T extends Collection<VertexKeyFactory.VertexKey>> T collectVertexKeys(Supplier<T> collectionSupplier) {
        // All three checks pass only after startVertices and exactly one traverseEdge, and only
        // once per instance.
        Preconditions.checkState(!executed, "This traversal has already been executed.");
        Preconditions.checkState(sourceTypeName != null, "Traversal not started.");
        Preconditions.checkState(edgeTraversalCount == 1, "No edge specified in traversal.");
        executed = true;

        RawSqlTraversalQuery query = createRawTraversal();

        // Each result row is mapped to its target key and added to the collection the supplier
        // creates.
        return rawSqlExecutor.executeQueryWithMultipleResults(query.getRawSqlQuery(),
                rs -> query.getTargetVertexKeyFromRow(rs, vertexKeyFactory), collectionSupplier);
    }

    public Map<VertexKeyFactory.VertexKey, List<VertexKeyFactory.VertexKey>> toMap() {
        Preconditions.checkState(!executed, "This traversal has already been executed.");
        Preconditions.checkState(sourceTypeName != null, "Traversal not started.");
        Preconditions.checkState(edgeTraversalCount == 1, "No edge specified in traversal.");
        executed = true;

        RawSqlTraversalQuery query = createRawTraversal();

        // Each row yields a source key and a target key, and the map groups target keys in lists
        // under their source keys.
        return rawSqlExecutor.executeQueryWithMappedResult(query.getRawSqlQuery(),
                rs -> query.getSourceVertexKeyFromRow(rs, vertexKeyFactory),
                rs -> query.getTargetVertexKeyFromRow(rs, vertexKeyFactory));
    }

    private RawSqlTraversalQuery createRawTraversal() {
        // compiledQuery is assigned only by traverseEdge.
        Preconditions.checkNotNull(compiledQuery, "No sql query created");

        // Scope, source type and column positions were gathered on this builder during the earlier
        // steps.
        return traversalBuilder.rawSqlQuery(compiledQuery).build();
    }

    //=============================================================
    // Utility methods
    //=============================================================

    private VertexLabelCache.VertexLabelInfo getVertexLabelInfo(String vertexType, boolean requireSingleLabel) {
        VertexLabelCache.VertexLabelInfo vertexLabelInfo = vertexLabelCache.getVertexLabelInfo(vertexType);

        // A null from the cache means the type is unknown.
        if (vertexLabelInfo == null) {
            throw new IllegalArgumentException("No vertex label info found for type " + vertexType);
        }

        // Only startVertices asks for a single label.
        if (requireSingleLabel && vertexLabelInfo.getLabels().size() != 1) {
            throw new IllegalArgumentException("Vertex type must map to a single label for the EdgeTraversalQueryBuilder " +
                    vertexType + "->" + vertexLabelInfo.getLabels());
        }

        return vertexLabelInfo;
    }

    private static void addTypenameFilter(List<String> typeNameFilters, TableName tableName, SqlClauseBuilder whereClauseBuilder) {
        // An empty list means no restriction on _typename.
        if (!typeNameFilters.isEmpty()) {
            whereClauseBuilder.whereColumnInValues(
                    tableName.getColumnReference("_typename"), typeNameFilters, String.class);
        }
    }
}
