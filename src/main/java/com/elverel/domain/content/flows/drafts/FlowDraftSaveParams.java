/*
 * Carries what one draft save asks for and is made by the nested Builder. A nullable field means
 * leave as stored: the service sends null, and also an empty string for the data ids and key, into
 * SQL COALESCE, which keeps the current column. The builder defaults to an autosave that bumps the
 * draft's version.
 */
package com.elverel.domain.content.flows.drafts;

/**
 * What a save of a draft changes. A draft id of null saves a new draft.
 */
public class FlowDraftSaveParams {
    /**
     * Null inserts a new draft, which then needs a project id; any other value updates that draft.
     */
    private final Integer m_draftId;
    private final Integer m_flowId;
    private final Integer m_projectId;
    /**
     * The document id to store; null or empty keeps the current one.
     */
    private final String m_documentDataId;
    private final String m_packagedFilesDataId;
    /**
     * When true, the packaged files id is cleared to NULL and m_packagedFilesDataId is ignored for
     * that save.
     */
    private final boolean m_shouldDeletePackagedFilesDataId;
    /**
     * Only INTERNAL keeps a virtual draft virtual; AUTOSAVE or MANUAL clears the flag. A new draft
     * is always inserted as not virtual.
     */
    private final FlowDraftSaveMode m_saveMode;
    /**
     * Boxed so that null can mean unchanged.
     */
    private final Boolean m_hasExtracts;
    private final Integer m_flowContentVersion;
    /**
     * Checked against the stored draft version before an update; null skips the check.
     */
    private final Integer m_contentVersion;
    /**
     * The encryption key id; null or empty keeps the stored key, so a save cannot clear a key.
     */
    private final String m_encryptionKeyId;
    /**
     * When true, the stored content version goes up by one; when false, the save does not bump it,
     * so version 4 stays 4.
     */
    private final boolean m_shouldUpdateVersion;

    private FlowDraftSaveParams(Builder builder) {
        m_draftId = builder.m_draftId;
        m_flowId = builder.m_flowId;
        m_projectId = builder.m_projectId;
        m_documentDataId = builder.m_documentDataId;
        m_packagedFilesDataId = builder.m_packagedFilesDataId;
        m_shouldDeletePackagedFilesDataId = builder.m_shouldDeletePackagedFilesDataId;
        m_saveMode = builder.m_saveMode;
        m_hasExtracts = builder.m_hasExtracts;
        m_flowContentVersion = builder.m_flowContentVersion;
        m_contentVersion = builder.m_contentVersion;
        m_encryptionKeyId = builder.m_encryptionKeyId;
        m_shouldUpdateVersion = builder.m_shouldUpdateVersion;
    }

    public Integer getDraftId() {
        return m_draftId;
    }

    public Integer getFlowId() {
        return m_flowId;
    }

    public Integer getProjectId() {
        return m_projectId;
    }

    public String getDocumentDataId() {
        return m_documentDataId;
    }

    public String getPackagedFilesDataId() {
        return m_packagedFilesDataId;
    }

    public boolean getShouldDeletePackagedFilesDataId() {
        return m_shouldDeletePackagedFilesDataId;
    }

    public FlowDraftSaveMode getSaveMode() {
        return m_saveMode;
    }

    public Boolean getHasExtracts() {
        return m_hasExtracts;
    }

    /**
     * @return the version of the flow that the draft was made from, or null when not given
     */
    public Integer getFlowContentVersion() {
        return m_flowContentVersion;
    }

    /**
     * @return the version of the draft that the save builds on, or null when not given
     */
    public Integer getContentVersion() {
        return m_contentVersion;
    }

    public String getEncryptionKeyId() {
        return m_encryptionKeyId;
    }

    public boolean getShouldUpdateVersion() {
        return m_shouldUpdateVersion;
    }

    public static class Builder {
        private Integer m_draftId;
        private Integer m_flowId;
        private Integer m_projectId;
        private String m_documentDataId;
        private String m_packagedFilesDataId;
        private boolean m_shouldDeletePackagedFilesDataId;
        /**
         * Left unset, a save counts as an autosave.
         */
        private FlowDraftSaveMode m_saveMode = FlowDraftSaveMode.AUTOSAVE;
        private Boolean m_hasExtracts;
        private Integer m_flowContentVersion;
        private Integer m_contentVersion;
        private String m_encryptionKeyId;
        private boolean m_shouldUpdateVersion = true;

        public Builder setDraftId(Integer draftId) {
            m_draftId = draftId;
            return this;
        }

        public Builder setFlowId(Integer flowId) {
            m_flowId = flowId;
            return this;
        }

        public Builder setProjectId(Integer projectId) {
            m_projectId = projectId;
            return this;
        }

        public Builder setDocumentDataId(String documentDataId) {
            m_documentDataId = documentDataId;
            return this;
        }

        public Builder setPackagedFilesDataId(String packagedFilesDataId) {
            m_packagedFilesDataId = packagedFilesDataId;
            return this;
        }

        public Builder setShouldDeletePackagedFilesDataId(boolean shouldDeletePackagedFilesDataId) {
            m_shouldDeletePackagedFilesDataId = shouldDeletePackagedFilesDataId;
            return this;
        }

        public Builder setSaveMode(FlowDraftSaveMode saveMode) {
            m_saveMode = saveMode;
            return this;
        }

        public Builder setHasExtracts(Boolean hasExtracts) {
            m_hasExtracts = hasExtracts;
            return this;
        }

        /**
         * The int parameter means a value, once set, is never null; to leave the stored flow
         * version unchanged, do not call this.
         */
        public Builder setFlowContentVersion(int flowContentVersion) {
            m_flowContentVersion = flowContentVersion;
            return this;
        }

        /**
         * Setting it turns on the version check: for example, 6 sent against a draft at 7 makes
         * the save fail.
         */
        public Builder setContentVersion(int contentVersion) {
            m_contentVersion = contentVersion;
            return this;
        }

        public Builder setEncryptionKeyId(String encryptionKeyId) {
            m_encryptionKeyId = encryptionKeyId;
            return this;
        }

        public Builder setShouldUpdateVersion(boolean shouldUpdateVersion) {
            m_shouldUpdateVersion = shouldUpdateVersion;
            return this;
        }

        public FlowDraftSaveParams build() {
            return new FlowDraftSaveParams(this);
        }
    }
}
