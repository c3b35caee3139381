/*
 * Holds the one column an incremental spec names; a null column is rejected at construction.
 */
package com.vallalor.extract.engine.model;

import java.util.Objects;

public class IncrementalSpec {

	private final Column column;

	public IncrementalSpec(Column column) {
		Objects.requireNonNull(column, "Column is mandatory.");
		this.column = column;
	}

	public Column getColumn() {
		return this.column;
	}
}
