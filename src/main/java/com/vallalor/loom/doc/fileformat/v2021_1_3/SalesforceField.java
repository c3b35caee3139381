package com.vallalor.loom.doc.fileformat.v2021_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A field of a Salesforce object: its API name and its label. */
public class SalesforceField {
    @JsonProperty("name")
    String name;

    @JsonProperty("label")
    String label;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
