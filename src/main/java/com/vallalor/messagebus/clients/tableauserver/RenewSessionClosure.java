/*
 * Lets the instrumentation aspect proceed into a session renewal. run casts the client, session
 * timeout and join point from the state array, in that order, and calls
 * MessageBusClient.renewSessionBody.
 */
package com.vallalor.messagebus.clients.tableauserver;

import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class RenewSessionClosure extends AroundClosure {
    public RenewSessionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        MessageBusClient.renewSessionBody((MessageBusClient)state[0], (SessionTimeout)state[1], (JoinPoint)state[2]);
        return null;
    }
}
