/*
 * Holds what a flow document records about one connection variable: an id, the metadata the
 * connection reports, and the state chosen for it. This class and its Metadata are built only
 * through their annotated constructors, keep their fields final, and offer getters but no setters,
 * so a value changes only by building a new object.
 */
package com.vallalor.loom.doc.fileformat.v2019_1_4;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** A variable of a database connection (such as a SAP HANA variable) and its description. */
public class VariableInfo {
    @JsonProperty private final String uuid;
    @JsonProperty private final Metadata metadata;
    @JsonProperty private final VariableState currentState;

    /**
     * Each parameter's key matches the name of its field, which the field annotations use when
     * writing; changing one without the other would write a key that reading does not accept.
     */
    @JsonCreator
    public VariableInfo(@JsonProperty("uuid") String uuid,
            @JsonProperty("metadata") Metadata metadata,
            @JsonProperty("currentState") VariableState currentState) {
        this.uuid = uuid;
        this.metadata = metadata;
        this.currentState = currentState;
    }

    public String getUuid() {
        return uuid;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /** The value (or range) chosen for the variable. */
    public VariableState getCurrentState() {
        return currentState;
    }

    /** What the connection tells about the variable. */
    public static class Metadata {
        @JsonProperty private final String name;
        @JsonProperty private final String dataType;
        @JsonProperty private final String description;
        /**
         * Boxed, like the other Boolean fields, so null means no value was given, and unboxing a
         * null value throws a NullPointerException.
         */
        @JsonProperty private final Boolean multiInstantiable;
        /**
         * Stored as passed, not copied, so a later change to the caller's map shows through the
         * getter.
         */
        @JsonProperty private final Map<String, String> variableAttributes;
        @JsonProperty private final Boolean required;
        @JsonProperty private final Boolean editableOutsidePrompt;
        @JsonProperty private final String promptText;

        /**
         * Metadata is a static nested class, so Jackson can create it without an outer
         * VariableInfo instance. The order of the assignments here has no effect.
         */
        @JsonCreator
        public Metadata(@JsonProperty("name") String name,
                @JsonProperty("dataType") String dataType,
                @JsonProperty("description") String description,
                @JsonProperty("multiInstantiable") Boolean multiInstantiable,
                @JsonProperty("variableAttributes") Map<String, String> variableAttributes,
                @JsonProperty("required") Boolean required,
                @JsonProperty("editableOutsidePrompt") Boolean editableOutsidePrompt,
                @JsonProperty("promptText") String promptText) {
            this.required = required;
            this.editableOutsidePrompt = editableOutsidePrompt;
            this.promptText = promptText;
            this.name = name;
            this.dataType = dataType;
            this.description = description;
            this.multiInstantiable = multiInstantiable;
            this.variableAttributes = variableAttributes;
        }

        public String getName() {
            return name;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDescription() {
            return description;
        }

        public Boolean getMultiInstantiable() {
            return multiInstantiable;
        }

        public Map<String, String> getVariableAttributes() {
            return variableAttributes;
        }

        /** Whether the flow can only run once a value is chosen for the variable. */
        public Boolean getRequired() {
            return required;
        }

        /** Whether the value may also be changed outside the prompt. */
        public Boolean getEditableOutsidePrompt() {
            return editableOutsidePrompt;
        }

        /** The text the prompt for a value shows. */
        public String getPromptText() {
            return promptText;
        }
    }
}
