package com.vallalor.semantics.api.contract.fieldConceptService.dataRoleServerInfo;

/** The server project a data role is published in. */
public class Project {
    public String id;
    public String name;

    public Project(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
