/*
 * Configuration active only when WorkgroupDatabaseCondition matches. It defines no beans and only
 * logs once after construction.
 */
package com.vallalor.datacat.eventing.configuration;

import javax.annotation.PostConstruct;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
@Slf4j
@Conditional({WorkgroupDatabaseCondition.class})
public class WorkgroupDatabaseSpringBeans {
    @PostConstruct
    public void postConstruct() {
        log.info("Workgroup Database Spring Beans initialized.");
    }
}
