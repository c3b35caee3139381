package com.vallalor.loom.vizportal.restApi.shared;

import java.math.BigInteger;
import java.util.List;

/**
 * One page of a project query: the projects on the page and how many the server has in all.
 *
 * @param <Project> the project type of the REST API version
 */
public class QueryProjectsResponse<Project> {
    private final List<Project> projects;
    private final BigInteger totalAvailableProjects;

    public QueryProjectsResponse(List<Project> projects, BigInteger totalAvailableProjects) {
        this.projects = projects;
        this.totalAvailableProjects = totalAvailableProjects;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public BigInteger getTotalAvailableProjects() {
        return totalAvailableProjects;
    }
}
