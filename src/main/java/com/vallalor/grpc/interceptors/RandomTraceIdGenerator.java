package com.vallalor.grpc.interceptors;

import com.vallalor.grpc.interceptors.logging.IRequestTraceIdGenerator;

import java.security.SecureRandom;
import java.util.Base64;

import org.springframework.stereotype.Component;

/**
 * Implementation of {@link com.vallalor.grpc.interceptors.logging.IRequestTraceIdGenerator} that generates
 * ids using random bytes from {@link java.security.SecureRandom}.
 */
@Component
public class RandomTraceIdGenerator implements IRequestTraceIdGenerator {

    /**
     * One generator per thread avoids contention on a shared SecureRandom.
     */
    private static final ThreadLocal<SecureRandom> THREAD_LOCAL_RANDOM =
            ThreadLocal.withInitial(SecureRandom::new);

    @Override
    public String generateId() {
        byte[] traceIdBytes = new byte[12]; // Use 96-bit (12 bytes) to prevent padding when base64url encoded.
        THREAD_LOCAL_RANDOM.get().nextBytes(traceIdBytes);
        // 12 bytes encode to exactly 16 characters, using - and _ rather than + and /.
        return Base64.getUrlEncoder().encodeToString(traceIdBytes);
    }
}
