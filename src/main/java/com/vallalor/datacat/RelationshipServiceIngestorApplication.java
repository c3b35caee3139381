/*
 * Configuration loaded only when the ingestor service is enabled, scanning the ingestor and
 * eventing packages for components.
 */
package com.vallalor.datacat;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {
    "com.vallalor.datacat.ingestor",
    "com.vallalor.datacat.eventing"
})
public class RelationshipServiceIngestorApplication
{
}
