/*
 * An AspectJ around-closure for publishFlowWeb. It keeps the call's receiver, arguments and join
 * point in its state array, and when run it replays the call through publishFlowWeb_aroundBody10.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VizportalAdaptor$AjcClosure11 extends AroundClosure {
    public VizportalAdaptor$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The args passed to run are ignored and the state captured at construction is used. Slot
        // 10 holds a boxed boolean, which Conversions.booleanValue unboxes.
        return VizportalAdaptor.publishFlowWeb_aroundBody10((VizportalAdaptor) state[0], (String) state[1], (String) state[2], (MaestroDocument) state[3], (String) state[4], (String) state[5], (GetKeychainResultPresModel) state[6], (Map) state[7], (String) state[8], (String) state[9], Conversions.booleanValue(state[10]), (JoinPoint) state[11]);
    }
}
