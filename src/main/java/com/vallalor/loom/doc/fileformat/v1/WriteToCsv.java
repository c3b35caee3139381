/*
 * Output node that writes one CSV file, given as a FileParameter. Its file counts in equals and
 * hashCode along with the OutputNode state, and getOutputPaths reports the resolved path.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.IPathBasedOutputNode;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.FileParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WriteToCsv extends OutputNode implements IPathBasedOutputNode {

    FileParameter csvOutputFile;

    public FileParameter getCsvOutputFile() {
        return this.csvOutputFile;
    }

    /**
     * Returns this so the setter can be chained while building a node.
     */
    public WriteToCsv setCsvOutputFile(final FileParameter csvOutputFile) {
        this.csvOutputFile = csvOutputFile;
        return this;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriteToCsv)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        final WriteToCsv that = (WriteToCsv) obj;
        return Objects.equals(this.csvOutputFile, that.csvOutputFile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.csvOutputFile);
    }

    @Override
    @JsonIgnore
    public List<String> getOutputPaths(ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // Gives an empty list when no file is set, otherwise one entry: the file parameter
        // resolved in the given scope, as a string. @JsonIgnore keeps this computed list out of
        // serialized JSON, and a resolution failure propagates as InvalidMaestroDocumentException.
        return this.csvOutputFile == null ? Collections.emptyList() : Collections.singletonList(this.csvOutputFile.getValue(parameterScope).toString());
    }
}
