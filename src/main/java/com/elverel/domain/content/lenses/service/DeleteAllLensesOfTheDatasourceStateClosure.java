/*
 * AspectJ around-closure for deleting all lenses of a datasource. It reads all inputs from stored
 * state and always returns null.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteAllLensesOfTheDatasourceStateClosure extends AroundClosure {

    public DeleteAllLensesOfTheDatasourceStateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Args is ignored. State[0] is the service, state[1] the user, state[2] an int unboxed by
        // Conversions.intValue, and state[3] the join point.
        LensService.deleteAllLensesOfTheDatasource_aroundBody2((LensService) state[0], (IAuthenticatedUser) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
