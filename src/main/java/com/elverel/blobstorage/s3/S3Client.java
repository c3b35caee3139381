package com.elverel.blobstorage.s3;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Puts, gets, deletes and looks up objects of the configured bucket over the S3 REST API
 * (path-style URLs, requests signed with AWS Signature Version 4, payload unsigned).
 */
public class S3Client {
    private static final DateTimeFormatter AMZ_DATE = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");
    private static final String UNSIGNED = "UNSIGNED-PAYLOAD";

    private final S3BlobStorageServiceConfig config;
    private final HttpClient http = HttpClient.newHttpClient();

    public S3Client(S3BlobStorageServiceConfig config) {
        this.config = config;
    }

    /** Sends one request for the object under key; the status and body as the store answers. */
    public HttpResponse<InputStream> send(String method, String key, HttpRequest.BodyPublisher body)
        throws IOException, InterruptedException {
        URI uri = URI.create(config.getEndpoint() + "/" + config.getBucket() + "/" + key);
        String amzDate = ZonedDateTime.now(ZoneOffset.UTC).format(AMZ_DATE);
        HttpRequest.Builder request = HttpRequest.newBuilder(uri)
            .method(method, body)
            .header("x-amz-date", amzDate)
            .header("x-amz-content-sha256", UNSIGNED)
            .header("Authorization", authorization(method, uri, amzDate));
        return http.send(request.build(), HttpResponse.BodyHandlers.ofInputStream());
    }

    private String authorization(String method, URI uri, String amzDate) {
        String date = amzDate.substring(0, 8);
        String host = uri.getPort() < 0 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
        String signedHeaders = "host;x-amz-content-sha256;x-amz-date";
        String canonical = method + "\n" + uri.getRawPath() + "\n\nhost:" + host
            + "\nx-amz-content-sha256:" + UNSIGNED + "\nx-amz-date:" + amzDate + "\n\n"
            + signedHeaders + "\n" + UNSIGNED;
        String scope = date + "/" + config.getRegion() + "/s3/aws4_request";
        try {
            String toSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                + hex(MessageDigest.getInstance("SHA-256").digest(canonical.getBytes(StandardCharsets.UTF_8)));
            byte[] key = ("AWS4" + config.getSecretAccessKey()).getBytes(StandardCharsets.UTF_8);
            for (String part : new String[] {date, config.getRegion(), "s3", "aws4_request"}) {
                key = hmac(key, part);
            }
            return "AWS4-HMAC-SHA256 Credential=" + config.getAccessKeyId() + "/" + scope
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + hex(hmac(key, toSign));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
