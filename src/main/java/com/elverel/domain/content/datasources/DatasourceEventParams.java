/*
 * Holds the three values of a data source notification in final fields that are filled once from a
 * Builder. The Builder's setters chain, and build copies whatever values the Builder holds at that
 * moment.
 */
package com.elverel.domain.content.datasources;

/**
 * What a notification about a data source carries: the data source and its site, by id, and
 * whether the change affects the permissions derived from its owner.
 */
public final class DatasourceEventParams {
    private final int m_datasourceId;
    private final int m_siteId;
    private final boolean m_affectsDerivedPermissions;

    /**
     * Copies the builder's values by value, so setting the builder again after build changes only
     * later instances.
     */
    private DatasourceEventParams(Builder builder) {
        m_datasourceId = builder.m_datasourceId;
        m_siteId = builder.m_siteId;
        m_affectsDerivedPermissions = builder.m_affectsDerivedPermissions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getDatasourceId() {
        return m_datasourceId;
    }

    public int getSiteId() {
        return m_siteId;
    }

    public boolean affectsDerivedPermissions() {
        return m_affectsDerivedPermissions;
    }

    public static final class Builder {
        /**
         * Unset fields stay at 0 and false, and build does not check them, so a notification with
         * data source id 0 can be built.
         */
        private int m_datasourceId;
        private int m_siteId;
        private boolean m_affectsDerivedPermissions;

        public Builder setDatasourceId(int datasourceId) {
            m_datasourceId = datasourceId;
            return this;
        }

        public Builder setSiteId(int siteId) {
            m_siteId = siteId;
            return this;
        }

        public Builder setAffectsDerivedPermissions(boolean affectsDerivedPermissions) {
            m_affectsDerivedPermissions = affectsDerivedPermissions;
            return this;
        }

        public DatasourceEventParams build() {
            return new DatasourceEventParams(this);
        }
    }
}
