package com.vallalor.loom.rest.desktop.spring;

import com.vallalor.loom.rest.spring.DesktopCondition;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/** Matches in the desktop application when it was given an access token (ACCESS_TOKEN) to check. */
public class TokenAuthEnabledCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        String accessToken = context.getEnvironment().getProperty("ACCESS_TOKEN");
        return new DesktopCondition().matches(context, metadata) && accessToken != null && !accessToken.isEmpty();
    }
}
