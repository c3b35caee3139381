/*
 * Text variant of AbstractFieldConfiguration that adds an includeOther flag and a list of
 * per-value settings to the shared field settings, and names itself "text" for Jackson's subtype
 * handling.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

@JsonTypeName("text")
public class TextFieldConfiguration extends AbstractFieldConfiguration {
    @JsonProperty("includeOther")
    private Boolean m_includeOther;

    @JsonProperty("values")
    private List<TextFieldValueConfiguration> m_values;

    /**
     * Lets Jackson build the object empty before filling the fields.
     */
    public TextFieldConfiguration() {}

    /**
     * Passes the seven shared settings to the base constructor in the same order. It stores the
     * values list reference as given, so later changes to the caller's list show up here, and a
     * null list stays null.
     */
    public TextFieldConfiguration(String name,
                                  String displayName,
                                  FilterFieldEnum type,
                                  Boolean ignored,
                                  Boolean mprotected,
                                  Boolean sensitive,
                                  Boolean highCardinality,
                                  Boolean includeOther,
                                  List<TextFieldValueConfiguration> values) {
        super(name, displayName, type, ignored, mprotected, sensitive, highCardinality);
        this.m_includeOther = includeOther;
        this.m_values = values;
    }

    public Boolean getIncludeOther() {
        return m_includeOther;
    }

    public void setIncludeOther(Boolean includeOther) {
        this.m_includeOther = includeOther;
    }

    public List<TextFieldValueConfiguration> getValues() {
        return m_values;
    }

    public void setValues(List<TextFieldValueConfiguration> values) {
        this.m_values = values;
    }
}
