/*
 * Output node with two optional file targets, tdeOutput and tdsOutput, both FileParameter values.
 * Both fields count in equals and hashCode along with the OutputNode state. getOutputPaths
 * resolves whichever of the two are set.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.IPathBasedOutputNode;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.FileParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WriteToTde extends OutputNode implements IPathBasedOutputNode {
    /**
     * Package-private, so code in the same package can assign these fields without the chaining
     * setters.
     */
    FileParameter tdeOutput;
    FileParameter tdsOutput;

    public FileParameter getTdeOutput() {
        return this.tdeOutput;
    }

    public WriteToTde setTdeOutput(final FileParameter tdeOutput) {
        this.tdeOutput = tdeOutput;
        return this;
    }

    public FileParameter getTdsOutput() {
        return this.tdsOutput;
    }

    public WriteToTde setTdsOutput(final FileParameter tdsOutput) {
        this.tdsOutput = tdsOutput;
        return this;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriteToTde)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        final WriteToTde that = (WriteToTde) obj;
        return Objects.equals(this.tdeOutput, that.tdeOutput)
                && Objects.equals(this.tdsOutput, that.tdsOutput);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.tdeOutput, this.tdsOutput);
    }

    @Override
    @JsonIgnore
    public List<String> getOutputPaths(ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // The order is fixed: the tdeOutput path first, then the tdsOutput path. An unset field is
        // skipped, so the list has zero, one or two entries; with both set, the list holds two
        // resolved paths in that order.
        final List<String> result = new ArrayList<>();
        if (this.tdeOutput != null) {
            result.add(this.tdeOutput.getValue(parameterScope).toString());
        }

        if (this.tdsOutput != null) {
            result.add(this.tdsOutput.getValue(parameterScope).toString());
        }
        return result;
    }
}
