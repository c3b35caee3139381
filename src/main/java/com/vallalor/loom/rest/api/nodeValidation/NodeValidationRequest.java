package com.vallalor.loom.rest.api.nodeValidation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.LoomDoc;

/** A step of a flow document to validate, by its node path, and where the flow's file is. */
public class NodeValidationRequest {
    private final LoomDoc loomDoc;
    private final String nodePath;
    private final String filePath;

    @JsonCreator
    public NodeValidationRequest(@JsonProperty("loomDoc") LoomDoc loomDoc,
                                 @JsonProperty("nodePath") String nodePath,
                                 @JsonProperty("filePath") String filePath) {
        this.loomDoc = loomDoc;
        this.nodePath = nodePath;
        this.filePath = filePath;
    }

    public LoomDoc getLoomDoc() {
        return loomDoc;
    }

    public String getNodePath() {
        return nodePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
