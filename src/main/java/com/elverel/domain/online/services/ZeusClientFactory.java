/*
 * Builds clients that each turn one site user change into an authenticated JSON POST and map the
 * reply to a status. Every client made by one factory shares one HTTP client, while each keeps its
 * own address and credentials.
 */
package com.elverel.domain.online.services;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * Clients that post each site user change, as JSON, to {baseUrl}/siteusernotifications with the
 * server's account (basic authentication). A service that cannot be reached answers BAD_GATEWAY.
 */
@Component
public class ZeusClientFactory implements IZeusClientFactory {
    /**
     * Shared by every client this factory returns, since one HttpClient can send many requests.
     */
    private final HttpClient m_http = HttpClient.newHttpClient();

    @Override
    public IZeusClient getZeusClient(String baseUrl, String serviceUser, String servicePassword) {
        // Built once per client from user:password, encoded as UTF-8 then Base64, and reused on
        // each request.
        String authorization = "Basic " + Base64.getEncoder().encodeToString((serviceUser + ":" + servicePassword).getBytes(StandardCharsets.UTF_8));
        return siteUserChange -> {
            try {
                HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + "/siteusernotifications"))
                        .header("Authorization", authorization).header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(JsonFormat.printer().print(siteUserChange))).build();
                // The body is discarded and only the code counts; a code with no HttpStatus
                // constant makes valueOf throw IllegalArgumentException.
                return HttpStatus.valueOf(m_http.send(request, HttpResponse.BodyHandlers.discarding()).statusCode());
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            } catch (IOException e) {
                return HttpStatus.BAD_GATEWAY;
            } catch (InterruptedException e) {
                // Catching the exception cleared the interrupt flag, so it is set again for
                // callers.
                Thread.currentThread().interrupt();
                return HttpStatus.BAD_GATEWAY;
            }
        };
    }
}
