/*
 * Abstract base for the application controllers, declaring RequestResponseLoggerTargetActionFilter
 * through WithTargetActionFilters at scope level 0; the protected empty constructor leaves
 * instantiation to subclasses.
 */
package com.vallalor.querypolicy.application.controllers;

import com.vallalor.querypolicy.application.filters.RequestResponseLoggerTargetActionFilter;
import com.vallalor.querypolicy.requestpipeline.application.ApplicationController;
import com.vallalor.querypolicy.requestpipeline.application.FilterOfType;
import com.vallalor.querypolicy.requestpipeline.application.WithTargetActionFilters;

@WithTargetActionFilters({
    @FilterOfType(value = RequestResponseLoggerTargetActionFilter.class, scopeLevel = 0)
})
public abstract class ApplicationControllerBase implements ApplicationController
{
    protected ApplicationControllerBase()
    {
    }
}
