/*
 * Lets an object report whether it is flagged for removal.
 */
package com.vallalor.datacat.eventing.pipeline;

public interface IRemovable
{
    boolean isFlaggedForRemoval();
}
