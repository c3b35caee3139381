/*
 * Spring configuration that reads the metadata.service.graphdb.type property, builds the matching
 * graph source, and derives the date-time converter and schema manager beans from that single
 * source. A value of "in-memory" gives an InMemoryGraphSource and "sqlg" gives a
 * PostgresRoutingGraphSource. Any other value fails bean creation.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.service.discovery.IServiceDiscoveryClient;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;

@Configuration
public class GraphSpringBeans {

    public static final String GRAPH_DB_PROPERTY = "metadata.service.graphdb.type";
    public static final String IN_MEMORY_TYPE = "in-memory";
    public static final String SQLG_TYPE = "sqlg";

    /**
     * Reads the same property as the bean factory, so a missing property throws here too; only an
     * exact, case-sensitive "sqlg" returns true.
     */
    public static boolean isSqlgEnabled(PropertyResolver propertyResolver) {
        final String dbType = propertyResolver.getRequiredProperty(GRAPH_DB_PROPERTY);
        return SQLG_TYPE.equals(dbType);
    }

    @Bean
    public IGraphSource getGraphSourceBean(final PropertyResolver propertyResolver, final IServiceDiscoveryClient discoveryClient, CommonConfiguration commonConfiguration) {
        // getRequiredProperty throws when the property is unset, so the switch never sees null.
        final String dbType = propertyResolver.getRequiredProperty(GRAPH_DB_PROPERTY);
        final IGraphSource graphSource;
        switch (dbType) {
            case IN_MEMORY_TYPE:
                graphSource = new InMemoryGraphSource();
                break;
            case SQLG_TYPE:
                graphSource = new PostgresRoutingGraphSource(discoveryClient, propertyResolver, commonConfiguration);
                break;
            default:
                throw new RuntimeException("Invalid value for " + GRAPH_DB_PROPERTY + ": " + dbType);
        }

        return graphSource;
    }

    @Bean
    public IGraphDateTimeConverter graphDateTimeConverter(final IGraphSource graphSource) {
        return graphSource.getDateTimeConverter();
    }

    @Bean
    public IGraphSchemaManager graphSchemaManager(final IGraphSource graphSource) {
        // The schema manager must match the concrete source class: the in-memory source is paired
        // with the JanusGraph schema manager, and a source of any other class stops context
        // startup with the exception below.
        if (graphSource instanceof PostgresRoutingGraphSource) {
            return new SqlgSchemaManager((PostgresRoutingGraphSource)graphSource);
        }
        if (graphSource instanceof InMemoryGraphSource) {
            return new JanusGraphSchemaManager((InMemoryGraphSource) graphSource);
        }
        throw new RuntimeException("Cannot create schema manager for Graph of type " + graphSource.getGraphName());
    }
}
