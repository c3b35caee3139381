/*
 * Describes an output step by a connection id plus instance URL, folder name and dataset name
 * parameters. Jackson builds it through the annotated four-argument constructor, and the setters
 * return the same instance for chaining. Equality and hashing are worked out by reflection, not
 * field by field.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class WriteToTcrm extends OutputNode {
    @JsonProperty
    String connectionId;
    @JsonProperty
    StringParameter instanceUrl;
    @JsonProperty
    StringParameter folderName;
    @JsonProperty
    StringParameter datasetName;

    /**
     * Jackson passes each named property here; with no no-arg constructor, this is the only way
     * Jackson can build the object, and under Jackson's default settings an absent property
     * arrives as null.
     */
    @JsonCreator
    public WriteToTcrm(
        @JsonProperty("connectionId") String connectionId,
        @JsonProperty("instanceUrl") StringParameter instanceUrl,
        @JsonProperty("folderName") StringParameter folderName,
        @JsonProperty("datasetName") StringParameter datasetName) {
        this.connectionId = connectionId;
        this.instanceUrl = instanceUrl;
        this.folderName = folderName;
        this.datasetName = datasetName;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /**
     * Like the other setters, returns this so calls can chain.
     */
    public WriteToTcrm setConnectionId(String connectionId) {
        this.connectionId = connectionId;
        return this;
    }

    public StringParameter getInstanceUrl() {
        return instanceUrl;
    }

    public WriteToTcrm setInstanceUrl(StringParameter instanceUrl) {
        this.instanceUrl = instanceUrl;
        return this;
    }

    public StringParameter getFolderName() {
        return folderName;
    }

    public WriteToTcrm setFolderName(StringParameter folderName) {
        this.folderName = folderName;
        return this;
    }

    public StringParameter getDatasetName() {
        return datasetName;
    }

    public WriteToTcrm setDatasetName(StringParameter datasetName) {
        this.datasetName = datasetName;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // EqualsBuilder compares every non-transient field by reflection, including those declared
        // in OutputNode, so a new field joins equality without edits.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        // Uses the same reflective field walk as equals, which keeps the two consistent as fields
        // change.
        return HashCodeBuilder.reflectionHashCode(this);
    }

}
