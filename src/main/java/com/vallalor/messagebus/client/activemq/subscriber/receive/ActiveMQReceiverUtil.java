package com.vallalor.messagebus.client.activemq.subscriber.receive;

import java.security.InvalidParameterException;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains helper methods for Dead Letter Queue
 */
class ActiveMQReceiverUtil {

    /**
     * Separator to form the DLQ Name
     */
    static final String SEPARATOR = ".";
    /**
     * A prefix to form the DLQ Name
     */
    static final String DLQ_PREFIX = "DLQ";

    private static String withDLQPrefix(String anyString) {
        if (StringUtils.isBlank(anyString)) {
            throw new InvalidParameterException("String provided is blank");
        }

        // For example, source queue "orders" gives the dead letter queue "DLQ.orders".
        return DLQ_PREFIX + SEPARATOR + anyString;
    }

    /**
     * Returns the DLQ associated with a MQ
     *
     * @param sourceQueueName the MQ Name
     * @return the DLQ Name
     */
    static String getDLQName(String sourceQueueName) {
        // Blank names are rejected here, so the check in withDLQPrefix never fails on this path.
        if (StringUtils.isBlank(sourceQueueName)) {
            throw new InvalidParameterException("Parameter 'sourceQueueName' is blank");
        }

        return withDLQPrefix(sourceQueueName);
    }

}
