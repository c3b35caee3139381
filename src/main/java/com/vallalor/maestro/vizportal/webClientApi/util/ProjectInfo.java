package com.vallalor.maestro.vizportal.webClientApi.util;

/**
 * A project as the web client API lists it: its id and name, whether its child project count is
 * known (getProjects gives one, getProjectAncestorsByLuid does not) and that count.
 */
public class ProjectInfo {
    private final String id;
    private final String name;
    private final boolean hasChildProjectCount;
    private final int childProjectCount;

    public ProjectInfo(String id, String name, boolean hasChildProjectCount, int childProjectCount) {
        this.id = id;
        this.name = name;
        this.hasChildProjectCount = hasChildProjectCount;
        this.childProjectCount = childProjectCount;
    }

    public String getId() { return this.id; }
    public String getName() { return this.name; }
    public boolean getHasChildProjectCount() { return this.hasChildProjectCount; }
    public int getChildProjectCount() { return this.childProjectCount; }
}
