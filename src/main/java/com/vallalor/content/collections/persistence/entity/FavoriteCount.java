package com.vallalor.content.collections.persistence.entity;

/**
 * How many favorites lists hold one content id.
 */
public class FavoriteCount
{
    public Integer id;
    public Long count;
}
