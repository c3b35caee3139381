package com.elverel.loom.content.flow;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * The model of a published flow that the data catalog reads: the flow itself, its custom SQL
 * queries and output steps, and its input and output fields grouped by the kind of their
 * connection, each map keyed by the id of the flow node that holds the fields. It is stored as
 * JSON in the file store (type "flow_model").
 */
@Data
public class FlowModel {
    private String uri;
    private String luid;
    private String name;
    private String description;
    private String siteUri;
    private String ownerUri;
    private long projectId;
    private String projectName;
    private String vizportalUrlId;
    private Collection<String> tags;

    private List<CustomSqlQuery> customSqlQueries;
    private List<FlowOutputStep> flowOutputSteps;

    private Map<String, List<FlowField>> databaseInputFieldsByNodeId;
    private Map<String, List<FlowField>> datasourceInputFieldsByNodeId;
    private Map<String, List<FlowField>> fileInputFieldsByNodeId;
    private Map<String, List<FlowField>> cloudFileInputFieldsByNodeId;
    private Map<String, List<FlowField>> virtualConnectionInputFieldsByNodeId;

    private Map<String, List<FlowField>> datasourceOutputFieldsByNodeId;
    private Map<String, List<FlowField>> fileOutputFieldsByNodeId;
    private Map<String, List<FlowField>> databaseOutputFieldsByNodeId;
}
