package com.vallalor.loom.lang.api.publishmodel;

/**
 * The body of a request an output sends to another product's server (such as CRM Analytics),
 * written as that server's JSON.
 */
public abstract class PublishToThirdPartyRequestModel {
}
