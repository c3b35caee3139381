/*
 * Defines subscription metric names and joins name segments with dots. For example,
 * join(SUBSCRIPTION_COUNT, "orders") gives "messagebus.subscription.orders".
 */
package com.vallalor.messagebus.clients.tableauserver.instrumentation;

import org.apache.commons.lang3.StringUtils;

public class Metrics
{
    public static final String SUBSCRIPTION_RETRY_COUNT = "messagebus.subscription.retry";
    public static final String SUBSCRIPTION_COUNT = "messagebus.subscription";

    public static String join(String ... args)
    {
        return StringUtils.join(args, ".");
    }
}
