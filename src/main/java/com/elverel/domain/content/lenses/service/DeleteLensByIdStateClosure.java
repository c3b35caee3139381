/*
 * AspectJ around-closure for deleting one lens by id. It takes every input from stored state and
 * always returns null.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteLensByIdStateClosure extends AroundClosure {

    public DeleteLensByIdStateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Args is ignored, and slots 0 to 3 hold the service, the user, the boxed int and the join
        // point, in that order.
        LensService.deleteLensById_aroundBody10((LensService) state[0], (IAuthenticatedUser) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
