/*
 * Output step whose fixed type tag lets Jackson pick this subclass when reading a step; its extra
 * fields carry the target dataset, folder, instance and credential. The Builder fills one instance
 * through the setters and hands that same instance back.
 */
package com.elverel.flow.authoring.client;

/**
 * An output step that writes the flow's rows to a dataset of the CRM analytics platform, with the
 * credential of the user's connection to it.
 */
public class WriteToTcrm extends FlowStepBase {
    public static final String TYPE = ".v1.WriteToTcrm";

    private String m_credentialId;
    private String m_datasetName;
    private String m_folderName;
    private String m_instanceUrl;

    public WriteToTcrm() {
        // Setting the type here puts the tag in the JSON when a step built in code is serialized,
        // since the type is taken from the existing type property.
        setType(TYPE);
    }

    public String getCredentialId() { return m_credentialId; }

    public void setCredentialId(String credentialId) { m_credentialId = credentialId; }

    public String getDatasetName() { return m_datasetName; }

    public void setDatasetName(String datasetName) { m_datasetName = datasetName; }

    public String getFolderName() { return m_folderName; }

    public void setFolderName(String folderName) { m_folderName = folderName; }

    public String getInstanceUrl() { return m_instanceUrl; }

    public void setInstanceUrl(String instanceUrl) { m_instanceUrl = instanceUrl; }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final WriteToTcrm m_step = new WriteToTcrm();

        public Builder setCredentialId(String credentialId) { m_step.setCredentialId(credentialId); return this; }

        public Builder setDatasetName(String datasetName) { m_step.setDatasetName(datasetName); return this; }

        public Builder setFolderName(String folderName) { m_step.setFolderName(folderName); return this; }

        public Builder setInstanceUrl(String instanceUrl) { m_step.setInstanceUrl(instanceUrl); return this; }

        public Builder setName(String name) { m_step.setName(name); return this; }

        /**
         * Returns the builder's own instance, so calling build twice gives the same object and
         * later setter calls change it.
         */
        public WriteToTcrm build() {
            return m_step;
        }
    }
}
