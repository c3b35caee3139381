/*
 * Opens a JanusGraph on the in-memory storage backend when the object is constructed, and exposes
 * it together with a date converter through the AbstractGraphSource contract. The graph stays open
 * until close is called, which the container triggers on shutdown through PreDestroy.
 */
package com.vallalor.datacat.commons.db;

import javax.annotation.PreDestroy;

import org.janusgraph.core.JanusGraph;
import org.janusgraph.core.JanusGraphFactory;
import org.janusgraph.graphdb.configuration.GraphDatabaseConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Graph source backed by an in-memory JanusGraph DB.
 */
public class InMemoryGraphSource extends AbstractGraphSource {

    private static final Logger LOGGER = LoggerFactory.getLogger(InMemoryGraphSource.class);

    private final JanusGraph graph;
    /**
     * One stateless converter instance is shared by every caller.
     */
    private final IGraphDateTimeConverter graphDateTimeConverter = new JanusGraphDateTimeConverter();

    public InMemoryGraphSource() {
        super("InMemory JanusGraph");

        LOGGER.info("Creating in memory JanusGraph DB");
        // The timestamp provider is set to nanosecond resolution.
        graph = JanusGraphFactory.build()
                .set("storage.backend", "inmemory")
                .set(GraphDatabaseConfiguration.TIMESTAMP_PROVIDER.toStringWithoutRoot(), "NANO")
                .open();
    }

    @Override
    @PreDestroy
    public void close() {
        // A failure while closing is logged and swallowed, so shutdown carries on.
        try {
            graph.close();
        } catch (Exception exp) {
            LOGGER.warn("Failed to close graph instance.", exp);
        }
    }

    @Override
    public JanusGraph getGraph() {
        return graph;
    }

    @Override
    public IGraphDateTimeConverter getDateTimeConverter() {
        return graphDateTimeConverter;
    }
}
