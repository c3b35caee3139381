/*
 * Base for graph sources that keeps the graph's name and gives each instance its own
 * DefaultTransactionManager bound to that instance.
 */
package com.vallalor.datacat.commons.db;

public abstract class AbstractGraphSource implements IGraphSource {
    private final String graphName;

    /**
     * The initializer runs before the constructor body, so graphName is still unset here. This is
     * harmless because the manager only stores the reference and reads the graph later, per call.
     */
    private final ITransactionManager defaultTransactionManager = new DefaultTransactionManager(this);

    AbstractGraphSource(String graphName) {
        this.graphName = graphName;
    }

    @Override
    public String getGraphName() {
        return graphName;
    }

    @Override
    public ITransactionManager getTransactionManager() {
        return defaultTransactionManager;
    }
}
