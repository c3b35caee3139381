/*
 * Models a source that reads a named table through one connection, identified separately by a
 * logical id. The constructor rejects a blank name, logical id or connection id. Instances are
 * immutable values compared on all three fields.
 */
package com.vallalor.datacomposition.queryresolution.api.model.sources;

import com.google.common.base.Preconditions;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * Represents a named table to be read through a connection.
 */
public final class Table implements Source {
	
	private final String name;
	private final String logicalId;
	private final String connectionId;

	public Table(final String name,
                 final String logicalId,
                 final String connectionId) {
		// checkState throws IllegalStateException on a null, empty or whitespace-only argument, so
		// no field can be blank after construction.
		Preconditions.checkState(StringUtils.isNotBlank(name));
		Preconditions.checkState(StringUtils.isNotBlank(logicalId));
		Preconditions.checkState(StringUtils.isNotBlank(connectionId));
		this.logicalId = logicalId;
		this.connectionId = connectionId;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getId() {
		return logicalId;
	}

	@Override
	public String getConnectionId() {
		return connectionId;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final Table that = (Table) o;
		// equals and hashCode use the same three fields, so two Tables with the same name and
		// connection but different logical ids are not equal.
		return name.equals(that.name) &&
				logicalId.equals(that.logicalId) &&
                connectionId.equals(that.connectionId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, logicalId, connectionId);
	}

	@Override
	public String toString() {
		return "ConnectedTable{" +
				"name='" + name + '\'' +
				", logicalId='" + logicalId + '\'' +
                ", connectionId='" + connectionId +
				'}';
	}
}
