/*
 * Forwards two extract command events to the message bus. Failed commands and fully completed
 * commands are each published through a method reference on the bus service. Both references are
 * registered with the listener manager after construction and removed before destruction.
 */
package com.vallalor.extract.engine.notifications;

import com.vallalor.extract.engine.messagebus.MessageBusService;
import com.vallalor.extract.engine.observe.ExtractCommandEventListenerManager;
import com.vallalor.extract.engine.observe.ExtractCommandFailedListener;
import com.vallalor.extract.engine.observe.ExtractCommandFullyCompleteListener;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Publishes message bus events for fully completed and failed extract commands.
 */
@Component
public class ExtractStatusNotification {
    private final ExtractCommandEventListenerManager listenerManager;

    final ExtractCommandFailedListener failedListener;

    final ExtractCommandFullyCompleteListener fullyCompleteListener;

    /**
     * The qualifier picks the bus bean named extractMessageBusService. Each method reference is
     * created once here and kept in a final field, so destroy can hand back the same objects that
     * init registered.
     */
    @Autowired
    ExtractStatusNotification(ExtractCommandEventListenerManager listenerManager,
                              @Qualifier("extractMessageBusService") MessageBusService messageBusService) {
        this.listenerManager = listenerManager;
        this.fullyCompleteListener = messageBusService::publishCommandCompleteUNEvent;
        this.failedListener = messageBusService::publishCommandFailureUNEvent;
    }

    @PostConstruct
    public void init() {
        listenerManager.registerCommandFailedListener(failedListener);
        listenerManager.registerCommandFullyCompleteListener(fullyCompleteListener);
    }

    /**
     * Unregisters the field instances rather than fresh method references, which would be
     * different objects.
     */
    @PreDestroy
    public void destroy() {
        listenerManager.unRegisterCommandFailedListener(failedListener);
        listenerManager.unRegisterCommandFullyCompleteListener(fullyCompleteListener);
    }
}
