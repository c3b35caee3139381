/*
 * Scans the classpath under com.vallalor for classes whose names contain OuterClass, Protobuf or
 * Grpc, so that JerseyConfig can turn them into proxy entries.
 */
package com.vallalor.gateway.rest.configuration;

import java.util.Set;
import java.util.regex.Pattern;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.RegexPatternTypeFilter;

public class DynamicServiceDiscovery {

  public Set<BeanDefinition> findClassesThatRepresentServiceProxies() {
    // False disables the default component-annotation filters, so the name pattern alone selects
    // classes.
    ClassPathScanningCandidateComponentProvider provider =
        new ClassPathScanningCandidateComponentProvider(false);
    // The pattern matches anywhere in the fully qualified name, so a name only has to contain one
    // of the three words.
    final String classesWeCareAbout = ".*(OuterClass|Protobuf|Grpc).*";
    provider.addIncludeFilter(
        new RegexPatternTypeFilter(
            Pattern.compile(classesWeCareAbout)
        )
    );
    // scanning all of com.vallalor
    return provider.findCandidateComponents("com.vallalor.*");
  }
}
