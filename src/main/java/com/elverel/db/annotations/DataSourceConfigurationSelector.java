/*
 * Turns the attributes of ImportDataSourceConfiguration on the importing class into the
 * configuration class names that Spring imports. DataSourceConfiguration is always included;
 * HIBERNATE_AND_TX adds JPAConfiguration and exactly one of the two nested transaction
 * configurations.
 */
package com.elverel.db.annotations;

import com.elverel.db.datasource.config.DataSourceConfiguration;
import com.elverel.db.jpa.config.JPAConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.util.ClassUtils;

/**
 * Picks the configurations {@link ImportDataSourceConfiguration} asks for.
 */
class DataSourceConfigurationSelector implements ImportSelector {
    private static final String ASPECTJ_TX_ASPECT = "org.springframework.transaction.aspectj.AnnotationTransactionAspect";

    @Override
    public String[] selectImports(AnnotationMetadata metadata) {
        // This is null when the importing class has no such annotation. Features then stays empty
        // and the branch that reads txAdviceMode is skipped, so the null is never dereferenced.
        Map<String, Object> attributes = metadata.getAnnotationAttributes(ImportDataSourceConfiguration.class.getName());
        List<String> imports = new ArrayList<>();
        imports.add(DataSourceConfiguration.class.getName());
        Features[] features = attributes == null ? new Features[0] : (Features[]) attributes.get("features");
        if (Arrays.asList(features).contains(Features.HIBERNATE_AND_TX)) {
            imports.add(JPAConfiguration.class.getName());
            // Falls back to proxy mode when ASPECTJ is asked for but the aspect class is absent
            // from this class loader; for example, txAdviceMode=ASPECTJ without spring-aspects
            // yields ProxyTransactions.
            boolean aspectj = attributes.get("txAdviceMode") == AdviceMode.ASPECTJ
                    && ClassUtils.isPresent(ASPECTJ_TX_ASPECT, getClass().getClassLoader());
            imports.add(aspectj ? AspectJTransactions.class.getName() : ProxyTransactions.class.getName());
        }
        return imports.toArray(new String[0]);
    }

    @Configuration(proxyBeanMethods = false)
    @EnableTransactionManagement(mode = AdviceMode.PROXY)
    static class ProxyTransactions {
    }

    @Configuration(proxyBeanMethods = false)
    @EnableTransactionManagement(mode = AdviceMode.ASPECTJ)
    static class AspectJTransactions {
    }
}
