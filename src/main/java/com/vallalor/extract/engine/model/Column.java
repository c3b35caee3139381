/*
 * Describes one extract table column, created through a fluent Builder. Builder.build requires a
 * non-empty id, and a collation when the type is STRING. Equality and hashing depend on the id
 * alone. After construction only extractedName and maxLength can change, and neither affects
 * equality.
 */
package com.vallalor.extract.engine.model;

import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * Represents a column in a table which is part of an extract.
 */
public class Column {

	/**
	 * The identifier of the column.
	 */
	private final String id;

	/**
	 * The human readable name of the column.
	 */
	private final String name;

	/**
	 * The name of the column used in the extract file.
	 */
	private String extractedName;

	/**
	 * The Tableau data type.
	 */
	private final TableauDataType type;

	/**
	 * The collation; mandatory for string columns.
	 */
	private final String collation;

	/**
	 * Optional; build does not check it.
	 */
	private final RemoteDataType remoteType;

	/**
	 * Whether the column can hold nulls.
	 */
	private final boolean nullable;

	/**
	 * Whether the string should be padded.
	 */
	private final boolean padded;

	/**
	 * The width of the column.
	 */
	private final int width;

	/**
	 * The maximum length of the values in the column, -1 when not set.
	 */
	private int maxLength;

	private Column(String id, String name, String extractedName, TableauDataType type,
			String collation, RemoteDataType remoteType, boolean nullable,
			boolean padded, int width) {
		this.id = id;
		this.name = name;
		this.extractedName = extractedName;
		this.type = type;
		this.collation = collation;
		this.nullable = nullable;
		this.padded = padded;
		this.remoteType = remoteType;
		this.width = width;
		// -1 means not yet known. The builder has no way to set it, so only setMaxLength changes
		// it afterwards.
		this.maxLength = -1;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getExtractedName() {
		return extractedName;
	}

	/**
	 * Can be changed after build without affecting equals or hashCode.
	 */
	public void setExtractedName(String extractName) {
		this.extractedName = extractName;
	}

	public TableauDataType getType() {
		return type;
	}

	public String getCollation() {
		return collation;
	}

	public RemoteDataType getRemoteType() {
		return remoteType;
	}

	public boolean isNullable() {
		return nullable;
	}

	public boolean isPadded() {
		return padded;
	}

	public int getWidth() {
		return width;
	}

	public int getMaxLength() {
		return this.maxLength;
	}

	public void setMaxLength( int maxLength) {
		this.maxLength = maxLength;
	}


	/**
	 * Uses the id alone, matching equals. Two columns with id "c1" and different names count as
	 * the same, so a HashSet keeps only one of them.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so a null argument returns false without a cast.
		if (!(obj instanceof Column)) return false;
		return Objects.equals(this.id, ((Column)obj).id);
	}

	/**
	 * Null name or type is left out. For example, id "c1", name "Sales" and no type give
	 * "Column[id=c1,name=Sales]".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Column[");
		sb.append("id=").append(this.id);
		if (this.name != null) {
			sb.append(",name=").append(this.name);
		}
		if (this.type != null) {
			sb.append(",type=").append(this.type);
		}
		sb.append("]");
		return sb.toString();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * A fluent builder pattern implementation to build column objects.
	 */
	public static class Builder {

		private String id;
		private String name;
		private String extractedName;
		private TableauDataType type;
		private String collation;
		private RemoteDataType remoteType;
		/**
		 * A fresh builder is nullable, not padded, and has width 0.
		 */
		private boolean nullable = true;
		private boolean padded;	
		private int width;

		/**
		 * Private, so a builder is only reachable through Column.newBuilder.
		 */
		private Builder() {}

		public Builder withId(String id) {
			this.id = id;
			return this;
		}

    public Builder withName(String name) {
			this.name = name;
			return this;
		}

    public Builder withExtractName(String extractName) {
			this.extractedName = extractName;
			return this;
		}

  	public Builder withType(TableauDataType type) {
			this.type = type;
			return this;
		}

    public Builder withCollation(String collation) {
			this.collation = collation;
			return this;
		}

  	public Builder withRemoteType(RemoteDataType remoteType) {
			this.remoteType = remoteType;
			return this;
		}

    public Builder nullable(boolean nullable) {
			this.nullable = nullable;
			return this;
		}

		/**
		 * The no-argument forms set the flag to true.
		 */
		public Builder nullable() {
			this.nullable = true;
			return this;
		}

    public Builder padded(boolean padded) {
			this.padded = padded;
			return this;
		}

		public Builder padded() {
			this.padded = true;
			return this;
		}

    public Builder withWidth(int width) {
			this.width = width;
			return this;
		}

    /**
     * A null id throws NullPointerException and an empty id throws IllegalArgumentException. A
     * STRING column without a collation also throws NullPointerException; other types may omit it.
     * Builder state is kept after build, so call reset before reusing the builder.
     */
    public Column build() {
			Objects.requireNonNull(id, "ID is mandatory");
			Preconditions.checkArgument(!id.isEmpty(), "ID cannot be empty");
			if (TableauDataType.STRING.equals(this.type)) {
				Objects.requireNonNull(collation, "Collation is mandatory for text," +
						" varchar and char");
			}
			return new Column(this.id, this.name, this.extractedName, this.type,
					this.collation, this.remoteType, this.nullable, this.padded, this.width);
		}

		/**
		 * Restores the same defaults as a fresh builder, including nullable = true.
		 */
		public Builder reset() {
			this.id = null;
			this.name = null;
			this.extractedName = null;
			this.type = null;
			this.collation = null;
			this.remoteType = null;
			this.nullable = true;
			this.padded = false;
			this.width = 0;
			return this;
		}
	}
}
