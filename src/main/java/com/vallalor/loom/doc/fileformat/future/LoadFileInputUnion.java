/*
 * Extends the v1 file-union input with one field, fileCreationTimeField, and gives subclasses a
 * self-typed setter. isDowngradable reports whether that field is unset. hasTimeColumns checks
 * whether that column survives the RemoveColumns actions returned by getActions(). Equality and
 * hashing add the field to the v1 parent's checks.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.RemoveColumns;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * A base class for specifying union inputs from csv and excel files.
 */
public class LoadFileInputUnion<T> extends com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion<T> {
    /**
     * Protected so subclasses can reach it directly; Jackson reads it as fileCreationTimeField.
     */
    @JsonProperty("fileCreationTimeField")
    protected String fileCreationTimeField;

    public LoadFileInputUnion() {}

    /**
     * Lets the v1 parent copy its own state, then copies the one field added here.
     */
    public LoadFileInputUnion(LoadFileInputUnion other) {
        super(other);
        this.fileCreationTimeField = other.fileCreationTimeField;
    }

    /**
     * fileCreationTimeField stays null, so isDowngradable returns true straight after this
     * constructor.
     */
    public LoadFileInputUnion(com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion other) {
        super(other);
    }

    public String getFileCreationTimeField() {
        return fileCreationTimeField;
    }

    /**
     * The unchecked cast holds only while each subclass passes its own type as T, as
     * LoadCsvInputUnion does; any other T hands callers a wrongly typed reference.
     */
    public T setFileCreationTimeField(String fileCreationTimeField) {
        this.fileCreationTimeField = fileCreationTimeField;
        return (T) this;
    }

    /**
     * True only when fileCreationTimeField, the sole field this class adds over its v1 parent, is
     * unset.
     */
    public boolean isDowngradable() {
        return getFileCreationTimeField() == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadFileInputUnion)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!super.equals(obj)) {
            return false;
        }

        LoadFileInputUnion other = (LoadFileInputUnion) obj;

        return Objects.equals(fileCreationTimeField, other.fileCreationTimeField);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), fileCreationTimeField);
    }

    /**
     * Starts with the field's column name and drops it when a RemoveColumns action names it. For
     * example, with fileCreationTimeField "created", an action removing "a" and "created" empties
     * the list and the method returns false. If no action names "created", it returns true.
     */
    public boolean hasTimeColumns() {
        // The double-brace initializer gives a mutable list, which removeAll below needs.
        List<String> timeColumns = new ArrayList<String>() {
            {
                add(fileCreationTimeField);
            }
        };
        for (TransformNode action : getActions()) {
            if (action instanceof RemoveColumns) {
                List<StringParameter> removedColumns = ((RemoveColumns) action).getColumnNames();
                // Keeps only removed names equal to fileCreationTimeField; other removed columns
                // do not affect the result.
                List<String> timeColumnsToRemove = removedColumns.stream().map(c -> c.getNativeParameter())
                    .filter(c -> c.equals(fileCreationTimeField))
                    .collect(Collectors.toList());
                timeColumns.removeAll(timeColumnsToRemove);
                // The list starts with one entry, so the first matching removal ends the search at
                // once.
                if (timeColumns.isEmpty()) {
                    return false;
                }
            }
        }
        return !timeColumns.isEmpty();
    }

}
