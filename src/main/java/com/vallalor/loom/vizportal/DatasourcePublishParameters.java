/*
 * Mutable parameter holder for publishing a datasource, filled through chained with-methods that
 * each set one field and return the same instance. Its fields are package-private and read
 * directly by code in this package. DatasourcePublisher.publish logs some of them and fills in the
 * retry count, auth info and REST client before handing the object to
 * DatasourcePublishUtil.publish.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;

public class DatasourcePublishParameters {
    String projectLuid = null;
    String projectName = null;
    String datasourceName = null;
    String tdsFilePath = null;
    String extractFilePath = null;
    String description = null;
    /**
     * Left null until it is set; DatasourcePublisher.publish always sets it from its configured
     * retry count.
     */
    Integer retryTimes = null;
    /**
     * This field and the REST client below are overwritten by DatasourcePublisher.publish, so
     * values a caller sets beforehand are replaced.
     */
    VizportalAuthInfo authInfo = null;
    VizportalRestApiClient vizportalRestApiClient = null;
    GetKeychainResultPresModel keychain = null;
    /**
     * The primitive flags stay false when their setters are not called.
     */
    boolean skipFileOperations = false;
    boolean isDataRole = false;
    boolean isAppend = false;
    boolean useBridge = false;
    FlowEditSession flowEditSession = null;

    /**
     * Each setter changes this object in place, so every holder of a shared instance sees each
     * change.
     */
    public DatasourcePublishParameters withProjectLuid(String projectLuid) {
        this.projectLuid = projectLuid;
        return this;
    }
    public DatasourcePublishParameters withProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }
    public DatasourcePublishParameters withDatasourceName(String datasourceName) {
        this.datasourceName = datasourceName;
        return this;
    }
    public DatasourcePublishParameters withTdsFilePath(String tdsFilePath) {
        this.tdsFilePath = tdsFilePath;
        return this;
    }
     public DatasourcePublishParameters withExtractFilePath(String extractFilePath) {
        this.extractFilePath = extractFilePath;
        return this;
    }
    public DatasourcePublishParameters withDescription(String description) {
        this.description = description;
        return this;
    }
    public DatasourcePublishParameters withRetryTimes(Integer retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }
    public DatasourcePublishParameters withAuthInfo(VizportalAuthInfo authInfo) {
        this.authInfo = authInfo;
        return this;
    }
    public DatasourcePublishParameters withVizportalRestApiClient(VizportalRestApiClient vizportalRestApiClient) {
        this.vizportalRestApiClient = vizportalRestApiClient;
        return this;
    }
    public DatasourcePublishParameters withKeychain(GetKeychainResultPresModel keychain) {
        this.keychain = keychain;
        return this;
    }
    /**
     * The boxed argument is unboxed into the primitive field, so passing null throws
     * NullPointerException; the same holds for the other three Boolean setters.
     */
    public DatasourcePublishParameters withSkipFileOperations(Boolean skipFileOperations) {
        this.skipFileOperations = skipFileOperations;
        return this;
    }
    public DatasourcePublishParameters withIsDataRole(Boolean isDataRole) {
        this.isDataRole = isDataRole;
        return this;
    }
    public DatasourcePublishParameters withIsAppend(Boolean isAppend) {
        this.isAppend = isAppend;
        return this;
    }
    public DatasourcePublishParameters withUseBridge(Boolean useBridge) {
        this.useBridge = useBridge;
        return this;
    }
    public DatasourcePublishParameters withFlowEditSession(FlowEditSession flowEditSession) {
        this.flowEditSession = flowEditSession;
        return this;
    }
}
