/*
 * Contract taking WebhooksWorkParameters; reproduce also takes a QueueStrategy and returns a
 * boolean whose meaning is left to implementations.
 */
package com.vallalor.extensibility.webhooks.interfaces;

import com.vallalor.extensibility.webhooks.QueueStrategy;
import com.vallalor.extensibility.webhooks.WebhooksWorkParameters;

public interface IWorkConsumer {
    void produce(final WebhooksWorkParameters resettingWorkParameters);
    boolean reproduce(final WebhooksWorkParameters resettingWorkParameters, final QueueStrategy strategy);
}
