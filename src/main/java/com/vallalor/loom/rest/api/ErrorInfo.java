/*
 * Holds a flow's errors in three groups, flow-wide errors and two maps of node errors keyed by
 * string, and builds a readable report of them. Jackson fills the object through the annotated
 * constructor, and toString lists executed-node errors only for keys that nodeErrors does not
 * already contain.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public class ErrorInfo {
    @JsonProperty("generalErrors")
    public final ImmutableList<Error> generalErrors;
    @JsonProperty("nodeErrors")
    public final ImmutableMap<String, NodeError[]> nodeErrors;
    @JsonProperty("executedNodeErrors")
    public final ImmutableMap<String, NodeError[]> executedNodeErrors;


    @JsonCreator
    public ErrorInfo(
            @JsonProperty("generalErrors") ImmutableList<Error> generalErrors,
            @JsonProperty("nodeErrors") ImmutableMap<String, NodeError[]> nodeErrors,
            @JsonProperty("executedNodeErrors") ImmutableMap<String, NodeError[]> executedNodeErrors)
    {
        this.generalErrors = generalErrors;
        this.nodeErrors = nodeErrors;
        this.executedNodeErrors = executedNodeErrors;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        // Each section is written only when its collection is non-null and non-empty, so an object
        // whose three collections are all empty renders as an empty string.
        if (generalErrors != null && generalErrors.size() > 0)
        {
            stringBuilder.append("General Errors:\n");
            stringBuilder.append(generalErrors.toString());
        }
        if (nodeErrors != null && nodeErrors.size() > 0)
        {
            stringBuilder.append("\nNode Errors:\n");
            // Entries print as their arrays alone, one per line, without the key.
            for (Map.Entry<String, NodeError[]> entry : nodeErrors.entrySet())
            {
                stringBuilder.append(Arrays.toString(entry.getValue()));
                stringBuilder.append("\n");
            }
        }
        if (executedNodeErrors != null && executedNodeErrors.size() > 0)
        {
            boolean firstExecutedError = true;
            for (Map.Entry<String, NodeError[]> entry : executedNodeErrors.entrySet())
            {
                // skip executed errors already listed as node errors
                if (nodeErrors == null || !nodeErrors.containsKey(entry.getKey()))
                {
                    // The header is written once, before the first executed entry that passes the
                    // filter, so it is left out when every executed key also appears in
                    // nodeErrors; for example nodeErrors {a:[e1]} with executedNodeErrors {a:[e1],
                    // b:[e2]} yields a Node Errors section holding [e1] and an Executed Errors
                    // section holding only [e2].
                    if (firstExecutedError)
                    {
                        stringBuilder.append("Executed Errors:\n");
                        firstExecutedError = false;
                    }
                    // Unlike node errors, executed entries get no newline between them.
                    stringBuilder.append(Arrays.toString(entry.getValue()));
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object)
        {
            return true;
        }
        if (object instanceof ErrorInfo)
        {
            final ErrorInfo errorInfo = (ErrorInfo) object;
            return Objects.equals(this.nodeErrors, errorInfo.nodeErrors)
                    && Objects.equals(this.generalErrors, errorInfo.generalErrors)
                    && Objects.equals(this.executedNodeErrors, errorInfo.executedNodeErrors);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(nodeErrors, generalErrors, executedNodeErrors);
    }
}
