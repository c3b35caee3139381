package com.elverel.domain.content.configuration;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Scans the message bus clients so that their Spring components can be injected into the observers.
 */
@Configuration
@ComponentScan(basePackages = {"com.vallalor.messagebus.client", "com.vallalor.messagebus.clients"})
public class NotificationObserverConfig {
}
