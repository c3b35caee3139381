package com.vallalor.extract.engine.model;

import com.google.common.collect.ImmutableList;
import com.vallalor.extract.entity.Connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The parameters that come with an extract operation. Some parameters are present only for certain
 * operations. This parameter class mainly models the options that are passed as part of the
 * command.
 */
public class ExtractRequestParams {
	private final List<Connection> connections;
	private final List<Table> tables;
	private final VersionedResult result;
	private final VersionedResult cloneFromResult;
	private final List<String> remainingExtractedTableNames;

	/**
	 * Any argument may be null: the builder passes null for empty lists and for results whose
	 * extract id was never set.
	 */
	private ExtractRequestParams(List<Connection> connections, List<Table> tables,
			VersionedResult result, VersionedResult cloneFromResult,
			List<String> remainingExtractTableNames) {
		this.connections = connections;
		this.tables = tables;
		this.result = result;
		this.cloneFromResult = cloneFromResult;
		this.remainingExtractedTableNames = remainingExtractTableNames;
	}

	/**
	 * The collection of connections involved.
	 * @return A collection of connections
	 */
	public List<Connection> getConnections() {
		// Null, not an empty list, when no connections were given; otherwise an immutable copy.
		return connections;
	}

	/**
	 * The collection of tables involved.
	 * @return A collection of table
	 */
	public List<Table> getTables() {
		return tables;
	}

	/**
	 * The result of the extract object.
	 * @return the result
	 */
	public VersionedResult getResult() {
		return result;
	}

	/**
	 * The result to clone from.
	 * @return The result
	 */
	public VersionedResult getCloneFromResult() {
		return cloneFromResult;
	}

	/**
	 * The list of remaining extracted table names.
	 * @return The list of tables
	 */
	public List<String> getRemainingExtractedTableNames() {
		return remainingExtractedTableNames;
	}

	/**
	 * Creating a new builder for building extract request parameters.
	 * @return A builder object for the request params
	 */
	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Builder class for creating an extract request params object fluently.
	 */
	public static class Builder {
		private final List<Connection> connections;
		private final List<Table> tables;

		// extractId defaults to null and resultVersion to -1; a result is built only when
		// extractId is set
		private UUID extractId;
		private int resultVersion;

		private UUID cloneFromExtractId;
		/**
		 * Same rule as the result: the clone source is built only when cloneFromExtractId is set.
		 * A version left unset stays -1.
		 */
		private int cloneFromResultVersion;

		private final List<String> remainingExtractedTableNames;

		private Builder() {
			this.connections = new ArrayList<Connection>();
			this.tables = new ArrayList<Table>();
			this.extractId = null;
			this.resultVersion = -1;
			this.cloneFromExtractId = null;
			this.cloneFromResultVersion = -1;
			this.remainingExtractedTableNames = new ArrayList<String>();
		}

		/**
		 * Replaces anything added before; addConnections appends instead. The same holds for
		 * tables and remaining table names.
		 */
		public Builder withConnections(List<Connection> connections) {
			this.connections.clear();
			this.connections.addAll(connections);
			return this;
		}

		public Builder addConnections(Connection ... connections) {
			this.connections.addAll(Arrays.asList(connections));
			return this;
		}

		public Builder withTables(List<Table> tables) {
			this.tables.clear();
			this.tables.addAll(tables);
			return this;
		}

		public Builder addTables(Table ... tables) {
			this.tables.addAll(Arrays.asList(tables));
			return this;
		}

		public Builder withExtractId(UUID extractId) {
			this.extractId = extractId;
			return this;
		}

		public Builder withResultVersion(int version) {
			this.resultVersion = version;
			return this;
		}

		public Builder withCloneFromExtractId(UUID extractId) {
			this.cloneFromExtractId = extractId;
			return this;
		}

		public Builder withCloneFromResultVersion(int version) {
			this.cloneFromResultVersion = version;
			return this;
		}

		public Builder withRemainingExtractedTableNames(List<String> remainingExtractTableNames) {
			this.remainingExtractedTableNames.clear();
			this.remainingExtractedTableNames.addAll(remainingExtractTableNames);
			return this;
		}

		public Builder addRemainingExtractedTableNames(String ... remainingExtractTableNames) {
			this.remainingExtractedTableNames.addAll(Arrays.asList(remainingExtractTableNames));
			return this;
		}

		/**
		 * Empty lists become null and the rest become immutable copies, so later builder changes
		 * do not reach the built params. An extract id set without a version yields a result with
		 * version -1.
		 */
		public ExtractRequestParams build() {
			return new ExtractRequestParams(
				this.connections.isEmpty() ?
						null : ImmutableList.copyOf(this.connections),
				this.tables.isEmpty() ?
						null : ImmutableList.copyOf(this.tables),
				(this.extractId == null) ?
						null : new VersionedResult(this.extractId, this.resultVersion),
				(this.cloneFromExtractId == null) ?
						null : new VersionedResult(this.cloneFromExtractId, this.cloneFromResultVersion),
				this.remainingExtractedTableNames.isEmpty() ?
						null : ImmutableList.copyOf(this.remainingExtractedTableNames)
			);
		}

		/**
		 * Clears every field back to the constructor defaults so the builder can be reused.
		 */
		public Builder reset() {
			this.connections.clear();
			this.tables.clear();
			this.extractId = null;
			this.resultVersion = -1;
			this.cloneFromExtractId = null;
			this.cloneFromResultVersion = -1;
			this.remainingExtractedTableNames.clear();
			return this;
		}
	}
}
