/*
 * Excel output step that names a target file and sheet as parameters and reports the resolved file
 * path through IPathBasedOutputNode. Setters return the node itself so they can be chained, and
 * equality and hashing are derived from the fields by reflection.
 */
package com.vallalor.loom.doc.fileformat.v2021_1_1;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.IPathBasedOutputNode;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.FileParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class WriteToExcel extends OutputNode implements IPathBasedOutputNode {

    /**
     * Both start null; while the file is null, getOutputPaths reports no paths.
     */
    FileParameter excelOutputFile;
    StringParameter excelOutputSheetName;

    public FileParameter getExcelOutputFile() {
        return excelOutputFile;
    }

    public WriteToExcel setExcelOutputFile(FileParameter csvOutputFile) {
        this.excelOutputFile = csvOutputFile;
        return this;
    }

    public StringParameter getExcelOutputSheetName() {
        return excelOutputSheetName;
    }

    public WriteToExcel setExcelOutputSheetName(StringParameter excelOutputSheetName) {
        this.excelOutputSheetName = excelOutputSheetName;
        return this;
    }

    /**
     * Compares every non-static, non-transient field, inherited ones included, through reflection,
     * so adding a field changes equality with no further code; hashCode reads the same fields and
     * stays consistent with it.
     */
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    @JsonIgnore
    public List<String> getOutputPaths(final ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        return excelOutputFile == null ? Collections.emptyList()
                : Collections.singletonList(excelOutputFile.getValue(parameterScope).toString());
    }
}
