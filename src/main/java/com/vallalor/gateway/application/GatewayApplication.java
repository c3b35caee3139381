/*
 * Boots the gateway as a Spring Boot application. It scans the gRPC client-building,
 * microservice-context and gateway packages, and loads a default property file plus two property
 * files whose locations come from the config.properties and connections.properties placeholders;
 * resources that are not found are ignored. It also exposes a shared Jackson ObjectMapper and
 * declares a ProxyCache bean.
 */
package com.vallalor.gateway.application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.gateway.cache.ProxyCache;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.PropertySource;

@SpringBootApplication
@ComponentScan(basePackages = {"com.vallalor.grpc", "com.vallalor.microservices.context", "com.vallalor.gateway"})
@PropertySource(value = {
    //default properties for quick dev
    "classpath:default.properties",
    //properties specifying where to look for other properties
    "${config.properties}",
    //properties mapping from gateway to client connection info
    "${connections.properties}"}, ignoreResourceNotFound = true)
public class GatewayApplication
{
	// One mapper shared by the whole process, handed out through getObjectMapper.
	private static final ObjectMapper S_OM = new ObjectMapper();;

    public static void main(String[] args) throws InterruptedException {
    	
    	SpringApplication.run(GatewayApplication.class, args);

        // Keeps the main thread alive after startup; if the sleep ever returns the loop sleeps
        // again, and only an interrupt ends main, with InterruptedException.
        while(true) {
    	    Thread.sleep(Long.MAX_VALUE);
        }
    }
    
    @Bean
    ProxyCache cache(){
      return new ProxyCache();
    }
    
    public static ObjectMapper getObjectMapper()
    {
        return S_OM;
    }

}
