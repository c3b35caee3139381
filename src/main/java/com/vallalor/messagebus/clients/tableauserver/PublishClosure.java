package com.vallalor.messagebus.clients.tableauserver;

import com.google.protobuf.Any;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs publishBody with the arguments captured by MessageBusClient.publish. The state indexes must
 * match that array.
 */
public
class PublishClosure extends AroundClosure {
    public PublishClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        MessageBusClient.publishBody((MessageBusClient)state[0], (String)state[1], (Any)state[2], (JoinPoint)state[3]);
        return null;
    }
}
