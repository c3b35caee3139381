/*
 * Builds the catalog graph fragment for one custom SQL table of a published connection, with all
 * work done in the constructor. It runs base-table inference on the table's query and stores the
 * result as an unsupported flag on the caller's table node and on a new custom SQL table node. It
 * also reports the result as a telemetry event. It resolves each inferred base table through the
 * database service into a "tables" edge. Each published connection column is copied into a new
 * column node linked both from the custom SQL table node and from the original column. The
 * sequence methods and getters only read the lists the constructor filled.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.modules.customsql.basetable.BaseTableContext;
import com.vallalor.modules.customsql.basetable.Dialect;
import com.vallalor.modules.customsql.basetable.ForkingException;
import com.vallalor.modules.customsql.basetable.InferenceException;
import com.vallalor.modules.customsql.grammar.ParserException;
import com.vallalor.publishedconnection.clients.telemetry.BaseTableInferenceEvent;
import com.vallalor.publishedconnection.clients.telemetry.EventReporterAdapter;
import com.vallalor.publishedconnection.grpc.DatabaseServiceClient;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.Table;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomSqlTableSubGraphlet implements IGraphletProducer {
    private static final Logger LOGGER = LoggerFactory.getLogger(CustomSqlTableSubGraphlet.class);

    static final String DATABASE_TABLE_NODE_TYPE_NAME = "DatabaseTable";
    static final String TABLES_EDGE_LABEL = "tables";
    static final String COLUMNS_EDGE_LABEL = "columns";

    /**
     * Stays empty when inference fails, because the reference set below starts empty and is only
     * replaced on success.
     */
    private final Collection<Edge> m_tableEdges;
    /**
     * These three lists are filled in one loop, so entry i of each belongs to the i-th input
     * column.
     */
    private final Collection<ColumnNode> m_columnNodes;
    private final Collection<Edge> m_columnEdges;
    private final Collection<Edge> m_remoteColumnEdges;

    private final CustomSqlTableNode m_customSqlTableNode;

    /**
     * The table's physical resource must be a CustomSql, since the cast before the try block is
     * unguarded. Calls to the database service in the base-table loop also sit outside the try, so
     * their failures propagate out of the constructor.
     */
    public CustomSqlTableSubGraphlet(
            DatabaseServiceClient databaseServiceClient,
            EventReporterAdapter eventReporterAdapter,
            BaseTableContext baseTableContext,
            URI databaseUri,
            DatabaseServiceOuterClass.Source source,
            Table table,
            PublishedConnectionNode publishedConnectionNode,
            PublishedConnectionTableNode publishedConnectionTableNode,
            Collection<ColumnNode> publishedConnectionColumnNodes) {

        // call base table inference algorithm to run and get metadata
        String query = ((CustomSql) table.getPhysicalResource()).getQuery();

        // Starting from an empty set lets every failure branch fall through to the edge-building
        // code with nothing to resolve.
        Set<String> baseTableReferences = new HashSet<>();
        BaseTableInferenceEvent.Outcome outcome;

        // The specific inference exceptions are caught before the generic Exception, so each maps
        // to its own outcome. Every failure is logged and absorbed, so the node is still built and
        // marked as unsupported according to the outcome.
        try {
            Dialect dialect = Dialect.Companion.fromConnectionType(publishedConnectionNode.getConnectionType());
            baseTableReferences = baseTableContext.getBaseTableReferences(query, dialect);
            outcome = BaseTableInferenceEvent.Outcome.PASS;
        } catch (ParserException e) {
            LOGGER.warn(
                    "Failure during parse stage of base table inference algorithm. source URI: {}, exception: {}",
                    source.getUri(), e);
            outcome = BaseTableInferenceEvent.Outcome.FAIL_PARSE;
        } catch (InferenceException e) {
            LOGGER.warn(
                    "Failure during inference stage of base table inference algorithm. source URI: {}, exception: {}",
                    source.getUri(), e);
            outcome = BaseTableInferenceEvent.Outcome.FAIL_INFER;
        } catch (ForkingException e) {
            LOGGER.warn(
                    "Failure in subprocess running base table inference algorithm. source URI: {}, exception: {}",
                    source.getUri(), e);
            outcome = BaseTableInferenceEvent.Outcome.FAIL_FORK;
        } catch (Exception e) {
            LOGGER.warn(
                    "Unexpected failure during base table inference algorithm. source URI: {}, exception: {}",
                    source.getUri(), e);
            outcome = BaseTableInferenceEvent.Outcome.FAIL_OTHER;
        }

        // Mutates the caller's table node, so the unsupported flag is visible to whoever holds
        // that node after construction.
        publishedConnectionTableNode.setContainsUnsupportedCustomSql(outcome.unsupported());

        // Create datacat custom sql table node
        m_customSqlTableNode = CustomSqlTableNode.builder()
                .name(table.getAlias())
                .query(query)
                .connectionType(publishedConnectionNode.getConnectionType())
                .isUnsupportedCustomSql(outcome.unsupported())
                .id(NodeIdCalculator.calculateCustomSqlTableNodeId(
                        publishedConnectionTableNode.getId(),
                        publishedConnectionNode.getName(),
                        table.getAlias()))
                .permissions(publishedConnectionTableNode.getPermissions())
                .build();

        // Report the inference outcome
        eventReporterAdapter.reportBaseTableInferenceEvent(new BaseTableInferenceEvent(
                m_customSqlTableNode.getId(),
                publishedConnectionNode.getConnectionType(),
                outcome,
                BaseTableInferenceEvent.selectWildcard(query)));

        // Edges to base tables
        List<Edge> initTableEdges = new ArrayList<>();
        // The node id of each edge target comes from the URI of the table returned by
        // createOrUpdateTable, not from the raw reference string.
        for (String baseTableReference : baseTableReferences) {
            // Find/create base table in data cat
            DatabaseServiceOuterClass.Table dbTable = databaseServiceClient.createOrUpdateTable(
                    databaseUri, source, baseTableReference);
            initTableEdges.add(m_customSqlTableNode.edgeTo(
                    NodeIdCalculator.calculateDatabaseTableNodeId(dbTable.getUri()).toString(),
                    DATABASE_TABLE_NODE_TYPE_NAME,
                    TABLES_EDGE_LABEL));
        }
        m_tableEdges = initTableEdges;

        // Process column nodes
        List<ColumnNode> initColumnNodes = new ArrayList<>();
        List<Edge> initColumnEdges = new ArrayList<>();
        List<Edge> initRemoteColumnEdges = new ArrayList<>();
        for (ColumnNode columnNode : publishedConnectionColumnNodes) {
            // The copy's id is derived from the custom SQL table node id plus the column name.
            // Only the name and remote type are carried over from the original column.
            ColumnNode newColumnNode =
                    ColumnNode.builder()
                            .id(NodeIdCalculator.calculateColumnNodeId(
                                    m_customSqlTableNode.getId(),
                                    columnNode.name))
                            .name(columnNode.name)
                            .remoteType(columnNode.remoteType)
                            .build();
            initColumnNodes.add(newColumnNode);

            initColumnEdges.add(m_customSqlTableNode.edgeTo(newColumnNode, COLUMNS_EDGE_LABEL));
            // Links the original published connection column to its copy, so the copy can be
            // traced back to its source.
            initRemoteColumnEdges.add(columnNode.edgeTo(newColumnNode, "remoteColumn"));
        }
        m_columnNodes = initColumnNodes;
        m_columnEdges = initColumnEdges;
        m_remoteColumnEdges = initRemoteColumnEdges;
    }

    @Override
    @NotNull
    public Sequence<Edge> edgeSequence() {
        // Edges come out in a fixed order: column edges, then base table edges, then remote column
        // edges.
        List<Edge> allEdges = new ArrayList<>(m_columnEdges);
        allEdges.addAll(m_tableEdges);
        allEdges.addAll(m_remoteColumnEdges);

        // The returned Sequence wraps this single iterator, so it can be walked only once. Call
        // edgeSequence again to get a fresh list.
        Iterator<Edge> iterator = allEdges.iterator();
        return () -> iterator;
    }

    @Override
    @NotNull
    public Sequence<ContentNode> nodeSequence() {
        // Column nodes come first and the custom SQL table node is appended last. A new list is
        // built on each call, so the returned sequence is single-pass like edgeSequence.
        List<ContentNode> allNodes = new ArrayList<>(
                m_columnNodes.stream()
                        .map(AbstractContentNode::toContentNode)
                        .collect(Collectors.toList()));

        allNodes.add((m_customSqlTableNode).toContentNode());

        Iterator<ContentNode> iterator = allNodes.iterator();
        return () -> iterator;
    }

    /**
     * This and the getters below return the internal fields directly rather than copies.
     */
    @NotNull
    public CustomSqlTableNode getCustomSqlTableNode() {
        return m_customSqlTableNode;
    }

    @NotNull
    public Collection<ColumnNode> getColumnNodes() {
        return m_columnNodes;
    }

    @NotNull
    public Collection<Edge> getColumnEdges() {
        return m_columnEdges;
    }

    @NotNull
    public Collection<Edge> getRemoteColumnEdges() {
        return m_remoteColumnEdges;
    }

    @NotNull
    public Collection<Edge> getTableEdges() {
        return m_tableEdges;
    }
}
