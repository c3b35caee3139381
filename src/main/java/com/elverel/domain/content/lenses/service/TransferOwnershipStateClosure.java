/*
 * AspectJ around-closure for transferring lens ownership. It reads every input from stored state
 * and always returns null.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferOwnershipStateClosure extends AroundClosure {

    public TransferOwnershipStateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Args is ignored. Slot 0 is the service, slot 1 the user, slots 2 and 3 are unboxed ints,
        // and slot 4 is the join point.
        LensService.transferOwnership_aroundBody32((LensService) state[0], (IAuthenticatedUser) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
