package com.vallalor.extensions.referencedextensions;

// Simple marker class to enable package scanning for spring annotations
public class ReferencedExtensionsMarker
{
}
