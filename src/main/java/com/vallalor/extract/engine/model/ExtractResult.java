package com.vallalor.extract.engine.model;

import com.google.common.collect.ImmutableList;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.ConnectionAttribute;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.Operation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * This class represents the result of an extract operation, including the results of the
 * processed tables.
 */
public class ExtractResult {
	private final Command command;
	private final CommandState state;
	private final String message;
	private final VersionedResult result;
	private final List<ConnectionAttribute> connectionAttributes;
	private final List<TableStatus> tableResults;
	/**
	 * Null unless a size greater than zero was given to the builder.
	 */
	private final Long extractSize;

	private ExtractResult(Command command, CommandState state, String message,
		VersionedResult result, List<ConnectionAttribute> connectionAttributes,
		List<TableStatus> tableResults, Long extractSize) {
		this.command = command;
		this.state = state;
		this.message = message;
		this.result = result;
		this.connectionAttributes = connectionAttributes;
		this.tableResults = tableResults;
		this.extractSize = extractSize;
	}

	/**
	 * Get the command for which these results were formed.
	 *
	 * @return The command for which these results were formed
	 */
	public Command getCommand() {
		return command;
	}

	/**
	 * Get the object of the command.
	 *
	 * @return The object of the command
	 */
	public ExtractableResourceObject getObject() {
		// The command is never null in a built result, so these delegations need no null check.
		return this.command.getObject();
	}

	/**
	 * The operation which was executed on the object
	 *
	 * @return The operation which was executed on the object
	 */
	public Operation getOperation() {
		return this.command.getOperation();
	}

	/**
	 * The current state of the command that resulted in the result.
	 *
	 * @return The current state of the command that resulted in the result.
	 */
	public CommandState getState() {
		return state;
	}

	/**
	 * The error message for the command, if any.
	 *
	 * @return The error message for the command, if any.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * The versioned result, if any.
	 *
	 * @return The versioned result, or null.
	 */
	public VersionedResult getResult() {
		return result;
	}

	/**
	 * The extract ID of the result.
	 *
	 * @return The extract ID of the result, or null when there is no result.
	 */
	public UUID getExtractId() {
		return (result == null) ? null : result.getExtractId();
	}

	/**
	 * The version of the result.
	 *
	 * @return The version of the result, or -1 when there is no result.
	 */
	public int getResultVersion() {
		return (result == null) ?
			-1 : result.getResultVersion();
	}

	/**
	 * The connection attributes of the result.
	 *
	 * @return The connection attributes, or null when none were set.
	 */
	public List<ConnectionAttribute> getConnectionAttributes() {
		return this.connectionAttributes;
	}

	/**
	 * The list of {@link TableStatus} for each processed table
	 *
	 * @return The list of processed table statuses
	 */
	public List<TableStatus> getTableResults() {
		return this.tableResults;
	}

	public Long getExtractSize() {
		return extractSize;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ExtractResult[");
		sb.append("command=").append(this.command).append(",");
		sb.append("state=").append(this.state);
		sb.append("]");
		return sb.toString();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private Command command;
		private CommandState state;
		private String message;
		private UUID extractId;
		private int resultVersion;
		private final List<ConnectionAttribute> connectionAttributes;
		private final List<TableStatus> tableStatuses;
		/**
		 * Not set in the constructor, so it starts at 0, which build turns into a null size.
		 */
		private long extractSize;

		private Builder() {
			this.command = null;
			this.state = null;
			this.message = null;
			this.extractId = null;
			this.resultVersion = -1;
			this.connectionAttributes = new ArrayList<>();
			this.tableStatuses = new ArrayList<>();
		}

		public Builder withCommand(Command command) {
			this.command = command;
			return this;
		}

		public Builder withState(CommandState state) {
			this.state = state;
			return this;
		}

		public Builder withMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder withExtractId(UUID extractId) {
			this.extractId = extractId;
			return this;
		}

		public Builder withResultVersion(int resultVersion) {
			this.resultVersion = resultVersion;
			return this;
		}

    public Builder withConnectionAttributes(List<ConnectionAttribute> attrs) {
			this.connectionAttributes.clear();
			this.connectionAttributes.addAll(attrs);
			return this;
		}

		public Builder addConnectionAttributes(ConnectionAttribute ... attrs) {
			this.connectionAttributes.addAll(Arrays.asList(attrs));
			return this;
		}

    public Builder withTableStatuses(List<TableStatus> statuses) {
			this.tableStatuses.clear();
			this.tableStatuses.addAll(statuses);
			return this;
		}

    public Builder addTableStatuses(TableStatus ... statuses) {
			this.tableStatuses.addAll(Arrays.asList(statuses));
			return this;
		}

    /**
     * The boxed argument is unboxed into a long field, so passing null throws
     * NullPointerException.
     */
    public Builder withExtractSize(Long extractSize) {
        this.extractSize = extractSize;
        return this;
    }

    /**
     * Only the command is mandatory. Empty lists become null, and the size is kept only when
     * positive, e.g. 0 or -5 give null while 1024 stays 1024.
     */
    public ExtractResult build() {
			Objects.requireNonNull(this.command, "Command is mandatory");
			// This writes into the builder, so the copied state carries over to later builds from
			// the same builder until reset.
			if (this.state == null) this.state = this.command.getState();
			return new ExtractResult(this.command, this.state, this.message,
				(this.extractId == null) ?
					null : new VersionedResult(this.extractId, this.resultVersion),
				(this.connectionAttributes.isEmpty()) ?
					null : ImmutableList.copyOf(this.connectionAttributes),
				(this.tableStatuses.isEmpty()) ?
					null : ImmutableList.copyOf(this.tableStatuses),
                      (this.extractSize > 0) ?
			             this.extractSize : null);
		}

		/**
		 * Also clears the state that build may have copied from the command.
		 */
		public Builder reset() {
			this.command = null;
			this.state = null;
			this.message = null;
			this.extractId = null;
			this.resultVersion = -1;
			this.connectionAttributes.clear();
			this.tableStatuses.clear();
			this.extractSize = 0;
			return this;
		}
	}
}
