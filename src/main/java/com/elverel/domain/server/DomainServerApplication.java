package com.elverel.domain.server;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The server domain services: the content services of the server repository (sites, users,
 * projects, containers, ...) on one shared gRPC server, the service discovery server and the
 * licensing (activation) server.
 */
@SpringBootApplication(scanBasePackages = {"com.elverel.domain", "com.elverel.core.encryption", "com.elverel.licensingasaservice", "com.vallalor.discovery",
        "com.vallalor.extensions.monolith",
        "com.elverel.model.auditing", "com.elverel.core.search", "com.elverel.search",
        "com.vallalor.extensions.grpc.clients.queue",
        "com.vallalor.grpc", "com.vallalor.microservices.context", "com.elverel.datacatalogclient", "com.vallalor.siteisolation"})
public class DomainServerApplication {
    public static void main(String[] args) {
        SpringApplication.run(DomainServerApplication.class, args);
    }
}
