/*
 * Carries a deleteMessage call's client, subscription, message id and join point, in that order,
 * and when run passes them to MessageBusClient.deleteMessageBody and returns null.
 */
package com.vallalor.messagebus.clients.tableauserver;

import com.vallalor.messagebus.client.subscriber.models.Subscription;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class DeleteMessageClosure extends AroundClosure {
    public DeleteMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        MessageBusClient.deleteMessageBody((MessageBusClient)state[0], (Subscription)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
