/*
 * Writes the fields of one observed exception into the target map, prefixing every key with that
 * exception's location name. The injected exception mapper decides which fields exist; it only
 * sees a consumer that adds the prefix before putting into the shared map.
 */
package com.vallalor.publishing.metrics.sinks.structuredsink.mappers;

import com.vallalor.publishing.metrics.contracts.IObservedException;
import com.vallalor.publishing.metrics.exceptions.IExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

public class ObservedExceptionMapper extends SimplifiedMetricEventMapper.IndividualObservedExceptionMapper {
    private final IExceptionMapper exceptionMapper;

    public ObservedExceptionMapper(IExceptionMapper exceptionMapper) {
        this.exceptionMapper = Objects.requireNonNull(exceptionMapper);
    }

    @Override
    public void accept(IObservedException observedException, Map<String, Object> targetMap) {
        // Location "parse" and key "type" give "parse_type"; two exceptions with the same location
        // produce the same keys, so the later one overwrites the earlier values.
        BiConsumer<String, Object> specificExceptionBiConsumer = createConsumer(observedException.getLocationName(), targetMap);
        exceptionMapper.accept(observedException.getException(), specificExceptionBiConsumer);
    }

    private BiConsumer<String, Object> createConsumer(String prefix, Map<String, Object> targetMap) {
        return (k, v) -> targetMap.put(prefix + "_" + k, v);
    }
}
