package com.vallalor.loom.rest.api.convertAndPublishDatasource;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.LoomDoc;

/**
 * Turns one input node of a flow into a data source and publishes it: the flow, the node, where
 * the .tds is written, the target project, the data source's name and description, and whether
 * the connection's credentials are embedded.
 */
public class ConvertAndPublishDatasourceRequest {
    @JsonProperty
    private LoomDoc loomDoc;
    @JsonProperty
    private String nodeId;
    @JsonProperty
    private String filePath;
    @JsonProperty
    private String projectLuid;
    @JsonProperty
    private String projectName;
    @JsonProperty
    private String datasourceName;
    @JsonProperty
    private String datasourceDescription;
    @JsonProperty
    private boolean embedConnectionCredential;

    public LoomDoc getLoomDoc() { return loomDoc; }

    public String getNodeId() { return nodeId; }

    public String getFilePath() { return filePath; }

    public String getProjectLuid() { return projectLuid; }

    public String getProjectName() { return projectName; }

    public String getDatasourceName() { return datasourceName; }

    public String getDatasourceDescription() { return datasourceDescription; }

    public boolean isEmbedConnectionCredential() { return embedConnectionCredential; }
}
