/*
 * AspectJ around-closure for deleting the lenses of a project. It reads all inputs from stored
 * state and boxes the int result.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteLensesByProjectIdStateClosure extends AroundClosure {

    public DeleteLensesByProjectIdStateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Args is ignored, and slots 0 to 3 hold the service, the user, the int and the join point
        // before intObject boxes the return.
        return Conversions.intObject(LensService.deleteLensesByProjectId_aroundBody6((LensService) state[0], (IAuthenticatedUser) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]));
    }
}
