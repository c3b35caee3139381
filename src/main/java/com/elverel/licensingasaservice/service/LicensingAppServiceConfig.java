/*
 * Spring configuration that registers the beans found in the com.elverel.serverproductkey package
 * through component scanning.
 */
package com.elverel.licensingasaservice.service;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan("com.elverel.serverproductkey")
public class LicensingAppServiceConfig {}
