/*
 * Owner identifiers; LtApprovedString factories attach one as devOwner and one as pmOwner.
 */
package com.vallalor.loom.common.telemetry;

public enum LtOwners {
    ABraunstein,
    BMerha,
    EHaynes,
    MDodson,
    MGoncalves,
    MHunter,
    MKaur,
    MKetama,
    Sahe,
    SOsborn,
    YShoukry,
    Wechen
}
