/*
 * Describes a named drill path with a comment and an ordered list of field names, each a string
 * parameter bound by Jackson to the name, comment and fields keys; ModellingOutput keeps these in
 * its drillPaths list.
 */
package com.vallalor.loom.doc.fileformat.future.modelling;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

public class DrillPathParameter {

    @JsonProperty("name")
    private StringParameter name;

    @JsonProperty("comment")
    private StringParameter comment;

    @JsonProperty("fields")
    private List<StringParameter> fields;

    public StringParameter getName() {
        return name;
    }

    public void setName(StringParameter name) {
        this.name = name;
    }

    public StringParameter getComment() {
        return comment;
    }

    public void setComment(StringParameter comment) {
        this.comment = comment;
    }

    public List<StringParameter> getFields() {
        return fields;
    }

    public void setFields(List<StringParameter> fields) {
        this.fields = fields;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DrillPathParameter) {
            final DrillPathParameter drillPathParameter = (DrillPathParameter) object;
            // The fields lists compare with List.equals, so order matters: [a, b] and [b, a] make
            // two paths unequal even with the same name and comment.
            return Objects.equals(name, drillPathParameter.name) &&
                   Objects.equals(comment, drillPathParameter.comment) &&
                   Objects.equals(fields, drillPathParameter.fields);
        } else {
            return false;
        }
    }
}
