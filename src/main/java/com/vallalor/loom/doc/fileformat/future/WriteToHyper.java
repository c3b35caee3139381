/*
 * Describes an output step that produces a Hyper file, an optional TDS file and modelling output
 * information. getOutputPaths resolves whichever file parameters are set against a ParameterScope
 * and returns their string paths, Hyper file first. Equality and hashing cover the parent's fields
 * and all three of its own.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.IPathBasedOutputNode;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.future.modelling.ModellingOutput;
import com.vallalor.loom.doc.fileformat.parameters.FileParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WriteToHyper extends OutputNode implements IPathBasedOutputNode {
    FileParameter hyperOutputFile;

    FileParameter tdsOutput;

    @JsonProperty("modellingOutputInformation")
    ModellingOutput modellingOutputInformation;

    public FileParameter getHyperOutputFile() {
        return hyperOutputFile;
    }

    /**
     * Returns this so it chains with setTdsOutput.
     */
    public WriteToHyper setHyperOutputFile(FileParameter hyperOutputFile) {
        this.hyperOutputFile = hyperOutputFile;
        return this;
    }

    public FileParameter getTdsOutput() {
        return tdsOutput;
    }

    public WriteToHyper setTdsOutput(FileParameter tdsOutput) {
        this.tdsOutput = tdsOutput;
        return this;
    }

    public ModellingOutput getModellingOutputInformation() {
        return modellingOutputInformation;
    }

    /**
     * Returns void, so unlike the two file setters it cannot end a chain.
     */
    public void setModellingOutputInformation(ModellingOutput modellingOutputInformation) {
        this.modellingOutputInformation = modellingOutputInformation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WriteToHyper)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        WriteToHyper that = (WriteToHyper) obj;

        return Objects.equals(hyperOutputFile, that.hyperOutputFile)
            && Objects.equals(tdsOutput, that.tdsOutput)
            && Objects.equals(modellingOutputInformation, that.modellingOutputInformation);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the parent's hash plus the same three fields.
        return Objects.hash(super.hashCode(), hyperOutputFile, tdsOutput, modellingOutputInformation);
    }

    @Override
    @JsonIgnore
    public List<String> getOutputPaths(ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        final List<String> result = new ArrayList<>();
        if (hyperOutputFile != null) {
            result.add(hyperOutputFile.getValue(parameterScope).toString());
        }
        if (tdsOutput != null) {
            result.add(tdsOutput.getValue(parameterScope).toString());
        }
        return result;
    }

}
