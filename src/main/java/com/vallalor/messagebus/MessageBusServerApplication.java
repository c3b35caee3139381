/*
 * Starts the Spring Boot application over several scanned packages, with transaction management
 * and the instrumentation aspect on and the DataSource auto-configuration left out, then keeps the
 * main thread parked. When messagebus.platformType is ACTIVE_MQ it also defines a JMS connection
 * bean, which Spring closes when the context shuts down.
 */
package com.vallalor.messagebus;

import com.elverel.instrumentation.InstrumentationAspect;
import com.vallalor.messagebus.client.activemq.shared.util.ConnectionUtil;
import com.vallalor.messagebus.config.IConfiguration;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * MessageBusServerApplication Is The Main Class
 */
@EnableTransactionManagement
@Import(InstrumentationAspect.class)
@SpringBootApplication(scanBasePackages = {"com.vallalor.messagebus", "com.vallalor.grpc", "com.vallalor.microservices.context", "com.vallalor.siteisolation"}, exclude = { DataSourceAutoConfiguration.class })
public class MessageBusServerApplication {
    public static void main(String[] args) throws InterruptedException {
        SpringApplication.run(MessageBusServerApplication.class, args);
        // The loop stops main from returning. Thread.sleep only comes back after the full time has
        // elapsed, so the loop repeats it, and an InterruptedException leaves main through its
        // throws clause.
        while (true) {
            Thread.sleep(Long.MAX_VALUE);
        }
    }

    /**
     * A connection to the broker of activemqserver.hosts, held while the service runs: through the
     * vm transport it starts the embedded broker and its TCP listener with the service.
     */
    @Bean(destroyMethod = "close")
    @ConditionalOnProperty(name = "messagebus.platformType", havingValue = "ACTIVE_MQ")
    public Connection brokerConnection(IConfiguration configuration) throws JMSException {
        // Runs before getConnectionFactory so that the factory is taken only after the settings
        // from this configuration are applied.
        ConnectionUtil.initializeConnection(configuration);
        Connection connection = ConnectionUtil.getConnectionFactory().createConnection();
        // Under JMS a connection delivers no messages until start is called.
        connection.start();
        return connection;
    }
}
