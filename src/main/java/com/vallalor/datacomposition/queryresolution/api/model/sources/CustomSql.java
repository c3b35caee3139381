/*
 * Models a data source whose rows come from a custom query string run on one connection, along
 * with the set of columns that query returns. The public constructor copies the given columns into
 * an immutable set, which drops duplicate references. It then hands off to the private
 * constructor, which checks that the set is non-empty and that the query, logical id and
 * connection id are not blank before storing them. Instances are immutable and compare by value on
 * all four fields.
 */
package com.vallalor.datacomposition.queryresolution.api.model.sources;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Reference;

import java.util.Collection;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * Represents a source defined by a custom sql query run against a connection,
 * together with the columns it returns.
 */
public class CustomSql implements Source {
	
	private final String query;
	private final String logicalId;
	private final String connectionId;
	private final ImmutableSet<Reference> columns;

    public CustomSql(final String query,
                       final String logicalId,
                       final String connectionId,
                       final Collection<Reference> schema) {
        // ImmutableSet.copyOf removes duplicates, so a schema of three references where two are
        // equal becomes a two-column set. A null collection fails here, before any of the checks
        // run.
        this(query, logicalId, connectionId, ImmutableSet.copyOf(schema));
    }

	private CustomSql(final String query,
						final String logicalId,
						final String connectionId,
						final ImmutableSet<Reference> columns) {
		// checkState throws IllegalStateException, not IllegalArgumentException, when a check
		// fails. isNotBlank rejects null, empty and whitespace-only strings.
		Preconditions.checkState(columns.size() > 0, "Must have at least one column");
		Preconditions.checkState(StringUtils.isNotBlank(query));
		Preconditions.checkState(StringUtils.isNotBlank(logicalId));
		Preconditions.checkState(StringUtils.isNotBlank(connectionId));
		this.query = query;
		this.logicalId = logicalId;
		this.connectionId = connectionId;
		this.columns = columns;
	}

	public String getQuery() {
		return query;
	}

	/**
	 * Source.asTemplate uses this logical id, not the query text, as the template id.
	 */
	@Override
	public String getId() {
		return logicalId;
	}

	@Override
	public String getConnectionId() {
		return connectionId;
	}

	public ImmutableSet<Reference> getColumns() {
		return columns;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final CustomSql customSql = (CustomSql) o;
		return query.equals(customSql.query) &&
				logicalId.equals(customSql.logicalId) &&
                connectionId.equals(customSql.connectionId) &&
				columns.equals(customSql.columns);
	}

	@Override
	public int hashCode() {
		return Objects.hash(query, logicalId, connectionId, columns);
	}

	@Override
	public String toString() {
		return "ConnectedTable{" +
				"query='" + query + '\'' +
				", logicalId='" + logicalId + '\'' +
                ", connectionId='" + connectionId + '\'' +
				", attributes=" +
				", columns=" + columns +
				'}';
	}

}
