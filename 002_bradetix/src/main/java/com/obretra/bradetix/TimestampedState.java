/*
 * State carrying a timestamp. It is taken from the data source's time, or set to -1 when the state
 * is loaded from raw bytes.
 */
package com.obretra.bradetix;

public class TimestampedState extends AbstractStreamFactory {
    protected long timestamp;

    public TimestampedState(DataSource dataSource) {
        super(dataSource);
        this.timestamp = dataSource.getTime();
    }

    public TimestampedState(byte[] input) {
        // load runs before the timestamp is set, so the timestamp ends as -1 whatever load does to
        // it.
        load(input);
        this.timestamp = -1L;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }
}
