package com.vallalor.datacat.eventing.events;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.datacat.commons.providerconfig.ContentServiceConfiguration;
import com.vallalor.datacat.commons.providerconfig.IContentServiceConfigurationSupplier;
import com.vallalor.datacat.eventing.pipeline.IPipelineTransform;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class is responsible for transforming ingestor event to list of ProviderEvent
 * by determining the list of providers that it needs to be sent to.
 *
 * This class precomputes the mapping of trigger type to ContentServiceConfiguration.
 */
@Component
public class IngestorEventToProviderEventsTransform implements IPipelineTransform<IngestorEvent, List<ProviderEvent>> {
    /**
     * Keyed by trigger type, which onNext matches against the event's content type. The map is
     * immutable after construction.
     */
    private final Multimap<String, ContentServiceConfiguration> triggerTypeToService;

    @Autowired
    public IngestorEventToProviderEventsTransform(IContentServiceConfigurationSupplier contentServiceConfigurationSupplier) {
        List<ContentServiceConfiguration> configs = contentServiceConfigurationSupplier.getConfigs();

        // HashMultimap drops duplicate trigger-type/config pairs. A config that lists a trigger
        // type twice still yields one ProviderEvent.
        Multimap<String, ContentServiceConfiguration> triggerTypeToService = HashMultimap.create();
        for (ContentServiceConfiguration config : configs) {
            // collect interested trigger types
            List<String> triggerTypes = config.getTriggerTypes();

            // A config with a null or empty trigger list never receives events.
            if (triggerTypes == null || triggerTypes.isEmpty()) {
                continue;
            }

            // now collect them all into a map of which services want each trigger type
            for (String triggerType : triggerTypes) {
                // collect for the map
                triggerTypeToService.put(triggerType, config);
            }
        }

        // The configs are read once here, so later changes from the supplier are not seen.
        this.triggerTypeToService = ImmutableMultimap.copyOf(triggerTypeToService);
    }

    @Override
    public List<ProviderEvent> onNext(IngestorEvent input) {
        // A null input yields no events rather than failing.
        if (input == null) {
            return Collections.emptyList();
        }

        // This yields one ProviderEvent per config registered for the content type, and an empty
        // list when none match. The order follows the multimap, not the config list.
        return triggerTypeToService.get(input.getContentType())
                .stream()
                .map(serviceConfig -> new ProviderEvent(input, serviceConfig.getServiceName(), serviceConfig.isAsyncGraphlet()))
                .collect(Collectors.toList());
    }

    @Override
    public Type getInputType() {
        return IngestorEvent.class;
    }

    @Override
    public Type getOutputType() {
        try {
            // Reflection keeps the generic List<ProviderEvent> instead of the erased List. The
            // exception is reachable only if onNext's signature changes.
            return getClass().getMethod("onNext", IngestorEvent.class).getGenericReturnType();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
}
