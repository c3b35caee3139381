package com.vallalor.datacat.eventing.pipeline;

import java.util.Arrays;
import java.util.List;

/**
 * Fluent builder. Call beginPipeline first, then any mix of nextStage and flatten, then
 * endPipeline, which returns the runnable pipeline.
 */
public interface IPipelineBuilder<A, B>
{
    public IPipelineBuilder<A, B> beginPipeline(final List<IPipelineProducer<A>> producer);

    public default IPipelineBuilder<A, B> beginPipeline(final IPipelineProducer<A>... producer)
    {
        return beginPipeline(Arrays.asList(producer));
    }


    public IPipelineBuilder<A, B> nextStage(final IPipelineTransform transform);

    /**
     * Change the pipeline so that the previous stage's Iterable output is unwrapped
     * and each element is its own output.
     */
    public IPipelineBuilder<A, B> flatten();


    public IPipeline endPipeline(final IPipelineConsumer<B> consumer);
}
