/*
 * Holds an ordered chain of mappers, as built by the graph's path search, and feeds a
 * representation through them so each mapper's output becomes the next one's input.
 */
package com.vallalor.representation.compatibility;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import org.springframework.http.converter.HttpMessageConversionException;

/*
 * A chain of mappers applied in order; an empty chain returns the representation unchanged.
 */
public class CompatibilityPath {
    private List<MapperInfo> path;

    public CompatibilityPath(List<MapperInfo> path) {
        this.path = path;
    }

    public static CompatibilityPath noop() {
        return new CompatibilityPath(Collections.emptyList());
    }

    public int size() {
        return path.size();
    }

    public MapperInfo get(int index) {
        return path.get(index);
    }

    @SuppressWarnings("unchecked")
    public <I, O> O traverse(I representation) {
        for (final MapperInfo mapper : path) {
            try {
                // The result replaces the input, so a chain A->B, B->C turns an A into a C; an
                // empty chain leaves the input unchanged.
                representation = mapper.map(representation);
            } catch (InvocationTargetException | IllegalAccessException e) {
                throw new HttpMessageConversionException("Compatibility path failed", e);
            }
        }
        // This cast is unchecked, so a wrong O fails only where the caller assigns the result.
        return (O) representation;
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
