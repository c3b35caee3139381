/*
 * Names the columns to merge and the name of the merged column. There are no setters, so Jackson
 * fills the annotated fields after calling the default constructor.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * Merges the listed columns into one column of the given name.
 */
public class MergeColumns extends TransformNode {
    @JsonProperty("mergedColumnName")
    StringParameter mergedColumnName;

    @JsonProperty("mergeColumnsList")
    List<String> mergeColumnsList;

    public StringParameter getMergedColumnName() {
        return mergedColumnName;
    }

    public List<String> getMergeColumnsList() {
        return mergeColumnsList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MergeColumns)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MergeColumns other = (MergeColumns) obj;
        // List equality is ordered here, unlike the file lists of LoadCsvInputUnion: ["a", "b"]
        // and ["b", "a"] make different steps.
        return Objects.equals(mergedColumnName, other.mergedColumnName)
            && Objects.equals(mergeColumnsList, other.mergeColumnsList);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, over the base hash.
        return Objects.hash(super.hashCode(), mergedColumnName, mergeColumnsList);
    }
}
