package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.configuration.TableauServerInfo;

/** The server this app is signed in to; empty when it could not be read. */
public class TableauServerInfoResponse {
    @JsonProperty
    private TableauServerInfo tableauServerInfo;

    public TableauServerInfo getTableauServerInfo() {
        return tableauServerInfo;
    }

    public void setTableauServerInfo(TableauServerInfo tableauServerInfo) {
        this.tableauServerInfo = tableauServerInfo;
    }
}
