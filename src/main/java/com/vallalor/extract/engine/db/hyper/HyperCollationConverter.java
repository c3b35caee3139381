/*
 * Translates collation ids into Hyper collation names with a single fixed lookup table. The table
 * is filled once in a static initializer and is only read afterwards, through translateCollation.
 * Any id not in the table, including null, falls back to defaultCollation. The class is abstract
 * and all its members are static, so callers use it without an instance.
 */
package com.vallalor.extract.engine.db.hyper;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility to convert collation from DataEngine to Hyper
 */
public abstract class HyperCollationConverter {
    // <DataEngine collation id, Hyper collation name>
    private static final Map<String, String> collationMap;
    static {
        // A plain HashMap is enough here because it is filled completely during class
        // initialization, and that finishes before any translateCollation call can read it.
        collationMap = new HashMap<>();

        collationMap.put("LAR_RSA", "ar");

        // The suffixes follow a pattern that recurs in the groups below: the bare id gives the
        // base name, _S2 gives the _CI name and _S1 gives the _CI_AI name. For example, LCS_RCZ_S1
        // gives cs_CI_AI.
        collationMap.put("LCS_RCZ", "cs");
        collationMap.put("LCS_RCZ_S2", "cs_CI");
        collationMap.put("LCS_RCZ_S1", "cs_CI_AI");

        collationMap.put("LDA_RDK", "da");

        collationMap.put("LDE_RDE", "de");

        collationMap.put("LEL_RGR", "el");

        collationMap.put("LEN_RGB", "en_GB");
        collationMap.put("LEN_RUS", "en_US");
        collationMap.put("LEN_RUS_S2", "en_US_CI");

        collationMap.put("LES_RES", "es");
        collationMap.put("LES_RES_S1", "es_CI_AI");

        collationMap.put("LET_REE", "et");

        collationMap.put("LFI_RFI", "fi");

        collationMap.put("LFR_RFR", "fr_FR");
        collationMap.put("LFR_RCA", "fr_CA");
        collationMap.put("LFR_RFR_S2", "fr_FR_CI");
        collationMap.put("LFR_RFR_S1", "fr_FR_CI_AI");

        collationMap.put("LHE_RIL", "he");

        collationMap.put("LHU_RHU", "hu");

        collationMap.put("LIS_RIS", "is");

        collationMap.put("LIT_RIT", "it");

        // Several ids map to the same Hyper name: LJA, LJA_RJP and LJA_S3 all give "ja". The
        // original id therefore cannot be recovered from the result.
        collationMap.put("LJA", "ja");
        collationMap.put("LJA_RJP", "ja");
        collationMap.put("LJA_S2", "ja_CI");
        collationMap.put("LJA_S3", "ja");
        collationMap.put("LJA_RJP_S2", "ja_CI");
        // The ids with the HO_ prefix map to the ja_JIS names, which keeps them separate from the
        // plain ja results above.
        collationMap.put("HO_LJA", "ja_JIS");
        collationMap.put("HO_LJA_RJP", "ja_JIS");
        collationMap.put("HO_LJA_S2", "ja_JIS_CI");
        collationMap.put("HO_LJA_RJP_S2", "ja_JIS_CI");

        collationMap.put("LKO_RKR", "ko");

        collationMap.put("LLT_RLT", "lt");

        collationMap.put("LLV_RLV", "lv");

        collationMap.put("LNL_RNL", "nl_NL");

        collationMap.put("LNB_RNO", "nb_NO");

        collationMap.put("LPL_RPL", "pl");

        collationMap.put("LPT_RBR", "pt_BR");
        collationMap.put("LPT_RBR_S2", "pt_BR_CI");
        collationMap.put("LPT_RBR_S1", "pt_BR_CI_AI");
        collationMap.put("LPT_RPT", "pt_PT");
        collationMap.put("LPT_RPT_S2", "pt_PT_CI");
        collationMap.put("LPT_RPT_S1", "pt_PT_CI_AI");

        collationMap.put("LROOT", "root");
        collationMap.put("LROOT_S2", "root_CI");
        collationMap.put("LROOT_S1", "root_CI_AI");

        collationMap.put("LRU_RRU", "ru");

        collationMap.put("LSL_RSI", "sl");

        collationMap.put("LSV_RFI", "sv_FI");
        collationMap.put("LSV_RSE", "sv_SE");

        collationMap.put("LTR_RTR", "tr");

        collationMap.put("LUK_RUA", "uk");

        collationMap.put("LVI_RVN", "vi");

        collationMap.put("LZH_RCN", "zh_Hans_CN");
        collationMap.put("LZH_RTW_ZHANT", "zh_Hant_TW");

        // This entry maps "binary" to itself, which is the same value as defaultCollation. An
        // explicit "binary" and an unknown id therefore return the same string.
        collationMap.put("binary", "binary");

        // The _WO ids return exactly what LEN_RUS_S2 and LEN_RUS return.
        collationMap.put("LEN_RUS_S2_WO", "en_US_CI");
        collationMap.put("LEN_RUS_WO", "en_US");

        //////////////////
        // Not supported in Hyper, mapping to equivalent or similar.
        //////////////////
        // LCS
        collationMap.put("LCS_S1", "cs_CI_AI");
        collationMap.put("LCS_S2", "cs_CI");

        // LEN
        collationMap.put("LEN", "en");
        // These ids carry no region, so they give the region-less en names, unlike LEN_RUS above,
        // which gives en_US.
        collationMap.put("LEN_S1", "en_CI_AI");
        collationMap.put("LEN_S2", "en_CI");
        collationMap.put("LEN_RAU", "en_AU");
        collationMap.put("LEN_RBZ", "en_BZ");
        collationMap.put("LEN_RCA", "en_CA");
        collationMap.put("LEN_RIE", "en_IE");
        collationMap.put("LEN_RIN", "en_IN");
        collationMap.put("LEN_RMY", "en_MY_icu58");
        collationMap.put("LEN_RNZ", "en_NZ");
        collationMap.put("LEN_RPH", "en_PH");
        collationMap.put("LEN_RSG", "en_SG");
        collationMap.put("LEN_RZA", "en_ZA");
        collationMap.put("LEN_RZW", "en_ZW");

        collationMap.put("LEN_RAU_S2", "en_AU_CI");
        collationMap.put("LEN_RBZ_S2", "en_BZ_CI");
        collationMap.put("LEN_RCA_S2", "en_CA_CI");
        collationMap.put("LEN_RGB_S2", "en_GB_CI");
        collationMap.put("LEN_RIE_S2", "en_IE_CI");
        collationMap.put("LEN_RIN_S2", "en_IN_CI");
        collationMap.put("LEN_RMY_S2", "en_MY_CI_icu58");
        collationMap.put("LEN_RNZ_S2", "en_NZ_CI");
        collationMap.put("LEN_RPH_S2", "en_PH_CI");
        collationMap.put("LEN_RSG_S2", "en_SG_CI");
        collationMap.put("LEN_RZA_S2", "en_ZA_CI");
        collationMap.put("LEN_RZW_S2", "en_ZW_CI");

        // Spanish rules
        collationMap.put("LES_S1", "es_CI_AI");
        collationMap.put("LES_S2", "es_CI");
        collationMap.put("LES_RAR_S2", "es_AR_CI");
        collationMap.put("LES_RBO_S2", "es_BO_CI");
        collationMap.put("LES_RBZ_S2", "es_CI_AI");
        collationMap.put("LES_RCR_S2", "es_CR_CI");
        collationMap.put("LES_REC_S2", "es_EC_CI");
        collationMap.put("LES_RCL_S2", "es_CL_CI");
        collationMap.put("LES_RCO_S2", "es_CO_CI");
        collationMap.put("LES_RDO_S2", "es_DO_CI");
        collationMap.put("LES_RGT_S2", "es_GT_CI");
        collationMap.put("LES_RPA_S2", "es_PA_CI");
        collationMap.put("LES_RPE_S2", "es_PE_CI");
        collationMap.put("LES_RPR_S2", "es_PR_CI");
        collationMap.put("LES_RHN_S2", "es_HN_CI");
        collationMap.put("LES_RNI_S2", "es_NI_CI");
        collationMap.put("LES_RPY_S2", "es_PY_CI");
        collationMap.put("LES_RSV_S2", "es_SV_CI");
        collationMap.put("LES_RUY_S2", "es_UY_CI");
        collationMap.put("LES_RVE_S2", "es_VE_CI");

        collationMap.put("LES_RES_S2", "es_ES_CI");
        collationMap.put("LES_RMX_S2", "es_MX_CI");

        // French rules
        collationMap.put("LFR_S1", "fr_CI_AI");
        collationMap.put("LFR_S2", "fr_CI");
        collationMap.put("LFR_RCH_S2", "fr_CH_CI");
        collationMap.put("LFR_RBE_S2", "fr_BE_CI");
        collationMap.put("LFR_RLU_S2", "fr_LU_CI");
        collationMap.put("LFR_RMC_S2", "fr_MC_CI");

        // Nynorsk
        collationMap.put("LNN", "nn");
        // LNN and LNN_RNO both give "nn", but LNN_RNO_S2 gives a name that includes NO.
        collationMap.put("LNN_RNO", "nn");
        collationMap.put("LNN_RNO_S2", "nn_NO_CI");

        // Portuguese rules
        collationMap.put("LPT_S2", "pt_CI");

        // Swedish rules
        collationMap.put("LSV", "sv");
        collationMap.put("LSV_S1", "sv_CI_AI");
        collationMap.put("LSV_S2", "sv_CI");
        // LSV_RSE was already put above with the same value. HashMap.put replaces the earlier
        // entry, so the lookup result and the map size stay the same.
        collationMap.put("LSV_RSE", "sv_SE");
        collationMap.put("LSV_RSE_S1", "sv_SE_CI_AI");
        collationMap.put("LSV_RSE_S2", "sv_SE_CI");

        // This entry makes LZH_RTW return the same name as LZH_RTW_ZHANT above, so both forms give
        // zh_Hant_TW.
        collationMap.put("LZH_RTW", "zh_Hant_TW");
        collationMap.put("LZH_RTW_S2", "zh_Hant_TW_CI");
        collationMap.put("LZH_RTW_S2_ZHANT", "zh_Hant_TW_CI");
        collationMap.put("LZH_ZHANT", "zh_Hant");
        collationMap.put("LZH_S1_ZHANT", "zh_Hant_CI_AI");
        collationMap.put("LZH_S2_ZHANT", "zh_Hant_CI");
        // Without _ZHANT, the RHK ids give zh_Hant names with no region. The _ZHANT forms below
        // give zh_Hant_HK names instead.
        collationMap.put("LZH_RHK", "zh_Hant");
        collationMap.put("LZH_RHK_S1", "zh_Hant_CI_AI");
        collationMap.put("LZH_RHK_S2", "zh_Hant_CI");
        collationMap.put("LZH_RHK_ZHANT", "zh_Hant_HK");
        collationMap.put("LZH_RHK_S1_ZHANT", "zh_Hant_HK_CI_AI");
        collationMap.put("LZH_RHK_S2_ZHANT", "zh_Hant_HK_CI");
        collationMap.put("LZH_RMO_ZHANT", "zh_Hant_MO");
        collationMap.put("LZH_RMO_S1_ZHANT", "zh_Hant_MO_CI_AI");
        collationMap.put("LZH_RMO_S2_ZHANT", "zh_Hant_MO_CI");
        // For RMO, the forms with and without _ZHANT give identical results.
        collationMap.put("LZH_RMO", "zh_Hant_MO");
        collationMap.put("LZH_RMO_S1", "zh_Hant_MO_CI_AI");
        collationMap.put("LZH_RMO_S2", "zh_Hant_MO_CI");
        collationMap.put("LZH_RSG_ZHANS", "zh_Hans_SG");
        collationMap.put("LZH_RSG", "zh_Hans_SG");

        // Chinese Simplified
        collationMap.put("LZH_ZHANS", "zh_Hans");
    }

    // Collation used when no mapping exists.
    public static final String defaultCollation = "binary";
    /**
     * Translate Tableau internal collation to a collation that is supported by Hyper.
     * @param icuCollation String representation of a collation
     * @return The translated collation (hyper collation) if the collation is not null, valid tableau internal collation
     *          Otherwise, return defaultCollation
     */
    public static String translateCollation(String icuCollation) {
        // getOrDefault matches keys exactly and is case-sensitive. "LFR_RCA" returns "fr_CA", but
        // "lfr_rca" returns "binary". A null argument also returns "binary", because no null key
        // is ever stored.
        return collationMap.getOrDefault(icuCollation, defaultCollation);
    }
}
