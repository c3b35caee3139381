/*
 * Configuration loaded only when the query service is enabled, scanning only the query package for
 * components.
 */
package com.vallalor.datacat;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan({"com.vallalor.datacat.query"})
@SuppressWarnings("unused") // used by spring initializer
public class RelationshipServiceQueryApplication
{
}
