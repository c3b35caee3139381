package com.vallalor.voltron.session;

public enum InterceptorOptions {
    //attempt to authenticate endpoint only if it has an annotation (default)
    RequireAnnotation,
    //attempt to authenticate every endpoint
    AuthenticateWithoutAnnotation
}
