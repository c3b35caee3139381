package com.vallalor.loom.lang.api.publishmodel;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** Where an output publishes to, when that is a server of another product (such as CRM Analytics). */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "publishToThirdPartyServerModelType"
)
public abstract class PublishToThirdPartyServerModel {
}
