/*
 * Scans the classpath of the given packages with the Reflections library for types carrying
 * ContentTypeDefinition and hands the matching interfaces to a new registration. Only interfaces
 * that extend ISearchableContent are kept; annotated classes and other interfaces are dropped
 * without notice.
 */
package com.vallalor.voltron.types.registration;

import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;
import org.reflections.scanners.TypeAnnotationsScanner;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;

/**
 * Builds a registration from every interface annotated with ContentTypeDefinition in the given
 * packages.
 */
public class ReflectionContentRegistrationFactory {
    private ReflectionContentRegistrationFactory() {
    }

    @SuppressWarnings("unchecked")
    public static IContentRegistration create(String... packageNames) {
        ConfigurationBuilder configuration = new ConfigurationBuilder()
                .setScanners(new TypeAnnotationsScanner(), new SubTypesScanner());
        for (String packageName : packageNames) {
            configuration.addUrls(ClasspathHelper.forPackage(packageName));
        }
        // Classpath entries for a package can cover more than that package. Inputs are kept only
        // when their resource path, in slash or dotted form, starts with one of the packages.
        configuration.filterInputsBy(name -> {
            for (String packageName : packageNames) {
                if (name.startsWith(packageName.replace('.', '/')) || name.startsWith(packageName)) {
                    return true;
                }
            }
            return false;
        });
        Set<Class<?>> definitions = new Reflections(configuration).getTypesAnnotatedWith(ContentTypeDefinition.class, true);

        List<Class<? extends ISearchableContent>> types = new ArrayList<>();
        for (Class<?> definition : definitions) {
            if (definition.isInterface() && ISearchableContent.class.isAssignableFrom(definition)) {
                types.add((Class<? extends ISearchableContent>) definition);
            }
        }
        // Scanning yields an unordered set. Sorting by fully qualified name keeps the registration
        // order, and so the order of getTypes, the same on every start.
        types.sort(Comparator.comparing(Class::getName));
        return new ReflectionContentRegistration(types);
    }
}
