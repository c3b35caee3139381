/*
 * AspectJ around-closure for moving a lens. It calls moveLens_aroundBody14 and always returns
 * null.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MoveLensClosure extends AroundClosure {

    public MoveLensClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The service comes from args[0] and the user from state[1]. State[2] and state[3] are
        // each unboxed to int, and state[4] is the join point.
        LensService.moveLens_aroundBody14((LensService) args[0], (IAuthenticatedUser) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
