package com.vallalor.querypolicy.requestpipeline.application;

/**
 * A marker type for application controllers.
 */
public interface ApplicationController {
}
