/*
 * AspectJ around-closure for updating a lens. It reads everything from its stored state and
 * returns the body's result.
 */
package com.elverel.domain.content.lenses.service;

import com.vallalor.nlp.lens.monolithservice.UpdateLensRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateLensStateClosure extends AroundClosure {

    public UpdateLensStateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Args is ignored, and the LensService, request and join point come from state slots 0, 1
        // and 2.
        return LensService.updateLens_aroundBody28((LensService) state[0], (UpdateLensRequest) state[1], (JoinPoint) state[2]);
    }
}
