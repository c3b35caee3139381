/*
 * Marks columns that the project operations accept; it adds no methods of its own.
 */
package com.vallalor.datacomposition.queryresolution.api.model.schema;

public interface ProjectableColumn extends Column {
}
