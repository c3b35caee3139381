package com.vallalor.loom.rest.api.loomDocValidation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.LoomDoc;

import java.util.List;
import java.util.Map;

/**
 * A flow document to validate: where its file is (its relative paths resolve there), the values
 * its parameters take for the validation, and whether, and for which output steps, to tell which
 * output files a run would overwrite.
 */
public class LoomDocValidationRequest {
    private final LoomDoc loomDoc;
    private final String filePath;
    private final Map<String, String> parameterOverrides;
    private final boolean validateOutputOverwriteStatus;
    private final List<String> outputNodesToValidate;

    @JsonCreator
    public LoomDocValidationRequest(@JsonProperty("loomDoc") LoomDoc loomDoc,
                                    @JsonProperty("filePath") String filePath,
                                    @JsonProperty("parameterOverrides") Map<String, String> parameterOverrides,
                                    @JsonProperty("validateOutputOverwriteStatus") boolean validateOutputOverwriteStatus,
                                    @JsonProperty("outputNodesToValidate") List<String> outputNodesToValidate) {
        this.loomDoc = loomDoc;
        this.filePath = filePath;
        this.parameterOverrides = parameterOverrides;
        this.validateOutputOverwriteStatus = validateOutputOverwriteStatus;
        this.outputNodesToValidate = outputNodesToValidate;
    }

    public LoomDoc getLoomDoc() {
        return loomDoc;
    }

    public String getFilePath() {
        return filePath;
    }

    public Map<String, String> getParameterOverrides() {
        return parameterOverrides;
    }

    public boolean getValidateOutputOverwriteStatus() {
        return validateOutputOverwriteStatus;
    }

    public List<String> getOutputNodesToValidate() {
        return outputNodesToValidate;
    }
}
