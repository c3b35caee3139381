/*
 * Holds the query text and a reader that turns the answer's data node into plain holder classes.
 * publishedDatasources walks the data: each published data source becomes a PublishedDatasource
 * that wraps its downstream sheets connection, and the connection's nodes are the sheets with
 * their dashboards. Absent fields do not throw; they read as empty lists, null text or a count of
 * 0. The holders' constructors are package-private, so within this package only the parser builds
 * them.
 */
package com.elverel.catalog;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The data catalog query for the sheets downstream of a published data source, by its LUID, a
 * page of them (first, offset) with their total count and the dashboards that contain each; and
 * the types its answer is read into.
 */
public final class GetViewsDependentOnDatasourceQuery {
    /**
     * publishedDatasources comes back as a list, which the parser reads in full even when the
     * filter matches only one data source.
     */
    public static final String QUERY_DOCUMENT =
            "query GetViewsDependentOnDatasource($luid: String!, $first: Int, $offset: Int) {"
            + " publishedDatasources(filter: {luid: $luid}) {"
            + " downstreamSheetsConnection(first: $first, offset: $offset) {"
            + " totalCount nodes { luid containedInDashboards { luid } } } } }";

    /**
     * Never instantiated: the class holds only a constant, a static parser and nested types.
     */
    private GetViewsDependentOnDatasourceQuery() {
    }

    /** The published data sources of the answer's data. */
    static List<PublishedDatasource> publishedDatasources(JsonNode data) {
        List<PublishedDatasource> datasources = new ArrayList<>();
        // path never returns null; a missing or null field gives a node with no elements, so the
        // loop does not run and the list stays empty.
        for (JsonNode datasource : data.path("publishedDatasources")) {
            JsonNode connection = datasource.path("downstreamSheetsConnection");
            List<Node> nodes = new ArrayList<>();
            for (JsonNode node : connection.path("nodes")) {
                // null, not an empty list, when containedInDashboards is absent or is not an
                // array; an empty array gives an empty list, so callers can tell the two cases
                // apart.
                List<ContainedInDashboard> dashboards = null;
                if (node.path("containedInDashboards").isArray()) {
                    dashboards = new ArrayList<>();
                    for (JsonNode dashboard : node.path("containedInDashboards")) {
                        // A missing or null luid becomes null rather than the text "null".
                        dashboards.add(new ContainedInDashboard(dashboard.path("luid").asText(null)));
                    }
                }
                nodes.add(new Node(node.path("luid").asText(null), dashboards));
            }
            // totalCount is read apart from the nodes and is 0 when absent, so it can differ from
            // the number of nodes in this page.
            datasources.add(new PublishedDatasource(new DownstreamSheetsConnection(connection.path("totalCount").asInt(), nodes)));
        }
        return datasources;
    }

    /**
     * One published data source of the answer; only its downstream sheets connection is kept.
     */
    public static final class PublishedDatasource {
        private final DownstreamSheetsConnection m_downstreamSheetsConnection;

        PublishedDatasource(DownstreamSheetsConnection downstreamSheetsConnection) {
            m_downstreamSheetsConnection = downstreamSheetsConnection;
        }

        public DownstreamSheetsConnection downstreamSheetsConnection() {
            return m_downstreamSheetsConnection;
        }
    }

    public static final class DownstreamSheetsConnection {
        private final int m_totalCount;
        private final List<Node> m_nodes;

        DownstreamSheetsConnection(int totalCount, List<Node> nodes) {
            m_totalCount = totalCount;
            m_nodes = nodes;
        }

        public int totalCount() {
            return m_totalCount;
        }

        /**
         * Returns the list the parser built, without copying it.
         */
        public List<Node> nodes() {
            return m_nodes;
        }
    }

    /** A downstream sheet. */
    public static final class Node {
        private final String m_luid;
        private final List<ContainedInDashboard> m_containedInDashboards;

        /**
         * containedInDashboards is null when the answer had no array for it.
         */
        Node(String luid, List<ContainedInDashboard> containedInDashboards) {
            m_luid = luid;
            m_containedInDashboards = containedInDashboards;
        }

        public String luid() {
            return m_luid;
        }

        public List<ContainedInDashboard> containedInDashboards() {
            return m_containedInDashboards;
        }
    }

    /**
     * A dashboard that contains the sheet, known only by its LUID, which may be null.
     */
    public static final class ContainedInDashboard {
        private final String m_luid;

        ContainedInDashboard(String luid) {
            m_luid = luid;
        }

        public String luid() {
            return m_luid;
        }
    }
}
