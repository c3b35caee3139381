/*
 * Wraps a pending unsubscribe call. When the aspect proceeds, run casts the client, subscription
 * and join point by position and calls MessageBusClient.unsubscribeBody.
 */
package com.vallalor.messagebus.clients.tableauserver;

import com.vallalor.messagebus.client.subscriber.models.Subscription;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class UnsubscribeClosure extends AroundClosure {
    public UnsubscribeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        MessageBusClient.unsubscribeBody((MessageBusClient)state[0], (Subscription)state[1], (JoinPoint)state[2]);
        return null;
    }
}
