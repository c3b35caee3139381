/*
 * Carries one table's site, database, source, names, schema and column list, put together through
 * the nested Builder. Each setter returns the builder so calls can chain, and build copies the
 * builder's current fields into a new TableParams, so one builder can build several. Nothing is
 * checked: ints left unset read as 0 and references left unset read as null.
 */
package com.elverel.domain.content.tables;

import com.elverel.domain.content.columns.ColumnParams;
import com.elverel.domain.content.databases.SourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of a database as content reports it, with its columns.
 */
public class TableParams {
    private final int m_siteId;
    private final int m_databaseId;
    private final int m_sourceId;
    private final SourceType m_sourceType;
    private final String m_name;
    private final String m_fullName;
    private final String m_schema;
    /**
     * The list is kept by reference, not copied, so later changes to the list that was passed in
     * show through getColumnParamsList.
     */
    private final List<ColumnParams> m_columnParamsList;

    private TableParams(Builder builder) {
        m_siteId = builder.m_siteId;
        m_databaseId = builder.m_databaseId;
        m_sourceId = builder.m_sourceId;
        m_sourceType = builder.m_sourceType;
        m_name = builder.m_name;
        m_fullName = builder.m_fullName;
        m_schema = builder.m_schema;
        m_columnParamsList = builder.m_columnParamsList;
    }

    public int getSiteId() { return m_siteId; }
    public int getDatabaseId() { return m_databaseId; }
    public int getSourceId() { return m_sourceId; }
    public SourceType getSourceType() { return m_sourceType; }
    public String getName() { return m_name; }
    public String getFullName() { return m_fullName; }
    public String getSchema() { return m_schema; }
    public List<ColumnParams> getColumnParamsList() { return m_columnParamsList; }

    public static class Builder {
        private int m_siteId;
        private int m_databaseId;
        private int m_sourceId;
        private SourceType m_sourceType;
        private String m_name;
        private String m_fullName;
        private String m_schema;
        /**
         * Each builder starts with its own empty list, so a table built without columns gets an
         * empty list rather than null, and instances built from one builder share that list.
         */
        private List<ColumnParams> m_columnParamsList = new ArrayList<>();

        public Builder setSiteId(int siteId) { m_siteId = siteId; return this; }
        public Builder setDatabaseId(int databaseId) { m_databaseId = databaseId; return this; }
        public Builder setSourceId(int sourceId) { m_sourceId = sourceId; return this; }
        public Builder setSourceType(SourceType sourceType) { m_sourceType = sourceType; return this; }
        public Builder setName(String name) { m_name = name; return this; }
        public Builder setFullName(String fullName) { m_fullName = fullName; return this; }
        public Builder setSchema(String schema) { m_schema = schema; return this; }
        /**
         * Replaces the default list with the caller's list, including when the caller passes null.
         */
        public Builder setColumnParamsList(List<ColumnParams> columns) { m_columnParamsList = columns; return this; }

        public TableParams build() {
            return new TableParams(this);
        }
    }
}
