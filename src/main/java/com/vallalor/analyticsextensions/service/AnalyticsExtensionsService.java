/*
 * Builds a greeting for the calling actor from the favourite thing it was given, and logs an
 * example message first.
 */
package com.vallalor.analyticsextensions.service;

import com.vallalor.microservices.context.v1.IActor;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AnalyticsExtensionsService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AnalyticsExtensionsService.class);

    public String sayHello(IActor actor, String favouriteThing) {
        // This runs before validation, so the message is logged even when the request is then
        // rejected.
        someMethod();
        String userName = actor.getUsername();

        if (favouriteThing == null || favouriteThing.isEmpty()) {
            // A null or empty value fails with the MISSING validation code, naming the attribute
            // and using the user name as the resource id.
            throw new MissingArgumentException.Builder()
                .withAttributeName("favouriteThing")
                .withResourceId(userName)
                .build();
        }
        return "Hello " + userName + "!  I hear you like " + favouriteThing + ".";
    }

    @Instrumented("microservice.analyticsextensions.someMethod")
    private void someMethod() {
        LOGGER.info("Example message from sayHello");
    }
}
