package com.vallalor.messagebus;

import com.elverel.instrumentation.InstrumentationAspect;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * MessageBusServerApplication Is The Main Class
 */
@EnableTransactionManagement
@Import(InstrumentationAspect.class)
@SpringBootApplication(scanBasePackages = {"com.vallalor.messagebus", "com.vallalor.grpc", "com.vallalor.microservices.context", "com.vallalor.siteisolation"}, exclude = { DataSourceAutoConfiguration.class })
public class MessageBusServerApplication {
    // After the context starts, the main thread sleeps indefinitely so the process stays up. An
    // interrupt ends main through InterruptedException.
    public static void main(String[] args) throws InterruptedException {
        SpringApplication.run(MessageBusServerApplication.class, args);
        while (true) {
            Thread.sleep(Long.MAX_VALUE);
        }
    }
}
