/*
 * BinSelector subtype with no fields, tagged BinAllColumns in JSON; INSTANCE gives one shared
 * object.
 */
package com.vallalor.loom.rest.api.binStrategy;

public class BinAllColumns extends BinSelector {

    public static final BinAllColumns INSTANCE = new BinAllColumns();
}
