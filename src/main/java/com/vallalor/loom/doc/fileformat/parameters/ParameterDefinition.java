/*
 * Describes one flow parameter as Jackson reads it through the constructor and writes it from the
 * annotated fields. After construction only the current value can change, through setCurrentValue.
 * The nested builder gathers the same five values and passes them to that same constructor, so a
 * built definition has the same shape as one that was read.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A parameter of a flow: its name, type ("string", "integer", "real", "date", "datetime",
 * "boolean"), current value, the values it may take and whether a run must give it.
 */
public class ParameterDefinition {
    @JsonProperty private final String name;
    /**
     * Unlike the other fields, type is package-private, so code in this package can read it
     * without the getter.
     */
    @JsonProperty final String type;
    /**
     * This is the only non-final field: it is the one value that can be replaced after
     * construction.
     */
    @JsonProperty private String currentValue;
    /**
     * Because this is a primitive, a document that lacks the property gives false under Jackson's
     * default settings.
     */
    @JsonProperty private final boolean requiredForFlowRun;
    @JsonProperty private final ParameterDomain domain;

    @JsonCreator
    public ParameterDefinition(@JsonProperty("name") String name,
            @JsonProperty("type") String type,
            @JsonProperty("currentValue") String currentValue,
            @JsonProperty("requiredForFlowRun") boolean requiredForFlowRun,
            @JsonProperty("domain") ParameterDomain domain) {
        this.name = name;
        this.type = type;
        this.currentValue = currentValue;
        this.requiredForFlowRun = requiredForFlowRun;
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    /**
     * Changes the value in place, so any code holding this definition sees the new value.
     */
    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public boolean isRequiredForFlowRun() {
        return requiredForFlowRun;
    }

    public ParameterDomain getDomain() {
        return domain;
    }

    /** Builds a definition field by field. */
    public static class ParameterDefinitionBuilder {
        private String name;
        private String type;
        private String currentValue;
        /**
         * Stays false unless withRequiredForFlowRun is called; the other builder fields stay null
         * if they are not set.
         */
        private boolean requiredForFlowRun;
        private ParameterDomain domain;

        public ParameterDefinitionBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public ParameterDefinitionBuilder withType(String type) {
            this.type = type;
            return this;
        }

        public ParameterDefinitionBuilder withCurrentValue(String currentValue) {
            this.currentValue = currentValue;
            return this;
        }

        public ParameterDefinitionBuilder withRequiredForFlowRun(boolean requiredForFlowRun) {
            this.requiredForFlowRun = requiredForFlowRun;
            return this;
        }

        public ParameterDefinitionBuilder withDomain(ParameterDomain domain) {
            this.domain = domain;
            return this;
        }

        /**
         * Makes no checks and passes unset fields through. For example, a builder given only
         * withName("p") yields a definition with a null type, value and domain.
         */
        public ParameterDefinition build() {
            return new ParameterDefinition(name, type, currentValue, requiredForFlowRun, domain);
        }
    }
}
