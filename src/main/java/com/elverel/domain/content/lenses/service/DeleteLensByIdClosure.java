/*
 * AspectJ around-closure for deleting one lens by id. It calls deleteLensById_aroundBody8 and
 * always returns null.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteLensByIdClosure extends AroundClosure {

    public DeleteLensByIdClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The service comes from args[0], the user from state[1], the unboxed int from state[2]
        // and the join point from state[3].
        LensService.deleteLensById_aroundBody8((LensService) args[0], (IAuthenticatedUser) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
