/*
 * Lists the kinds of container, each holding a string value equal to its constant name, with two
 * ways to turn a string back into a constant.
 */
package com.elverel.domain.authorization;

import java.util.HashMap;
import java.util.Map;

public enum ContainerType {
	Project("Project"),
	Database("Database"),
	Table("Table"),
	Collection("Collection"),
	PersonalSpace("PersonalSpace");

	private String m_value;
	/**
	 * Filled by the static block below; a lookup of an unknown string returns null from the map,
	 * whereas fromStringValue throws.
	 */
	public static final Map<String, ContainerType> STRING_TO_CONTAINER_TYPE = new HashMap<String, ContainerType>();

	ContainerType(final String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	/**
	 * Throws IllegalArgumentException for any string other than the five constant names, and a
	 * null value throws NullPointerException at the switch.
	 */
	public static ContainerType fromStringValue(final String value) {
		switch (value) {
		case "Project":
			return ContainerType.Project;
		case "Database":
			return ContainerType.Database;
		case "Table":
			return ContainerType.Table;
		case "Collection":
			return ContainerType.Collection;
		case "PersonalSpace":
			return ContainerType.PersonalSpace;
		default:
			throw new IllegalArgumentException("Unsupported container type: " + value);
		}
	}
	
	static {
		STRING_TO_CONTAINER_TYPE.put(Project.getValue(), Project);
		STRING_TO_CONTAINER_TYPE.put(Database.getValue(), Database);
		STRING_TO_CONTAINER_TYPE.put(Table.getValue(), Table);
		STRING_TO_CONTAINER_TYPE.put(Collection.getValue(), Collection);
		STRING_TO_CONTAINER_TYPE.put(PersonalSpace.getValue(), PersonalSpace);
	}
}
