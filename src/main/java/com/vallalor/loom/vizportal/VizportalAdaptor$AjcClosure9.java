/*
 * An AspectJ around-closure for publishFlow. Run reads the state array captured at construction,
 * casts its eleven slots in order (adaptor, three strings, tag array, keychain, connection map,
 * document, two strings, join point) and passes them to publishFlow_aroundBody8.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VizportalAdaptor$AjcClosure9 extends AroundClosure {
    public VizportalAdaptor$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return VizportalAdaptor.publishFlow_aroundBody8((VizportalAdaptor) state[0], (String) state[1], (String) state[2], (String) state[3], (String[]) state[4], (GetKeychainResultPresModel) state[5], (Map) state[6], (MaestroDocument) state[7], (String) state[8], (String) state[9], (JoinPoint) state[10]);
    }
}
