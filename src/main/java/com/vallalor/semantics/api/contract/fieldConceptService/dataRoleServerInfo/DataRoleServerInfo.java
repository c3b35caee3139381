package com.vallalor.semantics.api.contract.fieldConceptService.dataRoleServerInfo;

/**
 * Where a data role published to a server lives: its site, project and page, and how far the
 * server has indexed its values (null when not asked for or not known).
 */
public class DataRoleServerInfo {
    public Site site;
    public Project project;
    public String url;
    public Boolean isIndexingComplete;
    public Long indexVersion;

    public DataRoleServerInfo(Site site, Project project, String url, Boolean isIndexingComplete, Long indexVersion) {
        this.site = site;
        this.project = project;
        this.url = url;
        this.isIndexingComplete = isIndexingComplete;
        this.indexVersion = indexVersion;
    }
}
