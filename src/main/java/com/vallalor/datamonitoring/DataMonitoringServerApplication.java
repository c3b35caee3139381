/*
 * Boots the data monitoring service as a Spring Boot application and exposes one gRPC server bean
 * hosting the monitored sheet, view data available, data and insight services. Component scanning
 * covers the service's own package plus the shared gRPC, microservices and automated insights
 * packages. The JDBC data source and Flyway auto-configurations are excluded, so Spring sets up no
 * database or migrations by itself.
 */
package com.vallalor.datamonitoring;

import com.vallalor.datamonitoring.data.grpc.DataGrpcServiceV1;
import com.vallalor.datamonitoring.insight.grpc.InsightGrpcServiceV2;
import com.vallalor.datamonitoring.insight.grpc.ViewDataAvailableServiceV1;
import com.vallalor.datamonitoring.monitor.grpc.MonitoredSheetServiceV1;
import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.Server;

import java.io.IOException;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.flyway.FlywayAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * The data monitoring service: its monitored sheet, view data available, data and insight gRPC services
 * on the data_monitoring_service port (settings: datamonitoring.properties).
 */
@SpringBootApplication(scanBasePackages = {
        "com.vallalor.datamonitoring",
        "com.vallalor.grpc",
        "com.vallalor.microservices",
        "com.elverel.automatedinsights",
        }, exclude = {DataSourceAutoConfiguration.class, FlywayAutoConfiguration.class})
public class DataMonitoringServerApplication {
    // The name the server factory builds the gRPC server under.
    public static final String SERVICE_NAME = "data_monitoring_service";

    public static void main(final String[] args) {
        SpringApplication.run(DataMonitoringServerApplication.class, args);
    }

    // Spring calls shutdownNow on the server when the context closes, which stops it without
    // waiting for calls in flight.
    @Bean(destroyMethod = "shutdownNow")
    public Server dataMonitoringGrpcServer(GrpcServerFactory serverFactory, MonitoredSheetServiceV1 monitoredSheets,
                                           ViewDataAvailableServiceV1 viewDataAvailable, DataGrpcServiceV1 data,
                                           InsightGrpcServiceV2 insights) throws IOException {
        // start() runs before the bean is returned, so the server is already listening once the
        // context is up. A bind failure surfaces as the IOException and fails startup.
        return serverFactory.buildGrpcServer(SERVICE_NAME, monitoredSheets, viewDataAvailable, data, insights).start();
    }
}
