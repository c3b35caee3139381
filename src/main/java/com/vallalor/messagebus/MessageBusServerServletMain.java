/*
 * Entry point for deployment in a servlet container. configure registers
 * MessageBusServerApplication as the source, so the same annotations and beans apply as when main
 * runs.
 */
package com.vallalor.messagebus;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class MessageBusServerServletMain extends SpringBootServletInitializer {
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(MessageBusServerApplication.class);
    }
}
