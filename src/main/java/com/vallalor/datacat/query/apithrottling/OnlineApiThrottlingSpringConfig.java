package com.vallalor.datacat.query.apithrottling;

import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.elverel.tokenbucket.spring.TokenBucketSpringConfig;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

/**
 * Configure spring to create infrastructure needed for api throttling.
 */
@Configuration
@ComponentScan(basePackageClasses = TokenBucketSpringConfig.class)//required to wire OnlineApiThrottlingChecker
@Conditional(OnlineEnvironmentCondition.class)//include only when deploying in online environment
public class OnlineApiThrottlingSpringConfig {
}
