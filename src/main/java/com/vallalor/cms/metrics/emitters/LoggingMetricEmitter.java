/*
 * Logs each meter and sample call at the level chosen at construction, then forwards the same name
 * and value to the wrapped emitter, so logging neither adds to nor removes from what downstream
 * receives. SLF4J writes the message only when the logger has that level enabled.
 */
package com.vallalor.cms.metrics.emitters;

import com.vallalor.cms.metrics.IMetricEmitter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

/** Wrapping implementation that adds logging before meters are delegated downstream to the normal adapter.
 * Primary for observation purposes during development to observe process under test regardless of downstream consumer.
 *
 */
public class LoggingMetricEmitter implements IMetricEmitter
{
    private static final Logger LOGGER = LoggerFactory.getLogger( LoggingMetricEmitter.class );
    private final IMetricEmitter rootEmitter;
    private final Level logLevel;

    public LoggingMetricEmitter( IMetricEmitter rootEmitter, Level logLevel )
    {
        this.rootEmitter = rootEmitter;
        this.logLevel = logLevel;
    }

    @Override
    public void meter( String name, long value )
    {
        // Each SLF4J Level maps to the logger method of the same name; the downstream call below
        // runs whether or not anything is logged.
        switch (logLevel)
        {
            case ERROR ->  LOGGER.error( "Metric {} metered with value {}", name, value );
            case WARN -> LOGGER.warn( "Metric {} metered with value {}", name, value );
            case INFO -> LOGGER.info( "Metric {} metered with value {}", name, value );
            case DEBUG -> LOGGER.debug( "Metric {} metered with value {}", name, value);
            case TRACE -> LOGGER.trace( "Metric {} metered with value {}", name, value );
        }
        // Delegation comes after logging, so the log line appears even if the wrapped emitter then
        // throws.
        rootEmitter.meter( name, value );
    }

    @Override
    public void sample( String name, long value )
    {
        switch (logLevel)
        {
            case ERROR ->  LOGGER.error( "Metric {} sampled with value {}", name, value );
            case WARN -> LOGGER.warn( "Metric {} sampled with value {}", name, value );
            case INFO -> LOGGER.info( "Metric {} sampled with value {}", name, value );
            case DEBUG -> LOGGER.debug( "Metric {} sampled with value {}", name, value);
            case TRACE -> LOGGER.trace( "Metric {} sampled with value {}", name, value );
        }
        rootEmitter.sample( name, value );
    }
}
