/*
 * Boots the relationship service inside a servlet container and picks which Spring configuration
 * classes to load from the webapp settings. The commons configuration is always added, and the
 * query and ingestor configurations are each added only when their setting is on. Startup fails
 * with IllegalStateException if neither is on. The no-argument constructor builds its own settings
 * object, and the other one takes a ready-made one.
 */
package com.vallalor.datacat;

import com.vallalor.datacat.commons.RelationshipServiceWebappConfig;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * This servlet is the entry point for the relationship service. Based on configuration
 * it will configure what packages to pass in to configure spring.
 */
@SuppressWarnings("unused")
public class DataCatRelationshipServiceSpringServlet extends SpringBootServletInitializer
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DataCatRelationshipServiceSpringServlet.class);
    private final RelationshipServiceWebappConfig webappConfig;

    public DataCatRelationshipServiceSpringServlet()
    {
        this(new RelationshipServiceWebappConfig());
    }

    public DataCatRelationshipServiceSpringServlet(RelationshipServiceWebappConfig webappConfig)
    {
        this.webappConfig = webappConfig;
    }

    @Override
    protected SpringApplicationBuilder configure(final SpringApplicationBuilder application)
    {
        // Checked before any source is added, so a deployment with both switches off fails at
        // startup instead of running with only the common beans.
        if (!webappConfig.isQueryServiceEnabled() && !webappConfig.isIngestorServiceEnabled())
        {
            throw new IllegalStateException("Neither query nor ingester service is enabled, nothing to start.");
        }

        final List<Class<?>> sourceClasses = new ArrayList<>();
        sourceClasses.add(RelationshipServiceCommonsApplication.class);
        if (webappConfig.isQueryServiceEnabled())
        {
            LOGGER.info("Query service is enabled.");
            sourceClasses.add(RelationshipServiceQueryApplication.class);
        }
        if (webappConfig.isIngestorServiceEnabled())
        {
            LOGGER.info("Ingestor service is enabled.");
            sourceClasses.add(RelationshipServiceIngestorApplication.class);
        }

        // With both switches on, the sources are commons, query and ingestor in that order; with
        // only query on, they are commons and query.
        return application.sources(sourceClasses.toArray(new Class<?>[0]));
    }
}
