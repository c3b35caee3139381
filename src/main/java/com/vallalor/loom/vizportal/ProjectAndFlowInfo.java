package com.vallalor.loom.vizportal;

import com.vallalor.loom.vizportal.webClientApi.util.DestinationProject;
import com.vallalor.loom.vizportal.webClientApi.util.FlowInfo;

import java.util.List;
import java.util.Map;

/**
 * The projects a flow can be published to, and the flows of each of them keyed by project id.
 */
public class ProjectAndFlowInfo {
    private final List<DestinationProject> projects;
    private final Map<String, List<FlowInfo>> flows;

    public ProjectAndFlowInfo(List<DestinationProject> projects, Map<String, List<FlowInfo>> flows) {
        this.projects = projects;
        this.flows = flows;
    }

    public List<DestinationProject> getProjects() {
        return projects;
    }

    public Map<String, List<FlowInfo>> getFlows() {
        return flows;
    }
}
