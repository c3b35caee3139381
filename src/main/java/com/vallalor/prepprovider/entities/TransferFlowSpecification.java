/*
 * Mutable, serializable bean holding the inputs for a copied flow run: caller user and site, the
 * flow to copy, and where and with which credential the appended output step writes. PrepManager
 * reads it only after FlowSpecificationValidator accepts it. Int ids default to 0 and strings to
 * null until set, and the validator treats both as missing.
 */
package com.vallalor.prepprovider.entities;

import java.io.Serializable;
import java.util.Set;

public class TransferFlowSpecification implements Serializable {

    private int m_userId;
    private int m_siteId;
    private String m_credentialId;
    private String m_instanceUrl;
    /**
     * Id of the existing flow that runPrepFlow copies; the copy, not this flow, is changed and
     * run.
     */
    private int m_frontendFlowId;
    private String m_datasetName;
    /**
     * Passed to the output step's builder as its folder name.
     */
    private String m_folderId;
    private Set<String> m_fieldsToRemove;

    /**
     * Name given to each copy; getFlowName returns it regardless of what the instance holds.
     */
    private static final String FLOWNAME = "PrometheusCopiedFlow";
    /**
     * Exposed only through the static getCleanStepName, so no instance is needed to read it.
     */
    private static final String CLEANSTEPNAME = "RemoveUncorrelatedFields";

    public void setUserId(int userId) {
        m_userId = userId;
    }

    public int getUserId() {
        return m_userId;
    }

    public void setSiteId(int siteId) {
        m_siteId = siteId;
    }

    public int getSiteId() {
        return m_siteId;
    }

    public void setCredentialId(String credentialId) {
        m_credentialId = credentialId;
    }

    public String getCredentialId() {
        return m_credentialId;
    }

    public void setInstanceUrl(String instanceUrl) {
        m_instanceUrl = instanceUrl;
    }

    public String getInstanceUrl() {
        return m_instanceUrl;
    }

    public void setFrontendFlowId(int frontendFlowId) {
        m_frontendFlowId = frontendFlowId;
    }

    public int getFrontendFlowId() {
        return m_frontendFlowId;
    }

    public void setDatasetName(String datasetName) {
        m_datasetName = datasetName;
    }

    public String getDatasetName() {
        return m_datasetName;
    }

    public void setFieldsToRemove(Set<String> fieldsToRemove) {
        m_fieldsToRemove = fieldsToRemove;
    }

    public void setFolderId(String folderId) {
        m_folderId = folderId;
    }

    public String getFolderId() {
        return m_folderId;
    }

    public Set<String> getFieldsToRemove() {
        return m_fieldsToRemove;
    }

    public String getFlowName() {
        return FLOWNAME;
    }

    public static String getCleanStepName() {
        return CLEANSTEPNAME;
    }
}
