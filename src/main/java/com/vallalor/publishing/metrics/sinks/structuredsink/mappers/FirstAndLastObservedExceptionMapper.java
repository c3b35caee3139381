/*
 * Flattens a list of observed exceptions into the target map by recording only the first and the
 * last entry, each under its own key prefix. For each of the two entries, processException builds
 * a fresh map through a consumer that prefixes every key. It puts the location into that map, then
 * hands the same consumer to the injected exception mapper for the remaining fields. The result is
 * merged into the caller's map.
 */
package com.vallalor.publishing.metrics.sinks.structuredsink.mappers;

import com.vallalor.publishing.metrics.contracts.IObservedException;
import com.vallalor.publishing.metrics.exceptions.IExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

public class FirstAndLastObservedExceptionMapper implements SimplifiedMetricEventMapper.IObservedExceptionMapper {
    private final IExceptionMapper exceptionMapper;

    public FirstAndLastObservedExceptionMapper(IExceptionMapper exceptionMapper) {
        this.exceptionMapper = Objects.requireNonNull(exceptionMapper);
    }

    @Override
    public void accept(List<IObservedException> observedExceptions, Map<String, Object> targetMap) {
        // A null or empty list adds no keys at all.
        if (observedExceptions == null || observedExceptions.isEmpty()) {
            return;
        }

        // With a one-element list both lines read index 0, so the same exception appears under
        // both prefixes, e.g. location "db" gives first_exception_location=db and
        // last_exception_location=db.
        targetMap.putAll(processException("first_exception", observedExceptions.get(0)));
        targetMap.putAll(processException("last_exception", observedExceptions.get(observedExceptions.size() - 1)));
    }

    private Map<String, Object> processException(String qualifier, IObservedException observedException) {
        Map<String, Object> singleMap = new HashMap<>();
        BiConsumer<String, Object> observedExceptionConsumer = createConsumer(qualifier, singleMap);

        observedExceptionConsumer.accept("location", observedException.getLocationName());
        exceptionMapper.accept(observedException.getException(), observedExceptionConsumer);

        return singleMap;
    }

    private BiConsumer<String, Object> createConsumer(String prefix, Map<String, Object> targetMap) {
        // Keys join prefix and key with an underscore: "first_exception" and "location" give
        // "first_exception_location"; a repeated key overwrites the earlier value.
        return (k, v) -> targetMap.put(prefix + "_" + k, v);
    }
}
