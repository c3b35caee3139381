/*
 * Describes one table field as JSON; the int and boolean members are always written, while null
 * strings such as collation or constraint names are left out.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * One field of a table: its name, caption, type (the native type codes), collation, position and key constraints. ordinal is -1 when unknown.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FieldPresModel extends BasePresentationModel
{
	@JsonProperty(value = "name") public String name;
	@JsonProperty(value = "caption") public String caption;
	/**
	 * Both type values are plain ints, not the DataType enum, so this class passes them through
	 * unmapped.
	 */
	@JsonProperty(value = "dataType") public int dataType;
	@JsonProperty(value = "remoteType") public int remoteType;
	@JsonProperty(value = "collation") public String collation;
	@JsonProperty(value = "ordinal") public int ordinal;
	/**
	 * primaryKey and hasUniquenessConstraint read as false when the JSON lacks them.
	 */
	@JsonProperty(value = "primaryKey") public boolean primaryKey;
	@JsonProperty(value = "hasUniquenessConstraint") public boolean hasUniquenessConstraint;
	@JsonProperty(value = "constraintName") public String constraintName;
	@JsonProperty(value = "primaryKeyTableName") public String primaryKeyTableName;
	@JsonProperty(value = "primaryKeyFieldName") public String primaryKeyFieldName;
	@JsonProperty(value = "width") public int width;
}
