/*
 * AspectJ around-closure for creating a lens. It calls createLens_aroundBody22 and returns the
 * result.
 */
package com.elverel.domain.content.lenses.service;

import com.vallalor.nlp.lens.monolithservice.CreateLensRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateLensClosure extends AroundClosure {

    public CreateLensClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The LensService comes from args[0], and the request and join point come from state slots
        // 1 and 2.
        return LensService.createLens_aroundBody22((LensService) args[0], (CreateLensRequest) state[1], (JoinPoint) state[2]);
    }
}
