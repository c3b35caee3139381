/*
 * Turns a producer of Iterables into a producer of their elements. Each pull hands out one
 * element, and the next Iterable is fetched from the previous stage only when the current one is
 * used up. The output type is the element type of the previous stage's declared Iterable type.
 */
package com.vallalor.datacat.eventing.pipeline.pulling;

import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;

class PipelineFlattenStage<T> implements IPipelineProducer<T>
{
    private final IPipelineProducer<Iterable<T>> previousStage;
    /**
     * Starts as an empty iterator, so the first pull fetches an Iterable.
     */
    private Iterator<T> currValues = Collections.emptyIterator();
    private final Type type;
    private final String name;

    public PipelineFlattenStage(final IPipelineProducer<Iterable<T>> previousStage)
    {
        this.previousStage = previousStage;
        this.name = "flatten_" + previousStage.getName();

        // The element type of the previous stage's Iterable output is this stage's output type.
        ParameterizedType input = (ParameterizedType) previousStage.getOutputType();
        this.type = input.getActualTypeArguments()[0];
    }

    @Override
    public T next()
    {
        // Loops past empty Iterables: if the previous stage yields [a, b], then [], then [c],
        // successive pulls return a, b, c.
        while (!currValues.hasNext())
        {
            final Iterable<T> collection = previousStage.next();
            if (collection == null)
            {
                return null; // previous stage has nothing more to give
            }

            // The loop checks again because the new Iterable may itself be empty.
            currValues = collection.iterator();
        }

        return currValues.next();
    }

    @Override
    public Type getOutputType()
    {
        return type;
    }

    @Override
    public String getName() { return name; }
}
