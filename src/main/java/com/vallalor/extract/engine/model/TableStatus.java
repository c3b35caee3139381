package com.vallalor.extract.engine.model;

import com.vallalor.extract.entity.CommandState;

import java.time.Instant;
import java.util.Objects;

/**
 * Represent a table's state at certain point of time.
 */
public class TableStatus
{
	private final Table table;
	private final CommandState state;
	private final String message;
	private final Instant timestamp;

	private TableStatus(final Table table,
		final CommandState state,
		final String message,
		final Instant timestamp)
	{
		this.table = table;
		this.state = state;
		this.message = message;
		this.timestamp = timestamp;
	}

	/**
	 * Gets table represented by this status.
	 * @return table associated with this status.
	 */
	public Table getTable()
	{
		return table;
	}

	/**
	 * Gets the state of the request.
	 * @return state of the request.
	 */
	public CommandState getState()
	{
		return state;
	}

	/**
	 * Get the last message to indicate the request progress.
	 * @return message of this status. Null if
	 * no message was set.
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * Gets the timestamp when this status is saved.
	 * @return timestamp when this status is saved.
	 */
	public Instant getTimestamp()
	{
		return timestamp;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private Table table;
		private CommandState state;
		private String message;
		private Instant timestamp;

		private Builder()
		{

		}

		public Builder withTable(final Table table)
		{
			this.table = table;
			return this;
		}

		public Builder withState(final CommandState state)
		{
			this.state = state;
			return this;
		}

		public Builder withMessage(final String message)
		{
			this.message = message;
			return this;
		}

		public Builder withTimestamp(final Instant timestamp)
		{
			this.timestamp = timestamp;
			return this;
		}

		public TableStatus build()
		{
			// message is optional and may stay null.
			Objects.requireNonNull(table, "Table is mandatory");
			Objects.requireNonNull(state, "State is mandatory");

			// A missing timestamp defaults to the moment build is called. After reset, each built
			// status therefore gets a fresh time unless one is set.
			if (timestamp == null)
			{
				timestamp = Instant.now();
			}

			return new TableStatus(table, state, message, timestamp);
		}

		/**
		 * Points a reused builder at a different table and clears state, message and timestamp.
		 * Unlike the table builder's reset, the table must be given here and cannot be null.
		 */
		public Builder reset(final Table table)
		{
			Objects.requireNonNull(table, "Table is mandatory");
			this.table = table;
			state = null;
			message = null;
			timestamp = null;
			return this;
		}
	}
}
