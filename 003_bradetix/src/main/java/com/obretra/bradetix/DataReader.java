package com.obretra.bradetix;

/**
 * Reader that splits a byte array into data blocks, with a configurable level.
 */
public interface DataReader {

    /**
     * Sets the level of the reader.
     *
     * @param level the level to set
     */
    void setLevel(int level);

    /**
     * Reads blocks of data from a byte array.
     *
     * @param i    an integer parameter for the read
     * @param data the byte array from which data is read
     * @return the blocks read from the byte array
     */
    DataBlock[] readBlocks(int i, byte[] data);
}
