package com.vallalor.extensibility.webhooks.domain.repository;

import com.vallalor.extensibility.webhooks.domain.model.Delivery;
import com.vallalor.extensibility.webhooks.domain.model.DeliveryStatus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Lightweight Data Transfer Object for conveying Delivery accross systems boundaries.
 */
public final class DeliveryDto {
    private final String m_url;
    private final String m_body;
    private final String m_status;

    /**
     * Create a DeliveryDto object from the given values.
     * None of the values is validated until some consumer calls toDelivery().
     *
     * @param url  Destination enpoint for this delivery.
     * @param body Body of the delivery that will be executed against the given url.
     * @param status String describing the current status of this delivery.
     * @see #toDelivery()
     */
    public DeliveryDto(String url, String body, String status) {
        m_url = url;
        m_body = body;
        m_status = status;
    }

    /**
     * @param from Delivery object that will be used to construct a DeliveryDto.
     * @return DeliveryDto that encapsulates the given Delivery object.
     */
    public static DeliveryDto fromDelivery(Delivery from) {
        // Stores the URL and status as strings, so toDelivery() must parse them again to rebuild
        // the Delivery.
        return new DeliveryDto(from.getUrlString(), from.getBody(), from.getStatusString());
    }

    /**
     * Attempts to parse the values of this Dto into a more formal Delivery object.
     *
     * @return Delivery object.
     * @throws IllegalArgumentException when this Dto could not be parsed into a Delivery
     */
    public Delivery toDelivery() throws IllegalArgumentException {
        try {
            // Only a malformed URL is caught and rethrown here; an unknown status name is left to
            // DeliveryStatus.valueOf to report.
            URL url = new URL(m_url);
            DeliveryStatus status = DeliveryStatus.valueOf(m_status);
            return new Delivery(url, m_body, status);
        } catch (MalformedURLException ex) {
            // Wrapping keeps the MalformedURLException as the cause, so callers only need to
            // handle IllegalArgumentException.
            throw new IllegalArgumentException(ex);
        }
    }

    public String getUrl() { return m_url; }
    public String getBody() { return m_body; }
    public String getStatus() { return m_status; }
}
