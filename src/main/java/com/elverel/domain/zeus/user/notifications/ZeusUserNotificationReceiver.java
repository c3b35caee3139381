/*
 * Turns each incoming message-bus message into a SiteUserChangeNotification and forwards it to
 * Zeus through a client built once in the constructor from three configuration values. The HTTP
 * status Zeus returns decides the outcome. OK is logged as a success. CONFLICT is logged as a
 * warning and returns normally. 500 and 502 raise RuntimeException, and any other status raises
 * IllegalArgumentException. A payload that cannot be parsed raises MessageParseException.
 */
package com.elverel.domain.zeus.user.notifications;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.sus.SiteUserChangeNotification;
import com.elverel.domain.online.services.IZeusClient;
import com.elverel.domain.online.services.IZeusClientFactory;
import com.elverel.messagebus.utils.MessageBusUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

/**
 * Sends a site user change notification to Zeus for processing.
 */
public class ZeusUserNotificationReceiver implements ISubscriber
{
    private final Logger m_logger = LoggerFactory.getLogger(ZeusUserNotificationReceiver.class);

    private final IZeusClient m_client;

    /**
     * Constructor.
     * @param clientFactory Creates a Zeus client.
     * @param appConfig AppConfig.
     */
    public ZeusUserNotificationReceiver(IZeusClientFactory clientFactory, IAppConfig appConfig)
    {
        final String saassrvBaseUrl = appConfig.getString("saasfulfillment.baseurl");
        final String serviceUser = appConfig.getString("saasfulfillment.serviceuser");
        final String servicePass = appConfig.getString("saasfulfillment.servicepassword");

        // The base URL and service credentials are read only here, so one client serves every
        // message and later configuration changes are not picked up.
        m_client = clientFactory.getZeusClient(saassrvBaseUrl, serviceUser, servicePass);
    }

    @Override
    public void onReceive(Message message)
    {
        SiteUserChangeNotification siteUserChange;

        try
        {
            // Extract the SiteUserChangeNotification payload.
            siteUserChange = MessageBusUtils.readMessagePayload(
                    message, SiteUserChangeNotification.class, SiteUserChangeNotification.parser());
        }
        catch (InvalidProtocolBufferException e)
        {
            // readMessagePayload first tries to unpack an envelope and then falls back to the raw
            // bytes, so this is reached only when the raw-bytes parse fails as well.
            throw new MessageParseException("SiteUserChangeNotification.parser failed", e);
        }

        // Make a REST API call to Zeus.
        final HttpStatus responseStatus = m_client.sendSiteUserNotification(siteUserChange);

        // Any status other than OK takes this branch and is always logged as a failure first, even
        // the CONFLICT case that does not throw.
        if (responseStatus != HttpStatus.OK)
        {
            // There was a problem processing the notification.

            m_logger.warn(
                    "Failed to process SiteUserChangeNotification for user: " +
                    siteUserChange.getServerSiteUserId());

            // Both 500 here and 502 below end onReceive with an unchecked exception carrying the
            // user id, rather than returning.
            if (responseStatus == HttpStatus.INTERNAL_SERVER_ERROR)
            {
                throw new RuntimeException(
                        "A run-time error when processing SiteUserChangeNotification for user: " +
                        siteUserChange.getServerSiteUserId());
            }
            else if (responseStatus == HttpStatus.BAD_GATEWAY)
            {
                throw new RuntimeException(
                        "A bad-gateway error when processing SiteUserChangeNotification for user: " +
                        siteUserChange.getServerSiteUserId());
            }
            else if (responseStatus == HttpStatus.CONFLICT)
            {
                // CONFLICT is read as the user already existing in Zeus, so no exception is thrown
                // and the message ends like a success.
                m_logger.warn("The user exists in Zeus: " + siteUserChange.getServerSiteUserId());
            }
            else
            {
                // This covers every remaining non-OK status, for example 400 or 404.
                throw new IllegalArgumentException(
                        "SiteUserChangeNotification is invalid for user: " +
                        siteUserChange.getServerSiteUserId());
            }
        }
        else
        {
            m_logger.info(
                    "Succeeded to process SiteUserChangeNotification for user: " +
                    siteUserChange.getServerSiteUserId());
        }
    }
}
