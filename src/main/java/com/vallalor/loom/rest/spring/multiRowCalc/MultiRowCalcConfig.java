/*
 * Publishes a singleton bean that maps the MultiRowCalc node classes from two file-format packages
 * to compiler factories, so both formats compile through MultiRowCalcCompiler.
 */
package com.vallalor.loom.rest.spring.multiRowCalc;

import com.vallalor.loom.doc.fileformat.v2020_1_3.MultiRowCalc;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.operations.MultiRowCalcCompiler;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class MultiRowCalcConfig {
    @Bean
    @Scope("singleton")
    public Map<Class<?>, NodeCompilerFactory> multiRowCalcFactory() {
        // Map.of returns an immutable map and rejects duplicate keys, so the two classes must stay
        // distinct.
        return Map.of(MultiRowCalc.class, MultiRowCalcCompiler.factory(),
                      com.vallalor.loom.doc.fileformat.v2021_4_1.MultiRowCalc.class, MultiRowCalcCompiler.factory());
    }
}
