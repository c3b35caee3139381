package com.elverel.domain.content.flows.drafts;

/**
 * The extract of a draft after encryption: where it is stored and under which key.
 */
public class EncryptFlowDraftExtractResult {
    private final String m_dataId;
    private final String m_sosType;
    private final String m_newEncryptionKeyId;

    public EncryptFlowDraftExtractResult(String dataId, String sosType, String newEncryptionKeyId) {
        m_dataId = dataId;
        m_sosType = sosType;
        m_newEncryptionKeyId = newEncryptionKeyId;
    }

    public String getDataId() {
        return m_dataId;
    }

    public String getSosType() {
        return m_sosType;
    }

    /**
     * @return the key the extract is now encrypted with, or null when it was left as it was
     */
    public String getNewEncryptionKeyId() {
        return m_newEncryptionKeyId;
    }
}
