/*
 * Sends one ping to an Elasticsearch server through a RestHighLevelClient and holds whether it
 * answered. The constructor is private, so the static ping method is the only way to get an
 * instance. That method sends at once, so every instance a caller sees has already pinged.
 */
package com.vallalor.voltron.datastore.elastic.index;

import com.vallalor.voltron.datastore.elastic.ElasticContentDataStore;

import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PingRequest
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ElasticContentDataStore.class);

    private RestHighLevelClient client;
    /**
     * Stays false when ping throws, so an exception reads as not heard back.
     */
    private boolean pingSuccessful = false;

    private PingRequest(RestHighLevelClient client)
    {
        this.client = client;
    }

    private PingRequest send()
    {
        try
        {
            pingSuccessful = client.ping(RequestOptions.DEFAULT);
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to ping elastic search server.", e);
        }

        // Runs for both a false reply and an exception; no retry happens here.
        if (!pingSuccessful)
        {
            LOGGER.warn("Could not reach elastic search server. Will retry.");
        }

        return this;
    }

    boolean didNotHearBackFromElastic()
    {
        return ! heardBackFromElastic();
    }

    private boolean heardBackFromElastic()
    {
        return pingSuccessful;
    }

    static PingRequest ping(RestHighLevelClient client)
    {
        return new PingRequest(client).send();
    }
}
