package com.vallalor.datacat.commons.db;

import org.apache.tinkerpop.gremlin.structure.Graph;

/**
 * A graph backend together with its datetime converter and transaction manager. GraphSpringBeans
 * builds one from configuration.
 */
public interface IGraphSource extends Cloneable {
    Graph getGraph();
    String getGraphName();

    /**
     * Get the type converter for the given graph implementation
     * @return IGraphDateTimeConverter for the graph's datetime implementation
     */
    <T> IGraphDateTimeConverter<T> getDateTimeConverter();

    void close();

    /**
     * Transaction manager to be used by the implementation to run transactional blocks
     */
    ITransactionManager getTransactionManager();
}
