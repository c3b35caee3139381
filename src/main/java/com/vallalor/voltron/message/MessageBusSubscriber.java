/*
 * Registers subscriptions with the message bus once the object is built. doSubscribe runs after
 * construction, skips disabled entries and subscribes each enabled one as many times as its
 * replica count.
 */
package com.vallalor.voltron.message;

import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subscribes each enabled subscription with the Message Bus, once per replica.
 */
public class MessageBusSubscriber
{
    private static Logger logger = LoggerFactory.getLogger( MessageBusSubscriber.class );

    private Iterable<ReplicatedSubscription> subscriptions;

    public MessageBusSubscriber(Iterable<ReplicatedSubscription> subscriptions)
    {
        this.subscriptions = subscriptions;
    }

    @PostConstruct
    public void doSubscribe()
    {
        // The client is looked up by this class's name and reused for every subscription in the
        // loop.
        MessageBusClient mbClient = MessageBusClient.getInstance( MessageBusSubscriber.class.getName() );

        for( ReplicatedSubscription subscription : subscriptions )
        {
            if(!subscription.isEnabled())
            {
                logger.info("Skipping (not enabled) " + subscription);
                continue;
            }

            logger.info("Subscribing " + subscription);
            // Each pass makes a separate subscribe call with a new ScalingGroup of the same name,
            // so a replica count of 3 gives three calls and a count of zero or less gives none.
            for( int i = 0; i < subscription.getReplicas(); i++)
            {
                ScalingGroup scalingGroup = new ScalingGroup( subscription.getScalingGroupName() );
                mbClient.subscribe( subscription.getTopicName(), scalingGroup, subscription.getSubscriber() );
            }
        }
    }
}
