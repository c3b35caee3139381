/*
 * Copies the trace context active on the calling thread into an outgoing JAX-RS request as
 * headers, through the configured HTTP text propagator.
 */
package com.vallalor.maestro.vizportal;

import com.elverel.endeavour.client.Endeavour;

import io.grpc.Context;
import io.opentelemetry.context.propagation.HttpTextFormat;

import javax.ws.rs.client.Invocation;

public class TraceContextPropagator {
    public static void injectContext(Invocation.Builder requestBuilder) {
        final HttpTextFormat.Setter<Invocation.Builder> setter = new HttpTextFormat.Setter<Invocation.Builder>() {
            @Override
            public void set(final Invocation.Builder req, final String key, final String val) {
                req.header(key, val);
            }
        };

        // Context.current() is read at call time, so call this inside the scope of the span the
        // server should see.
        Endeavour.getPropagators().getHttpTextFormat().inject(Context.current(), requestBuilder, setter);
    }
}
