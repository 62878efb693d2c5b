/*
 * Holds integer result codes: 0 for no match, -101 to -111 for missing inputs of various kinds,
 * and -200 to -203 for parse, range, format and lookup failures.
 */
package com.obretra.bradetix;

class ResultCodes {

    static int NO_MATCH = 0;

    static int ITEM_MISSING = -101;

    static int TAG_MISSING = -102;

    static int SLOT_MISSING = -103;

    static int HAND_MISSING = -104;

    static int ENTITY_MISSING = -105;

    static int TYPE_MISSING = -106;

    static int VALUE_MISSING = -107;

    static int NAME_MISSING = -108;

    static int KEY_MISSING = -109;

    static int DATA_MISSING = -110;

    static int STATE_MISSING = -111;

    static int PARSE_FAILED = -200;

    static int RANGE_FAILED = -201;

    static int FORMAT_FAILED = -202;

    static int LOOKUP_FAILED = -203;
}
