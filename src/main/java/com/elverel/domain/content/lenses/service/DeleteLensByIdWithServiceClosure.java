/*
 * AspectJ around-closure for deleting a lens by id. It uses a five-slot state and always returns
 * null.
 */
package com.elverel.domain.content.lenses.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeleteLensByIdWithServiceClosure extends AroundClosure {

    public DeleteLensByIdWithServiceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Args is ignored. State[0] and state[1] are both cast to LensService, then come the user,
        // an int unboxed from state[3] and the join point.
        LensService.deleteLensById_aroundBody12((LensService) state[0], (LensService) state[1], (IAuthenticatedUser) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);

        return null;
    }
}
