package com.vallalor.datacat.eventing.backfill;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

/**
 * Handler for backfill dependencies.
 * Responsible for bookkeeping dependencies, evaluating whether they are fulfilled, and validating
 * the configured dependencies for cycles or otherwise unfulfillable dependencies.
 */
@Slf4j
public class BackfillDependencyHandler {
    /**
     * Maps an event type to the event types whose backfill must finish first. An entry is removed
     * once all its dependencies are complete.
     */
    private final ConcurrentMap<String, Set<String>> backfillDependenciesByEventType;
    private final Map<String, BackfillProducer> producersByEventType;

    public BackfillDependencyHandler() {
        this.backfillDependenciesByEventType = new ConcurrentHashMap<>();
        this.producersByEventType = new HashMap<>();
    }
    public Set<String> getDependenciesForEventType(String eventType){
        return backfillDependenciesByEventType.getOrDefault(eventType, Collections.emptySet());
    }

    /**
     * Registers the specified producer, and the set of dependencies for its eventType.
     * This also validates that there are no obvious, trivial dependency cycles.
     * This does not validate the required producers exist in the event pipeline, as that is delayed until the
     * state is frozen and all producers are registered.
     *
     * @param producer A producer that should be registered to produce the event type returned by
     *                 producer.getContentType()
     * @param eventTypeDependencies The set of event types that must complete their backfill before this
     *                              backfill should commence.
     */
    public void registerProducer(BackfillProducer producer, Set<String> eventTypeDependencies) {
        // The producer stays registered even when the checks below throw. A later producer with
        // the same content type replaces it.
        producersByEventType.put(producer.getContentType(), producer);
        if(eventTypeDependencies == null) {
            return;
        }

        String eventType = producer.getContentType();
        // Only self-dependencies and direct two-type cycles are rejected here. Longer cycles such
        // as A→B→C→A pass.
        if (eventTypeDependencies.contains(eventType)) {
            String errMsg = "Backfill for " + eventType + " depends on itself. This dependency cannot be resolved.";
            log.error(errMsg);
            throw new RuntimeException(errMsg);
        }

        for (String dependency : eventTypeDependencies) {
            if (backfillDependenciesByEventType.containsKey(dependency)) {
                if (backfillDependenciesByEventType.get(dependency).contains(eventType)) {
                    String errMsg = "Detected a cyclic backfill dependency of " + eventType + " on " + dependency;
                    log.error(errMsg);
                    throw new RuntimeException(errMsg);
                }
            }
        }
        // The given set is stored as it is and replaces any earlier dependencies for this type.
        backfillDependenciesByEventType.put(producer.getContentType(), eventTypeDependencies);
    }

    /**
     * Checks whether all the backfill dependencies are met for the specified eventType
     * @param eventType determines which list of dependencies to check
     * @return true if all dependencies are met, false otherwise
     */
    boolean checkDependenciesComplete(String eventType) {
        // A type is ready if it has no entry, either because it had no dependencies or because
        // they were already found complete.
        if(!backfillDependenciesByEventType.containsKey(eventType)){
            return true;
        }

        for (String dependency : backfillDependenciesByEventType.get(eventType)) {
            // Relies on validateDependencies having run. A dependency with no registered producer
            // would throw a NullPointerException here.
            if(!producersByEventType.get(dependency).isBackfillCompleted()){
                return false;
            }
        }

        // all dependencies complete
        backfillDependenciesByEventType.remove(eventType);
        return true;
    }

    /**
     * Validates that all specified dependencies correspond to an existing producer.
     * This must be called after all producers are registered, but before any are used
     * to avoid dependencies never being met and a stalled backfill.
     */
    public void validateDependencies() {
        // Gathers every dependency named by any event type. For example, {A:{B}, C:{B,D}} gives
        // {B, D}.
        Set<String> allDependencies = backfillDependenciesByEventType.values()
                .stream()
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
        // Fails if that set includes a type that has no registered producer.
        if(!producersByEventType.keySet().containsAll(allDependencies)) {
            String errMsg = "Detected an unfulfillable backfill dependency. Does a service depend on an event type that does not have a provider?";
            log.error(errMsg);
            throw new RuntimeException(errMsg);
        }
    }

    public List<BackfillProducer> getProducers() {
        return ImmutableList.copyOf(producersByEventType.values());
    }
}
