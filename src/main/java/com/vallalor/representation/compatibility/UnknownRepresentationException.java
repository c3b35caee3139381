package com.vallalor.representation.compatibility;

/*
 * Exception thrown when a representation class is not annotated by @Represents
 * and so not handle in our configuration map.
 */
public class UnknownRepresentationException extends Exception {
    public UnknownRepresentationException(Class<?> clazz) {
        super(clazz.getName() + " doesn't represent any known media type." +
                "Is it annoted with @Represents( ... )?");
    }
}
