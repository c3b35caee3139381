/*
 * Holds one outgoing request, made of an endpoint and a rendered body, plus a mutable status that
 * starts as NEW unless one is given. Sending goes through an adapter, which sets the status.
 * Equality and hashing use only the endpoint and the body.
 */
package com.vallalor.extensibility.webhooks.domain.model;

import com.google.common.base.Objects;

import java.net.URL;

public class Delivery {

    private final URL m_endpoint;
    private final String m_body;
    private DeliveryStatus m_status;

    public Delivery(URL endpoint, String body) {
        this(endpoint, body, DeliveryStatus.NEW);
    }

    public Delivery(URL endpoint, String body, DeliveryStatus status) {
        m_endpoint = endpoint;
        m_body = body;
        m_status = status;
    }

    /**
     * The status becomes whatever the adapter returns. Any Exception the adapter throws is caught
     * and recorded as ERROR, so callers see the failure only through the status.
     */
    public void deliver(IDeliveryAdapter adapter) {
        try
        {
            m_status = adapter.send(this);
        }
        catch (Exception e)
        {
            m_status = DeliveryStatus.ERROR;
        }
    }

    public String getBody() {
        return m_body;
    }

    public String getUrlString() {
        return m_endpoint.toString();
    }

    public String getStatusString() {
        return m_status.toString();
    }


    @Override
    public int hashCode()
    {
        return Objects.hashCode(getSignificantProperties(this));
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof Delivery))
        {
            return false;
        }

        Delivery rhs = (Delivery) other;

        // Status is left out, so the same delivery compares equal before and after sending, and
        // hashCode uses the same two fields.
        return  m_body.equals(rhs.m_body) &&
                m_endpoint.equals(rhs.m_endpoint);
    }

    private Object[] getSignificantProperties(Delivery delivery)
    {
        return new Object[] {
                delivery.m_endpoint,
                delivery.m_body
        };
    }
}
