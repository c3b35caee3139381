package com.vallalor.loom.rest.vizportal;

import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;

/**
 * This class is responsible for creating an instance of {@link VizportalAdaptor} which is the gateway to Vizportal APIs.
 *
 * The VizportalAdaptor is created in one of two ways,
 * 1. Re-use a single instance (as described here in {@link SingleTenantVizportalAdaptorFactory#create()})
 * 2. Create a fresh instance as described in {@link MultiTenantVizportalAdaptorFactory#create()}
 */
public interface VizportalAdaptorFactory {
    /**
     * The single-tenant factory returns its shared instance and never throws. The multi-tenant
     * factory builds a new adaptor per call.
     */
    VizportalAdaptor create() throws VizportalApiException;
}
