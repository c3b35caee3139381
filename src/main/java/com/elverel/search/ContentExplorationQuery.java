/*
 * Pairs a VizportalQuery with the field mapper for one content type; ContentExplorationReader
 * reads both parts from here.
 */
package com.elverel.search;

/**
 * A listing of the server's services and how its field names map to the content exploration
 * service's.
 */
public class ContentExplorationQuery {
    private VizportalQuery m_vizportalQuery;
    private ContentTypeFieldMapper m_contentTypeFieldMapper;

    public VizportalQuery getVizportalQuery() {
        return m_vizportalQuery;
    }

    public ContentTypeFieldMapper getContentTypeFieldMapper() {
        return m_contentTypeFieldMapper;
    }

    /**
     * Fills one instance in place, and build returns that same object. Later with calls on the
     * builder therefore change a query already returned, and any part never set stays null.
     */
    public static class Builder {
        private final ContentExplorationQuery m_query = new ContentExplorationQuery();

        public Builder withVizportalQuery(VizportalQuery vizportalQuery) {
            m_query.m_vizportalQuery = vizportalQuery;
            return this;
        }

        public Builder withContentTypeFieldMapper(ContentTypeFieldMapper contentTypeFieldMapper) {
            m_query.m_contentTypeFieldMapper = contentTypeFieldMapper;
            return this;
        }

        public ContentExplorationQuery build() {
            return m_query;
        }
    }
}
