/*
 * An AspectJ around-closure for publishLiveDataSource. Run ignores its own argument, casts the
 * state array captured at construction slot by slot (adaptor, five strings, Boolean, keychain,
 * join point) and calls publishLiveDataSource_aroundBody14.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VizportalAdaptor$AjcClosure15 extends AroundClosure {
    public VizportalAdaptor$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return VizportalAdaptor.publishLiveDataSource_aroundBody14((VizportalAdaptor) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (Boolean) state[6], (GetKeychainResultPresModel) state[7], (JoinPoint) state[8]);
    }
}
