/*
 * Names the field data types by their lowercase JSON strings, which @JsonValue uses for both
 * reading and writing. The is-checks compare that string, so DATETIME does not count as a date
 * field.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum FilterFieldEnum implements Serializable {

	TEXT("text"),
	NUMBER("number"),
	DATE("date"),
	DATETIME("datetime"),
	BOOLEAN("boolean");

	private String m_type;

	FilterFieldEnum(String filterFieldType) { m_type = filterFieldType; }

	@JsonValue
	public String getType() {
		return m_type;
	}
	public void setType(String type) {
		this.m_type = type;
	}

	public boolean isTextField(){
		return m_type.equals("text");
	}

	public boolean isNumberField(){
		return m_type.equals("number");
	}

	public boolean isDateField(){
		return m_type.equals("date");
	}
}
