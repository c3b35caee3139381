package com.elverel.sos;

/**
 * The outcome of cloning a stored folder (IAccess implementations that clone folders return it).
 */
public class CloneResult {
}
