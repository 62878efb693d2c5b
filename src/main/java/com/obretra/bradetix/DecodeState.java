/*
 * Scratch state for one decode: an entry count and three short arrays, which reset clears.
 */
package com.obretra.bradetix;

class DecodeState {
	int entryCount = 0;

	short[] bitLengths = null;

	short[] codes = null;

	short[] values = null;

	void reset() {
		entryCount = 0;

		bitLengths = null;

		codes = null;

		values = null;
	}
}
