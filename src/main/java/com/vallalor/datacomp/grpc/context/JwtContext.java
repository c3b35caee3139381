/*
 * Carries a JWT string between incoming gRPC headers, the gRPC Context and outgoing headers.
 * readFromHeaders copies the "JWT" header into a derived Context. The static get methods read it
 * back from a message's request context, a given Context or the current one. writeToHeaders copies
 * the current Context's value onto outgoing metadata.
 */
package com.vallalor.datacomp.grpc.context;

import com.google.protobuf.Message;
import com.vallalor.grpc.interceptors.context.IContextProvider;
import com.vallalor.grpc.interceptors.context.RequestContextLookup;

import io.grpc.Context;
import io.grpc.Metadata;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JwtContext implements IContextProvider {
    /**
     * The context key and the header key are separate objects that share the name "JWT".
     */
    private final static Context.Key<String> JWT_KEY = Context.key("JWT");

    private final static Metadata.Key<String> HEADER_KEY =
            Metadata.Key.of("JWT", Metadata.ASCII_STRING_MARSHALLER);

    private final static Logger LOGGER = LoggerFactory.getLogger(JwtContext.class);

    /**
     * Returns null when the lookup yields no context, because get(Context) treats null as absent.
     */
    public static String get(Message msg) {
        return get(RequestContextLookup.get(msg));
    }

    public static String get(Context ctx) {
        String token = null;
        if (ctx != null) {
            token = JWT_KEY.get(ctx);
        }
        return token;
    }

    public static String get() {
        return get(Context.current());
    }

    public static String get(Metadata metadata) {
        return metadata.get(HEADER_KEY);
    }

    /**
     * Returns a new Context and leaves the current one unchanged, so the caller must attach or run
     * within it for the value to be visible.
     */
    public static Context with(final String jwt) {
        return Context.current().withValue(JWT_KEY, jwt);
    }

    @Override
    public Context readFromHeaders(Metadata headers, Context originalContext) throws IOException {
        String jwt = headers.get(HEADER_KEY);
        // With no header, the original context is returned, so an earlier JWT value in it is kept.
        if (jwt != null) {
            return originalContext.withValue(JWT_KEY, jwt);
        }
        return originalContext;
    }

    @Override
    public void writeToHeaders(Metadata headers) {
        // Reads from Context.current(), so this only sees a JWT if the caller runs inside a
        // context built by with() or readFromHeaders.
        String jwt = JWT_KEY.get();
        if (jwt != null) {
            headers.put(HEADER_KEY, jwt);
        }
    }
}
