/*
 * Contract with two methods, consume and reconsume, each returning WebhooksWorkParameters.
 */
package com.vallalor.extensibility.webhooks.interfaces;

import com.vallalor.extensibility.webhooks.WebhooksWorkParameters;

public interface IWorkProducer<T> {
    WebhooksWorkParameters consume();
    WebhooksWorkParameters reconsume();
}
