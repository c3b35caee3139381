/*
 * Describes one value entry of a text field, with a name, a display name, an ignored flag and a
 * count. These entries make up TextFieldConfiguration's values list.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextFieldValueConfiguration {
    @JsonProperty("name")
    private String m_name;
    @JsonProperty("displayName")
    private String m_displayName;
    @JsonProperty("ignored")
    private Boolean m_ignored;
    @JsonProperty("count")
    private Integer m_count;

    /**
     * Required by Jackson, which creates the object empty and then fills the annotated fields.
     */
    public TextFieldValueConfiguration() {}

    /**
     * Stores all four arguments as given. Boolean and Integer allow null, so an absent ignored
     * flag or count stays null rather than becoming false or zero.
     */
    public TextFieldValueConfiguration(String name, String displayName, Boolean ignored, Integer count) {
        this.m_name = name;
        this.m_displayName = displayName;
        this.m_ignored = ignored;
        this.m_count = count;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public Boolean getIgnored() {
        return m_ignored;
    }

    public void setIgnored(Boolean ignored) {
        this.m_ignored = ignored;
    }

    public String getDisplayName() {
        return m_displayName;
    }

    public void setDisplayName(String displayName) {
        this.m_displayName = displayName;
    }

    public Integer getCount() {
        return m_count;
    }

    public void setCount(Integer count) {
        this.m_count = count;
    }
}
