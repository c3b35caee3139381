/*
 * AspectJ around-closure for deleting all lenses of a datasource. It calls
 * deleteAllLensesOfTheDatasource_aroundBody0 and always returns null.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteAllLensesOfTheDatasourceClosure extends AroundClosure {

    public DeleteAllLensesOfTheDatasourceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The service comes from args[0] and the user from state[1]. State[2] is unboxed with
        // Conversions.intValue, and the join point is state[3].
        LensService.deleteAllLensesOfTheDatasource_aroundBody0((LensService) args[0], (IAuthenticatedUser) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
