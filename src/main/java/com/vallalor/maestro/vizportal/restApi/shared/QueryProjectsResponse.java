package com.vallalor.maestro.vizportal.restApi.shared;

import java.math.BigInteger;
import java.util.List;

/**
 * One page of a project query: the projects on the page and how many the server has in all, so the
 * caller can tell whether more pages remain.
 */
public class QueryProjectsResponse<P>
{
    private final List<P> projects;
    private final BigInteger totalAvailableProjects;

    public QueryProjectsResponse(List<P> projects, BigInteger totalAvailableProjects)
    {
        this.projects = projects;
        this.totalAvailableProjects = totalAvailableProjects;
    }

    public List<P> getProjects()
    {
        return projects;
    }

    public BigInteger getTotalAvailableProjects()
    {
        return totalAvailableProjects;
    }
}
