/*
 * Wraps a producer so that each pull is timed, and any exception it throws is logged with its
 * stack trace and turned into a null result. Downstream stages treat null as no value, so a
 * failing producer looks like an empty one instead of ending the run. The name used for the timer
 * and the log, and the output type, come from the wrapped producer.
 */
package com.vallalor.datacat.eventing.pipeline.pulling;

import com.vallalor.cms.metrics.timers.IMetricTimerFactory;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.Type;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorHandlingProducer<T> implements IPipelineProducer<T>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorHandlingProducer.class);

    private final IPipelineProducer<T> producer;
    private final IMetricTimerFactory metricTimerFactory;

    public ErrorHandlingProducer(final IPipelineProducer<T> producer, final IMetricTimerFactory metricTimerFactory)
    {
        this.producer = producer;
        this.metricTimerFactory = metricTimerFactory;
    }

    @Override
    public T next()
    {
        try
        {
            // The timer name is the wrapped producer's name plus .next.
            ISimpleMetricTimer timer = metricTimerFactory.createAndStartMetricTimer(getName() + ".next");
            T ret = producer.next();
            timer.end();
            return ret;
        }
        catch (Exception e)
        {
            LOGGER.warn("Exception from pipeline producer [{}] - stack trace [{}]",
                getName(), ExceptionUtils.getStackTrace(e));
        }
        // Reached only after a caught exception; the timer for that pull is not ended.
        return null;
    }

    @Override
    public Type getOutputType()
    {
        return producer.getOutputType();
    }

    public String getName()
    {
        return producer.getName();
    }
}
