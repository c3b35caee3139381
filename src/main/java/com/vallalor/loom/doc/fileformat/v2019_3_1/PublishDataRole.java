/*
 * Output node settings for publishing a column's values as a data role: the column, server
 * address, project, role name and role description, each held as a StringParameter and not as a
 * plain string. Jackson binds the five fields by their annotated names. The class has getters but
 * no setters.
 */
package com.vallalor.loom.doc.fileformat.v2019_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * Publishes the values of a column to a server as a data role.
 */
public class PublishDataRole extends OutputNode {
    @JsonProperty("columnName")
    StringParameter columnName;

    @JsonProperty("serverUrl")
    StringParameter serverUrl;

    @JsonProperty("projectName")
    StringParameter projectName;

    @JsonProperty("dataRoleName")
    StringParameter dataRoleName;

    @JsonProperty("dataRoleDescription")
    StringParameter dataRoleDescription;

    public StringParameter getColumnName() {
        return columnName;
    }

    public StringParameter getServerUrl() {
        return serverUrl;
    }

    public StringParameter getProjectName() {
        return projectName;
    }

    public StringParameter getDataRoleName() {
        return dataRoleName;
    }

    public StringParameter getDataRoleDescription() {
        return dataRoleDescription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublishDataRole)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PublishDataRole other = (PublishDataRole) obj;
        // Each parameter is compared with Objects.equals, so two nulls match and a null never
        // equals a parameter that is set. StringParameter's own equals decides every other case.
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(serverUrl, other.serverUrl)
            && Objects.equals(projectName, other.projectName)
            && Objects.equals(dataRoleName, other.dataRoleName)
            && Objects.equals(dataRoleDescription, other.dataRoleDescription);
    }

    @Override
    public int hashCode() {
        // The parent's hash is included so the result agrees with equals, which also checks
        // OutputNode state.
        return Objects.hash(super.hashCode(), columnName, serverUrl, projectName, dataRoleName, dataRoleDescription);
    }
}
