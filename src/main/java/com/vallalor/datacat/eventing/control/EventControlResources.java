/*
 * Lets a caller inject update and delete events for a content item by POSTing JSON to
 * /control/events. Each handler checks the body, rejects the call on a non-leader, converts the
 * body into a ProviderEvent of the matching type and puts it on the ProviderEventQueueStore. The
 * two handlers differ only in the event type.
 */
package com.vallalor.datacat.eventing.control;

import com.vallalor.cms.leader.ILeaderElector;
import com.vallalor.cms.validation.InputValidation;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.events.ProviderEventQueueStore;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/control/events")
public class EventControlResources {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventControlResources.class);

    private final ProviderEventQueueStore providerEventQueueStore;
    private final ILeaderElector leaderElector;

    @Autowired
    public EventControlResources(
        final ProviderEventQueueStore providerEventQueueStore,
        final ILeaderElector leaderElector) {
        this.providerEventQueueStore = providerEventQueueStore;
        this.leaderElector = leaderElector;
    }

    @RequestMapping(value = "/update", method = RequestMethod.POST)
    @ResponseBody
    public void createUpdateEvent(@RequestBody EventRequest requestBody) {
        // The body is checked before the leader check, so on a non-leader a bad body still goes
        // through InputValidation first.
        validateEventRequest(requestBody);
        // A non-leader throws here, so nothing is put on its queue store.
        NotLeaderException.throwIfNotLeader(leaderElector);

        final ProviderEvent providerEvent = requestBody.toProviderEvent(IngestorEvent.Type.UPDATE);
        LOGGER.info("Enqueuing update event from control endpoint for {}", providerEvent);
        providerEventQueueStore.put(providerEvent);
    }

    @RequestMapping(value = "/delete", method = RequestMethod.POST)
    @ResponseBody
    public void createDeleteEvent(@RequestBody EventRequest requestBody) {
        validateEventRequest(requestBody);
        NotLeaderException.throwIfNotLeader(leaderElector);

        final ProviderEvent providerEvent = requestBody.toProviderEvent(IngestorEvent.Type.DELETE);
        LOGGER.info("Enqueuing delete event from control endpoint for {}", providerEvent);
        providerEventQueueStore.put(providerEvent);
    }

    private void validateEventRequest(final EventRequest request) {
        InputValidation.notNull("serviceName", request.getServiceName());
        InputValidation.notNull("contentType", request.getContentType());
        InputValidation.notNull("contentId", request.getContentId());
    }

    /**
     * JSON body of both endpoints. Lombok supplies a no-argument constructor plus getters and
     * setters for the three string fields.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class EventRequest {
        private String contentType;
        private String contentId;
        private String serviceName;
        /**
         * Final and initialized, so Lombok leaves it out of the all-args constructor and gives it
         * no setter. It holds the instant the object was constructed, and that value becomes the
         * event's createTime.
         */
        private final Instant createTime = Instant.now();


        public ProviderEvent toProviderEvent(final IngestorEvent.Type type) {
            // serviceName is used twice: as the event provider inside the IngestorEvent and as the
            // second ProviderEvent constructor argument.
            final ProviderEvent providerEvent = new ProviderEvent(
                IngestorEvent.builder()
                    .contentType(contentType)
                    .contentId(contentId)
                    .type(type)
                    .eventProvider(serviceName)
                    .createTime(createTime)
                    .build(),
                serviceName);

            return providerEvent;
        }
    }
}
