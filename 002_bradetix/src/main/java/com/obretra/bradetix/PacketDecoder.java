/*
 * Stream decoder whose packet comes from a data source or raw bytes.
 */
package com.obretra.bradetix;

public class PacketDecoder extends VorbisPacket implements StreamDecoder {
  public PacketDecoder(DataSource source) {
    super(source);
  }

  public PacketDecoder(byte[] data) {
    super(data);
  }
}
