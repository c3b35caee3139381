/*
 * Basic contract for anything with a name; Alias returns its new name.
 */
package com.vallalor.datacomposition.queryresolution.api.model.schema;

public interface  Column {
    String getName();
}
