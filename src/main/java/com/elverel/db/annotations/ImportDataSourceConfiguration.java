package com.elverel.db.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Import;

/**
 * Sets up the repository data source from the {@link com.elverel.db.datasource.config.DataSourceOptions} bean and
 * the app configuration, and the given features over it. Needs beans of DataSourceOptions, IAppConfig and, for
 * {@link Features#HIBERNATE_AND_TX}, JPAOptions.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Import(DataSourceConfigurationSelector.class)
public @interface ImportDataSourceConfiguration {
    Features[] features() default {};

    /** How transactions are applied; ASPECTJ needs the spring-aspects weaver, without it PROXY is used. */
    AdviceMode txAdviceMode() default AdviceMode.PROXY;
}
