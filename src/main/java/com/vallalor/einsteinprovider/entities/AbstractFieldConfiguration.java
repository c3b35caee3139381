/*
 * Base for per-field configuration records that Jackson reads polymorphically: the "type" value
 * picks the concrete subclass for text, number or date. Because the type id is visible, the same
 * value also lands in m_type as a FilterFieldEnum. Subclasses add their own range fields and pass
 * the shared flags through the full constructor, while the no-argument constructor lets Jackson
 * build an instance before it sets the fields.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * With visible = true the type id is not consumed, so "type" also fills m_type; ids such as
 * "datetime" or "boolean" exist in FilterFieldEnum but have no registered subtype here.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, visible = true, property = "type")
@JsonSubTypes({
	@JsonSubTypes.Type(value = TextFieldConfiguration.class, name = "text"),
	@JsonSubTypes.Type(value = NumericFieldConfiguration.class, name = "number"),
	@JsonSubTypes.Type(value = DateFieldConfiguration.class, name = "date")
})
public abstract class AbstractFieldConfiguration {

	@JsonProperty("name")
	private String m_name;

	@JsonProperty("displayName")
	private String m_displayName;

	// Read through FilterFieldEnum's @JsonValue strings, so "number" becomes NUMBER.
	@JsonProperty("type")
	private FilterFieldEnum m_type;

	@JsonProperty("ignored")
	private Boolean m_ignored;

	@JsonProperty("protected")
	private Boolean m_protected;

	// Like m_highCardinality, this is set only by the full constructor or by Jackson through the
	// field annotation; no accessor reads it.
	@JsonProperty("sensitive")
	private Boolean m_sensitive;

	@JsonProperty("highCardinality")
	private Boolean m_highCardinality;

	public AbstractFieldConfiguration() {
	}

	// Copies each argument as given; nulls are kept, since every flag is a boxed Boolean.
	public AbstractFieldConfiguration(String name, String display, FilterFieldEnum type,
									  Boolean ignored, Boolean protect, Boolean sensitive, Boolean highCardinality) {

		m_name = name;
		m_displayName = display;
		m_type = type;
		m_ignored = ignored;
		m_protected = protect;
		m_sensitive = sensitive;
		m_highCardinality = highCardinality;
	}

	public Boolean getProtected() {
		return m_protected;
	}

	public void setProtected(Boolean prot) {
		m_protected = prot;
	}

	public Boolean getIgnored() {
		return m_ignored;
	}

	public void setIgnored(Boolean ignore) {
		m_ignored = ignore;
	}

	public String getName() {
		return m_name;
	}
	public void setName(String name) {
		this.m_name = name;
	}
	public FilterFieldEnum getType() {
		return m_type;
	}
	public void setType(FilterFieldEnum type) {
		this.m_type = type;
	}

	public String getDisplayName() {
		return m_displayName;
	}

	public void setDisplayName(String displayName) {
		this.m_displayName = displayName;
	}
}
