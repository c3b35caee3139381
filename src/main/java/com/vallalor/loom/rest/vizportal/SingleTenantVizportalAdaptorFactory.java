/*
 * Hands out one VizportalAdaptor that every factory instance in the process shares, created lazily
 * on the first create call. Each factory constructor passes the perf refactor flag to
 * VizportalAdaptor through a static setter.
 */
package com.vallalor.loom.rest.vizportal;

import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.vizportal.VizportalAdaptor;

public class SingleTenantVizportalAdaptorFactory implements VizportalAdaptorFactory {
    private static VizportalAdaptor INSTANCE;

    private final PrepAppContext appContext;

    public SingleTenantVizportalAdaptorFactory(PrepAppContext appContext, boolean perfRefactorFlag) {
        this.appContext = appContext;
        VizportalAdaptor.setPerfRefactorFlagEnabled(perfRefactorFlag);
    }

    @Override
    public VizportalAdaptor create() {
        return SingleTenantVizportalAdaptorFactory.getInstance();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    private static synchronized VizportalAdaptor getInstance() {
        if (SingleTenantVizportalAdaptorFactory.INSTANCE == null) {
            SingleTenantVizportalAdaptorFactory.INSTANCE = new VizportalAdaptor();
        }
        return SingleTenantVizportalAdaptorFactory.INSTANCE;
    }
}
