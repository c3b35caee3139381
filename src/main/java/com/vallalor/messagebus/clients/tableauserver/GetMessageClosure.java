/*
 * Lets the instrumentation aspect proceed into MessageBusClient.getMessageBody. run reads the
 * client, subscription and join point from the state array in that order, ignores its args and
 * returns the fetched message, which may be null.
 */
package com.vallalor.messagebus.clients.tableauserver;

import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.models.Subscription;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class GetMessageClosure extends AroundClosure {
    public GetMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        Message returnValue = MessageBusClient.getMessageBody((MessageBusClient)state[0], (Subscription)state[1], (JoinPoint)state[2]);
        return returnValue;
    }
}
