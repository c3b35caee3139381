package com.vallalor.loom.common.config;

import com.vallalor.loom.doc.fileformat.v2019_3_1.ChangeSemanticRole;
import com.vallalor.loom.doc.fileformat.v2019_3_1.PublishDataRole;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.operations.ChangeSemanticRoleCompiler;
import com.vallalor.loom.lang.operations.PublishDataRoleCompiler;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class CompilersConfig {

    @Bean
    @Scope(BeanDefinition.SCOPE_SINGLETON)
    public Map<Class<?>, NodeCompilerFactory> changeSemanticRoleCompilerFactories(VizportalAdaptorFactory adaptorFactory) {
        Map<Class<?>, NodeCompilerFactory> registrations = new HashMap<>();
        // Ignores the operation, helper, displayProps and ctx arguments; only the incoming
        // compiler and an adaptor requested at call time reach ChangeSemanticRoleCompiler.
        NodeCompilerFactory factory =
            (operation,
             incomingCompiler,
             helper,
             displayProps,
             ctx) ->
                new ChangeSemanticRoleCompiler(incomingCompiler, createAdaptor(adaptorFactory));
        // The same factory object is stored under each class key, so both operation classes get
        // compilers built the same way.
        registrations.put(ChangeSemanticRole.class, factory);
        // register for old version of ChangeSemanticRole operation since factory is same
        registrations.put(com.vallalor.loom.doc.fileformat.v2018_2_3.ChangeSemanticRole.class, factory);

        return registrations;
    }

    @Bean
    @Scope(BeanDefinition.SCOPE_SINGLETON)
    public Map<Class<?>, NodeCompilerFactory> publishDataRoleCompilerFactories(VizportalAdaptorFactory adaptorFactory) {
        Map<Class<?>, NodeCompilerFactory> registrations = new HashMap<>();
        // Unlike the semantic-role factory, this one passes displayProps and ctx through to the
        // compiler along with the incoming compiler and adaptor.
        NodeCompilerFactory factory =
            (operation,
             incomingCompiler,
             helper,
             displayProps,
             ctx) ->
                new PublishDataRoleCompiler(displayProps, incomingCompiler, createAdaptor(adaptorFactory), ctx);
        registrations.put(PublishDataRole.class, factory);

        return registrations;
    }

    /**
     * Runs each time a factory is invoked, not once when the bean is created, so an adaptor
     * failure surfaces at compile time rather than at startup.
     */
    private static VizportalAdaptor createAdaptor(VizportalAdaptorFactory adaptorFactory) {
        try {
            return adaptorFactory.create();
        } catch (VizportalApiException e) {
            // The checked VizportalApiException is rethrown unchecked, with the original kept as
            // the cause.
            throw new RuntimeException(e);
        }
    }
}
