package com.vallalor.contentexploration.client.data;

/**
 * A link of a content item to a related item.
 */
public class Link
{
    private String name;

    private String uri;

    private String type;

    public String getName()
    {
        return name;
    }

    public String getUri()
    {
        return uri;
    }

    public String getType()
    {
        return type;
    }
}
