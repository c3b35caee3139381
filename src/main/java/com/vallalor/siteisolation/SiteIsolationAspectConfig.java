package com.vallalor.siteisolation;

import java.lang.invoke.MethodHandles;

import org.aspectj.lang.Aspects;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SiteIsolationAspectConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    @Bean
    public SiteIsolationAspect siteIsolationAspect() {
        LOGGER.debug("Instantiating SiteIsolationAspect");
        // With compile-time weaving the aspect is an AspectJ singleton; return that instance instead
        // of creating a new one. An unwoven build has no such singleton and gets a plain instance.
        SiteIsolationAspect siteIsolationAspect = Aspects.hasAspect(SiteIsolationAspect.class)
                ? Aspects.aspectOf(SiteIsolationAspect.class) : new SiteIsolationAspect();
        return siteIsolationAspect;
    }
}
