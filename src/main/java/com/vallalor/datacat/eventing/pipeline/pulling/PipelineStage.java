/*
 * One transform step in a pull chain. Each pull asks the previous stage for a value, runs it
 * through the transform, and returns the result. Null passes through as the signal for no value. A
 * transform that throws is logged and also yields null, so one bad record does not stop the chain.
 */
package com.vallalor.datacat.eventing.pipeline.pulling;

import com.vallalor.cms.metrics.timers.IMetricTimerFactory;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datacat.eventing.pipeline.IPipelineTransform;

import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PipelineStage<I, O> implements IPipelineProducer<O>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(PipelineStage.class);

    private final IPipelineProducer<I> previousStage;
    private final IPipelineTransform<I, O> transform;
    private final IMetricTimerFactory metricTimerFactory;

    /**
     * Pulls values from the previous stage and maps them through the given transform.
     */
    PipelineStage(final IPipelineProducer<I> previousStage, final IPipelineTransform transform,
                  final IMetricTimerFactory metricTimerFactory)
    {
        this.previousStage = previousStage;
        this.transform = transform;
        this.metricTimerFactory = metricTimerFactory;
    }

    @Override
    public O next()
    {
        // Exceptions from the previous stage are not caught here; they go on to the caller.
        final I input = previousStage.next();
        // A null input skips both the transform and its timer.
        if(input == null){
            return null;
        }
        try
        {
            // Timed under the transform's name plus .onNext.
            ISimpleMetricTimer timer = metricTimerFactory.createAndStartMetricTimer(getName() + ".onNext");
            O transformedNext = transform.onNext(input);
            timer.end();
            return transformedNext;
        } catch(Exception e){
            LOGGER.warn("Exception from pipeline stage " + getName(), e);
        }
        return null;
    }

    public Type getOutputType()
    {
        return transform.getOutputType();
    }

    public String getName()
    {
        return transform.getName();
    }
}
