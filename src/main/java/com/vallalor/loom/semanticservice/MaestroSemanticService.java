package com.vallalor.loom.semanticservice;

import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.semantics.api.service.ISemanticsService;

/**
 * Data roles over a semantic service: a data role is a field concept, its domain values are the
 * field concept's value concepts.
 */
public class MaestroSemanticService implements IMaestroSemanticService {
    private final ISemanticsService semanticsService;
    private final VizportalAuthInfo authInfo;

    public MaestroSemanticService(ISemanticsService semanticsService, VizportalAuthInfo authInfo) {
        this.semanticsService = semanticsService;
        this.authInfo = authInfo;
    }

    public ISemanticsService getSemanticsService() {
        return semanticsService;
    }

    @Override
    public VizportalAuthInfo getAuthInfo() {
        return authInfo;
    }
}
