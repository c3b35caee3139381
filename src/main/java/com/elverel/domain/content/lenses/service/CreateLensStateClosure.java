/*
 * AspectJ around-closure for creating a lens. Unlike the args-based variant, it reads everything
 * from its stored state.
 */
package com.elverel.domain.content.lenses.service;

import com.vallalor.nlp.lens.monolithservice.CreateLensRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateLensStateClosure extends AroundClosure {

    public CreateLensStateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Args is ignored, and the LensService, request and join point come from state slots 0, 1
        // and 2.
        return LensService.createLens_aroundBody24((LensService) state[0], (CreateLensRequest) state[1], (JoinPoint) state[2]);
    }
}
