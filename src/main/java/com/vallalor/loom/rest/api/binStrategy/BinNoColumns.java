/*
 * BinSelector subtype with no fields, tagged BinNoColumns in JSON; INSTANCE gives one shared
 * object.
 */
package com.vallalor.loom.rest.api.binStrategy;

public class BinNoColumns extends BinSelector {
    public static final BinNoColumns INSTANCE = new BinNoColumns();
}
