/*
 * Top level of the modelling output: three lists, of columns, folders and drill paths, bound by
 * Jackson to the columns, folders and drillPaths keys. Equality walks down the whole tree, since
 * each list compares its elements with the equals of ColumnOutputModelling, FolderParameter and
 * DrillPathParameter, which in turn compare their string parameters.
 */
package com.vallalor.loom.doc.fileformat.future.modelling;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

public class ModellingOutput {

    @JsonProperty("columns")
    private List<ColumnOutputModelling> columns;

    @JsonProperty("folders")
    private List<FolderParameter> folders;

    @JsonProperty("drillPaths")
    private List<DrillPathParameter> drillPaths;

    public List<ColumnOutputModelling> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnOutputModelling> columns) {
        this.columns = columns;
    }

    public List<FolderParameter> getFolders() {
        return folders;
    }

    public void setFolders(List<FolderParameter> folders) {
        this.folders = folders;
    }

    public List<DrillPathParameter> getDrillPaths() {
        return drillPaths;
    }

    public void setDrillPaths(List<DrillPathParameter> drillPaths) {
        this.drillPaths = drillPaths;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof ModellingOutput) {
            final ModellingOutput modellingOutput = (ModellingOutput)object;
            // A missing list and an empty list are not equal here, because Objects.equals(null,
            // emptyList) is false.
            return Objects.equals(columns, modellingOutput.columns) &&
                   Objects.equals(folders, modellingOutput.folders) &&
                   Objects.equals(drillPaths, modellingOutput.drillPaths);
        } else {
            return false;
        }
    }
}
