/*
 * Holds what a workbook notification carries: the workbook and site ids, and whether the change
 * touches owner-derived permissions. Instances come only from builder(), whose chained setters
 * fill a Builder that build() copies into a new object. Fields that are never set stay 0 or false.
 */
package com.elverel.domain.content.workbooks;

/**
 * What a notification about a workbook carries: the workbook and its site, by id, and
 * whether the change affects the permissions derived from its owner.
 */
public final class WorkbookEventParams {
    private final int m_workbookId;
    private final int m_siteId;
    private final boolean m_affectsDerivedPermissions;

    private WorkbookEventParams(Builder builder) {
        m_workbookId = builder.m_workbookId;
        m_siteId = builder.m_siteId;
        m_affectsDerivedPermissions = builder.m_affectsDerivedPermissions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getWorkbookId() {
        return m_workbookId;
    }

    public int getSiteId() {
        return m_siteId;
    }

    public boolean affectsDerivedPermissions() {
        return m_affectsDerivedPermissions;
    }

    public static final class Builder {
        private int m_workbookId;
        private int m_siteId;
        private boolean m_affectsDerivedPermissions;

        public Builder setWorkbookId(int workbookId) {
            m_workbookId = workbookId;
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

        /**
         * Nothing is validated, so a workbook id of 0 passes through unchanged. The builder may be
         * reused, and each build takes the builder's current values.
         */
        public WorkbookEventParams build() {
            return new WorkbookEventParams(this);
        }
    }
}
