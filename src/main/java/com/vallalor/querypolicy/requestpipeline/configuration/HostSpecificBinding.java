/*
 * Marker interface for binding classes. Its nested For annotation must sit on each binding class
 * itself and names the controller. The binding's DispatchTargetFor methods are matched to that
 * controller's public methods by name and parameter types.
 */
package com.vallalor.querypolicy.requestpipeline.configuration;

import com.vallalor.querypolicy.requestpipeline.application.ApplicationController;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface HostSpecificBinding {

    /**
     * Indicates the binding is associated to a particular controller.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Inherited
    @Target({ElementType.TYPE})
    @interface For {

        Class<? extends ApplicationController> controller();
    }
}
