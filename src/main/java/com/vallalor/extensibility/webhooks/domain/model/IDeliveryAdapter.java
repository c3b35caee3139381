/*
 * Sends one delivery and reports the resulting status, which Delivery stores.
 */
package com.vallalor.extensibility.webhooks.domain.model;

public interface IDeliveryAdapter {
    DeliveryStatus send(Delivery delivery);
}
