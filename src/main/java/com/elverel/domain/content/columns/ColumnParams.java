/*
 * An immutable column description put together through its Builder; DatabaseService reads the
 * name, remote type and nullability to upsert one table_columns row per column.
 */
package com.elverel.domain.content.columns;

/**
 * A column of a table as content reports it.
 */
public class ColumnParams {
    private final String m_name;
    private final int m_siteId;
    private final String m_remoteType;
    private final boolean m_isNullable;

    /**
     * Copies the builder's current values, so setter calls made after build do not change an
     * object already built.
     */
    private ColumnParams(Builder builder) {
        m_name = builder.m_name;
        m_siteId = builder.m_siteId;
        m_remoteType = builder.m_remoteType;
        m_isNullable = builder.m_isNullable;
    }

    public String getName() { return m_name; }
    public int getSiteId() { return m_siteId; }
    public String getRemoteType() { return m_remoteType; }
    public boolean isNullable() { return m_isNullable; }

    public static class Builder {
        private String m_name;
        private int m_siteId;
        private String m_remoteType;
        private boolean m_isNullable;

        public Builder setName(String name) { m_name = name; return this; }
        public Builder setSiteId(int siteId) { m_siteId = siteId; return this; }
        public Builder setRemoteType(String remoteType) { m_remoteType = remoteType; return this; }
        public Builder setIsNullable(boolean isNullable) { m_isNullable = isNullable; return this; }

        /**
         * Nothing is validated: an unset name stays null, the site id stays 0 and nullable stays
         * false.
         */
        public ColumnParams build() {
            return new ColumnParams(this);
        }
    }
}
