package com.vallalor.datacat.query.graphql;

/**
 * Interface to select which properties are wanted for results.
 */
public interface IPropertySelector {
    /**
     * Returns whether or not the property on a vertex type should be returned as part of the query results.
     *
     * @param vertexType   the vertex type name
     * @param propertyName the property name
     * @return true if the property should be selected, false otherwise
     */
    boolean shouldSelect(String vertexType, String propertyName);
}
