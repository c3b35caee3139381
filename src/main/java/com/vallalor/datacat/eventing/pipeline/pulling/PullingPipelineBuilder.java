/*
 * Assembles a pull chain one stage at a time, each new stage wrapping the one before it, then
 * hands the list to a PullingPipeline. beginPipeline must come first and only once per builder.
 * nextStage and endPipeline require the new step's declared input type to equal the output type of
 * the current last stage. flatten requires that output to be a parameterized Iterable. Breaking
 * these rules throws IllegalStateException or IllegalArgumentException.
 */
package com.vallalor.datacat.eventing.pipeline.pulling;

import com.vallalor.cms.metrics.executors.IMonitoredTaskFactory;
import com.vallalor.cms.metrics.timers.IMetricTimerFactory;
import com.vallalor.cms.metrics.timers.NoOpMetricTimerFactory;
import com.vallalor.cms.metrics.util.NoOpMonitoredTaskFactory;
import com.vallalor.datacat.commons.IPipelineSettings;
import com.vallalor.datacat.eventing.pipeline.IPipelineBuilder;
import com.vallalor.datacat.eventing.pipeline.IPipelineConsumer;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datacat.eventing.pipeline.IPipelineTransform;
import com.vallalor.datacat.eventing.pipeline.executor.IPipelineExecutor;
import com.vallalor.datacat.eventing.pipeline.util.ConsumerToTransformAdapter;
import com.vallalor.datacat.eventing.pipeline.util.PipelineMultiProducer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class PullingPipelineBuilder<A, B> implements IPipelineBuilder<A, B> {

    private final IPipelineExecutor pipelineExecutor;
    private final IMetricTimerFactory metricTimerFactory;
    private final IMonitoredTaskFactory monitoredTaskFactory;
    private final IPipelineSettings pipelineSettings;
    private final List<IPipelineProducer> stages = new ArrayList<>();

    private IPipelineProducer<A> startingProducer;

    public PullingPipelineBuilder(final IPipelineExecutor pipelineExecutor, final IPipelineSettings pipelineSettings) {
        // This form supplies NoOpMetricTimerFactory and NoOpMonitoredTaskFactory for the two
        // factories.
        this(pipelineExecutor, new NoOpMetricTimerFactory(), new NoOpMonitoredTaskFactory(), pipelineSettings);
    }

    public PullingPipelineBuilder(final IPipelineExecutor pipelineExecutor,
                                  final IMetricTimerFactory metricTimerFactory,
                                  final IMonitoredTaskFactory monitoredTaskFactory,
                                  final IPipelineSettings pipelineSettings)
    {
        this.pipelineExecutor = pipelineExecutor;
        this.metricTimerFactory = metricTimerFactory;
        this.monitoredTaskFactory = monitoredTaskFactory;
        this.pipelineSettings = pipelineSettings;
    }

    @Override
    public final IPipelineBuilder<A, B> beginPipeline(final List<IPipelineProducer<A>> producers)
    {
        if (producers == null || producers.isEmpty())
        {
            throw new IllegalArgumentException("Must give at least one producer to beginPipeline().");
        }

        // A builder holds one chain; after beginPipeline, and still after endPipeline, the list is
        // non-empty, so reuse is rejected here.
        if (!stages.isEmpty())
        {
            throw new IllegalStateException("PipelineBuilder is not empty, must create a new PipelineBuilder to start a new Pipeline.");
        }

        // wrap each producer so that its exceptions are logged and turned into null results:
        final List<IPipelineProducer<A>> errorHandlingProducers = producers
            .stream()
            .map(p -> new ErrorHandlingProducer<A>(p, this.metricTimerFactory))
            .collect(Collectors.toList());

        // A single producer is used as is; two or more are passed together to
        // PipelineMultiProducer, which becomes the one starting stage.
        if (producers.size() == 1){
            startingProducer = errorHandlingProducers.get(0);
        }else{
            startingProducer =  new PipelineMultiProducer<A>(errorHandlingProducers);
        }

        stages.add(startingProducer);
        return this;
    }

    @Override
    public IPipelineBuilder<A, B> nextStage(final IPipelineTransform transform)
    {
        if (stages.isEmpty())
        {
            throw new IllegalStateException("Must call beginPipeline(...) before adding stages.");
        }
        // Example: if the last stage outputs List<String>, a transform whose input is
        // Collection<String> fails, since the types must be equal, not merely assignable.
        checkType(transform.getInputType(), transform.getName());

        // The new stage pulls from the current last stage, so the stages always form one linear
        // chain.
        final PipelineStage<A, B> newStage = new PipelineStage<A, B>(getCurrentStage(), transform, metricTimerFactory);
        stages.add(newStage);
        return this;
    }

    @Override
    public IPipelineBuilder<A, B> flatten()
    {
        // On an empty builder, getCurrentStage throws IllegalStateException here.
        final Type inputType = getCurrentStage().getOutputType();
        // A raw Class such as List is not a ParameterizedType and is rejected; the flatten stage
        // relies on this when it casts the type and reads its first type argument.
        if (!isIterableType(inputType))
        {
            throw new IllegalStateException("Previous stage output was not an Iterable type: " + inputType);
        }

        final PipelineFlattenStage<?> newStage = new PipelineFlattenStage<Object>(getCurrentStage());
        stages.add(newStage);
        return this;
    }

    @Override
    public PullingPipeline endPipeline(final IPipelineConsumer<B> consumer)
    {
        // startingProducer is set only by beginPipeline, so null means that call never happened.
        if (startingProducer == null)
        {
            throw new IllegalStateException("Must call beginPipeline(...) before endPipeline.");
        }
        if (consumer == null)
        {
            throw new IllegalStateException("Cannot create Pipeline with no Consumer");
        }
        checkType(consumer.getInputType(), consumer.getName());

        // The consumer becomes the last transform through the adapter, typed to yield Boolean; the
        // run loop reads that result to choose between an immediate and a delayed next run.
        final IPipelineProducer finalStage = new PipelineStage<B, Boolean>(getCurrentStage(), new ConsumerToTransformAdapter<B>(consumer), metricTimerFactory);
        stages.add(finalStage);

        // The builder keeps the same list afterwards, so later calls on it still see these stages.
        return new PullingPipeline(stages, pipelineExecutor, monitoredTaskFactory, pipelineSettings);
    }

    private IPipelineProducer getCurrentStage()
    {
        if (stages.isEmpty())
        {
            throw new IllegalStateException("No stages in the pipeline.");
        }
        return stages.get(stages.size() - 1);
    }

    private void checkType(final Type inputType, final String name)
    {
        final Type currentType = getCurrentStage().getOutputType();
        if (!typeMatch(currentType, inputType))
        {
            throw new IllegalArgumentException(
                String.format("Input type [%s] of transform [%s] is not compatible with output type [%s] of previous stage [%s].",
                    inputType, name, currentType, getCurrentStage().getName()));
        }
    }

    private boolean isIterableType(final Type type)
    {
        // Only the raw type is tested, so Set<X> or any custom Iterable subtype passes.
        return type instanceof ParameterizedType
            && Iterable.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType());
    }

    /**
     * Plain equals, with no matching of subtypes, wildcards, or raw against parameterized types.
     */
    private boolean typeMatch(final Type typeA, final Type typeB)
    {
        return typeA.equals(typeB);
    }
}
