package com.elverel.domain.content.configuration;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Scans com.vallalor.messagebus so that its Spring components can be injected into the observers.
 */
@Configuration
@ComponentScan(basePackages = "com.vallalor.messagebus")
public class NotificationObserverConfig {
}
