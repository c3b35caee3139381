package com.vallalor.extensibility.webhooks.domain.model;

/**
 * A Delivery starts as NEW; deliver() replaces this with the adapter's result, or ERROR when the
 * adapter throws.
 */
public enum DeliveryStatus {
    NEW, // delivery created
    SCHEDULED, // waiting for resources
    IN_PROGRESS, // work is starting, maybe other instance of the service is working on it
    DONE, // work done
    ERROR // something bad happened
}
