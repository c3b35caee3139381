/*
 * Spring condition that holds when the graphletingestor.usePostgresForLeaderElector property is
 * true or unset and Sqlg is not enabled in the environment.
 */
package com.vallalor.datacat.eventing.configuration;

import com.vallalor.datacat.commons.db.GraphSpringBeans;

import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.ConfigurationCondition;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class WorkgroupDatabaseCondition implements ConfigurationCondition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // defaults to postgres when the property is unset
        boolean usePostgresForLeaderElector = context.getEnvironment().getProperty("graphletingestor.usePostgresForLeaderElector", Boolean.class, true);
        return usePostgresForLeaderElector && !GraphSpringBeans.isSqlgEnabled(context.getEnvironment());
    }

    @Override
    public ConfigurationPhase getConfigurationPhase() {
        // Evaluated while configuration classes are parsed, so a false result skips the annotated
        // configuration class entirely.
        return ConfigurationPhase.PARSE_CONFIGURATION;
    }
}
