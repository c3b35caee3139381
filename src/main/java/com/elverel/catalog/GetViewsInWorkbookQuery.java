package com.elverel.catalog;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The data catalog query for the views (sheets and dashboards) of a workbook, by the workbook's
 * LUID, and the types its answer is read into.
 */
public final class GetViewsInWorkbookQuery {
    public static final String QUERY_DOCUMENT = "query GetViewsInWorkbook($luid: String!) {"
            + " workbooks(filter: {luid: $luid}) {"
            + " views { __typename ... on Sheet { luid } ... on Dashboard { luid } } } }";

    private GetViewsInWorkbookQuery() {
    }

    /** The workbooks of the answer's data. */
    static List<Workbook> workbooks(JsonNode data) {
        List<Workbook> workbooks = new ArrayList<>();
        for (JsonNode workbook : data.path("workbooks")) {
            List<View> views = new ArrayList<>();
            for (JsonNode view : workbook.path("views")) {
                String typename = view.path("__typename").asText();
                String luid = view.path("luid").asText(null);
                views.add("Sheet".equals(typename) ? new AsSheet(luid)
                        : "Dashboard".equals(typename) ? new AsDashboard(luid) : new View(typename));
            }
            workbooks.add(new Workbook(views));
        }
        return workbooks;
    }

    public static final class Workbook {
        private final List<View> m_views;

        Workbook(List<View> views) {
            m_views = views;
        }

        public List<View> views() {
            return m_views;
        }
    }

    /** A view of a workbook; sheets and dashboards are the subclasses that carry a LUID. */
    public static class View {
        private final String m_typename;

        View(String typename) {
            m_typename = typename;
        }

        public String __typename() {
            return m_typename;
        }
    }

    public static final class AsSheet extends View {
        private final String m_luid;

        AsSheet(String luid) {
            super("Sheet");
            m_luid = luid;
        }

        public String luid() {
            return m_luid;
        }
    }

    public static final class AsDashboard extends View {
        private final String m_luid;

        AsDashboard(String luid) {
            super("Dashboard");
            m_luid = luid;
        }

        public String luid() {
            return m_luid;
        }
    }
}
