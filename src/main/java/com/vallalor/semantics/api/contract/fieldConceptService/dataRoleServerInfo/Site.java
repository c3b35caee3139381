package com.vallalor.semantics.api.contract.fieldConceptService.dataRoleServerInfo;

/** The server site a data role is published on. */
public class Site {
    public String id;
    public String name;

    public Site(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
