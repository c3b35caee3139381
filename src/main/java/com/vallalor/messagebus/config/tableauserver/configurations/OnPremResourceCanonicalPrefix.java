/*
 * Supplies the fixed prefix tas-mb- used outside online and public deployments.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

class OnPremResourceCanonicalPrefix extends ResourceCanonicalPrefix {
    @Override
    String get() {
        return (withHyphen(TAS) + withHyphen(MB)).toLowerCase();
    }
}
