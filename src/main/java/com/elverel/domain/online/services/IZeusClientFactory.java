package com.elverel.domain.online.services;

/**
 * Makes clients of the online fulfillment service (Zeus).
 */
public interface IZeusClientFactory {
    /**
     * @param baseUrl the service's address
     * @param serviceUser the server's account at the service
     * @param servicePassword its password
     */
    IZeusClient getZeusClient(String baseUrl, String serviceUser, String servicePassword);
}
