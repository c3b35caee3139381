package com.vallalor.loom.vizportal;

/**
 * The adaptor of a server at the latest version, made per tenant: with the perf refactor flag on,
 * it fetches its auth info lazily.
 */
public class LatestVersionVizportalAdaptor extends VizportalAdaptor {

    public LatestVersionVizportalAdaptor(boolean useLazyAuthManager) {
        super(useLazyAuthManager);
    }
}
