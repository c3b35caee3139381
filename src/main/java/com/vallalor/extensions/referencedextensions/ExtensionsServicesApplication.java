/*
 * Starts a Spring Boot context that scans the extensions, gRPC, microservices context and CMS
 * database config packages, with transaction management on and Boot's data source
 * auto-configuration switched off. It adds two beans: an application configuration object and the
 * list of JPA entity packages, which is built from marker classes. main starts the context and
 * then parks its own thread.
 */
package com.vallalor.extensions.referencedextensions;

import com.google.common.util.concurrent.Uninterruptibles;
import com.vallalor.cms.db.config.IScannedEntityPackageNames;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.extensions.referencedextensions.spring.SpringAppConfig;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * With DataSourceAutoConfiguration excluded, Boot does not build a data source from properties, so
 * any data source has to be declared as a bean. EntityScan limits JPA entities to the marker's
 * package and the packages below it, which include data.domain.
 */
@EnableTransactionManagement
@EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class})
@SpringBootApplication(scanBasePackages = {"com.vallalor.extensions", "com.vallalor.grpc",
        "com.vallalor.microservices.context", "com.vallalor.cms.db.config"})
@EntityScan(basePackageClasses = ReferencedExtensionsMarker.class)
public class ExtensionsServicesApplication
{
    public static void main(String[] args)
    {
        // run returns once the context has started, so main needs the sleep below to avoid
        // returning.
        SpringApplication.run(ExtensionsServicesApplication.class, args);

        // Block the main thread indefinitely so the process keeps running after startup
        Uninterruptibles.sleepUninterruptibly(Long.MAX_VALUE, TimeUnit.SECONDS);
    }

    @Bean
    public IAppConfig configuration()
    {
        return new SpringAppConfig();
    }

    // The package list is derived from marker classes, so moving a marker moves the scan with it.
    // For example, the one marker here yields a single entry,
    // "com.vallalor.extensions.referencedextensions".
    @Bean
    public IScannedEntityPackageNames scannedEntityPackageNames()
    {
        List<Class<?>> markers = Arrays.asList(ReferencedExtensionsMarker.class);

        List<String> packages = markers.stream()
                .map(x -> x.getPackage().getName())
                .collect(Collectors.toList());

        // The lambda is the interface's single method and returns the same list built above on
        // every call.
        return () -> packages;
    }
}
