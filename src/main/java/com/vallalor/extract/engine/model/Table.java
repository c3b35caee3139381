package com.vallalor.extract.engine.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Represents a single logical Table to be extracted
 * from source. A list of columns holds the results wanted from the source
 * object.
 * 
 * Table also has information of how to perform incremental extraction.
 */
public class Table
{
	private final String id;
	private final String name;
	/**
	 * The only field that can change after build, via setExtractedName. It is not part of equals
	 * or hashCode, so changing it never changes a table's identity.
	 */
	private String extractedName;
	private final List<Column> fields;
	// Optional incremental spec describing if incremental export should be performed.
	private final IncrementalSpec incrementalSpec;

	private Table(final String id,
		final String name,
		final String extractedName,
		final List<Column> fields,
		final IncrementalSpec incrementalSpec)
	{
		this.id = id;
		this.name = name;

		this.extractedName = extractedName;
		this.fields = fields;
		this.incrementalSpec = incrementalSpec;
	}

	/**
	 * Gets the ID of the table.
	 * 
	 * @return table id.
	 */
	public String getId()
	{
		return id;
	}
	

	/**
	 * Gets the name of the table  as in the data model.
	 * 
	 * @return table name as in datamodel.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the name of the table as are expected in query result.
	 * 
	 * @return table name as in the query result.
	 */
	public String getExtractedName()
	{
		return extractedName;
	}

	/**
	 * sets the name of the table as extracted.
	 * @param extractedName name of the table extracted.
	 */
	public void setExtractedName(String extractedName)
	{
		this.extractedName = extractedName;
	}

	/**
	 * Gets the list of columns are interested.
	 *  
	 * @return list of interested columns.
	 */
	public List<Column> getFields()
	{
		return fields;
	}

	/**
	 * Gets the incremental specification of this table.
	 * @return incremental specification of this table, or null 
	 *         if there is none
	 */
	public IncrementalSpec getIncrementalSpec()
	{
		return incrementalSpec;
	}

	@Override
	public int hashCode()
	{
		// Hashes only the id, to stay consistent with equals.
		return Objects.hash(id);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof Table))
		{
			return false;
		}

		// Identity is the id alone. Two tables with the same id but different names, fields or
		// incremental specs are equal, and one replaces the other in a set or map key.
		return Objects.equals(id, ((Table)obj).id);
	}

	@Override
	public String toString()
	{
		return "Table[id=" + id + ",name=" + name + "]";
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private String id;
		private String name;
		private String extractedName;
		private final List<Column> fields = new ArrayList<>();
		private IncrementalSpec incrementalSpec;

		private Builder()
		{

		}

		public Builder withId(final String id)
		{
			this.id = id;
			return this;
		}
		
		public Builder withName(final String name)
		{
			this.name = name;
			return this;
		}

		public Builder withExtractedName(final String extractedName)
		{
			this.extractedName = extractedName;
			return this;
		}

		/**
		 * Replaces any columns added so far. addFields appends to them instead.
		 */
		public Builder withFields(final List<Column> fields)
		{
			this.fields.clear();
			this.fields.addAll(fields);
			return this;
		}

		public Builder addFields(final Column... fields)
		{
			this.fields.addAll(Arrays.asList(fields));
			return this;
		}

		public Builder withIncrementalSpec(final IncrementalSpec incrementalSpec)
		{
			this.incrementalSpec = incrementalSpec;
			return this;
		}

		public Table build()
		{
			Objects.requireNonNull(id, "ID is mandatory");
			// id must be non-null and non-empty. name must only be non-null, so an empty name is
			// accepted. extractedName and incrementalSpec may stay null.
			Preconditions.checkArgument(!id.isEmpty(), "ID cannot be empty");

			Objects.requireNonNull(name, "Table name is mandatory");

			// Fields are copied into an ImmutableList. Later builder calls do not affect this
			// table, getFields cannot be modified, and a null column makes build throw.
			return new Table(id, name, extractedName, ImmutableList.copyOf(fields), incrementalSpec);
		}

		/**
		 * Clears every value so one builder can be reused for the next table without carrying
		 * anything over.
		 */
		public Builder reset()
		{
			id = null;
			name = null;
			extractedName = null;
			fields.clear();
			incrementalSpec = null;
			return this;
		}
	} 
}
