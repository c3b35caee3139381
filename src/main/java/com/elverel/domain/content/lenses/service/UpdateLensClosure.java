/*
 * AspectJ around-closure for updating a lens. It calls updateLens_aroundBody26 and returns the
 * result.
 */
package com.elverel.domain.content.lenses.service;

import com.vallalor.nlp.lens.monolithservice.UpdateLensRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateLensClosure extends AroundClosure {

    public UpdateLensClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The LensService comes from args[0], and the request and join point come from state slots
        // 1 and 2.
        return LensService.updateLens_aroundBody26((LensService) args[0], (UpdateLensRequest) state[1], (JoinPoint) state[2]);
    }
}
