/*
 * Holds the mutable per-channel state of a block decoder: sample history, selected tables, packer,
 * bitstream and nested state objects. init() clears everything and seeds the history and bit
 * state. configure() then validates the rate and channel count and selects tables and sizes.
 * process() decodes one block into the caller's array using these fields and updates the history.
 * configure must have set a block size in (0, 320] before process, which checks it.
 */
package com.obretra.bradetix;

class SmoothingChannel {
   int channelIndex = 0;
   final int[] samples = new int[320];
   final int[] coefsB = new int[16];
   final short[] stepSizes = new short[480];
   int previousByte = 0;
   byte s_byteA1 = 0;
   int s_bytesPerWord = 0;
   int s_samplesPerByte = 0;
   int s_channels = 0;
   int s_bytesPerBlock = 0;
   int s_bitsPerByte = 0;
   int s_maxNumBytes = 0;
   int s_addedBytesPerBlock = 0;
   final short[] adaptiveCoefs = new short[16];
   int initialized = 0;
   short[] s_waveTablesA;
   short[] s_waveTablesB;
   int s_packer = 0;
   int s_packerOffset = 0;
   int s_shiftBits = 0;
   short workingByte = 0;
   final int[] segments = new int[3];
   int entropyBytesUsed = 0;
   final int[] entropyBits = new int[3];
   final AnimationSnapshot transition = new AnimationSnapshot();
   PacketBuffers packets = null;
   final ChannelParams params = new ChannelParams();
   final IntegratorState ctx2 = new IntegratorState();
   int entropyBytes = 0;
   int entropyByteUsed = 0;
   final BitStreamState bitstreamState = new BitStreamState();

   /**
    * Returns every field to zero or null, clearing each array over its full length and resetting
    * the nested objects. Callers rely on this to discard any previous configuration.
    */
   void reset() {
      this.channelIndex = 0;
      ArrayFiller.fillPrefix(this.samples, 0, 320);
      ArrayFiller.fillPrefix(this.coefsB, 0, 16);
      ArrayFiller.fillPrefix(this.stepSizes, (short)0, 480);
      this.previousByte = 0;
      this.s_byteA1 = 0;
      this.s_bytesPerWord = 0;
      this.s_samplesPerByte = 0;
      this.s_channels = 0;
      this.s_bytesPerBlock = 0;
      this.s_bitsPerByte = 0;
      this.s_maxNumBytes = 0;
      this.s_addedBytesPerBlock = 0;
      ArrayFiller.fillPrefix(this.adaptiveCoefs, (short)0, 16);
      this.initialized = 0;
      this.s_waveTablesA = null;
      this.s_waveTablesB = null;
      this.s_packer = 0;
      this.s_packerOffset = 0;
      this.s_shiftBits = 0;
      this.workingByte = 0;
      ArrayFiller.fillPrefix(this.segments, 0, 3);
      this.entropyBytesUsed = 0;
      ArrayFiller.fillPrefix(this.entropyBits, 0, 3);
      this.transition.reset();
      this.packets = null;
      this.params.reset();
      this.ctx2.reset();
      this.entropyBytes = 0;
      this.entropyByteUsed = 0;
      this.bitstreamState.reset();
   }

   /**
    * Reset must run first because initHistory and initBitState read s_addedBytesPerBlock and
    * s_bytesPerBlock, which reset has just set to 0. Always returns 0.
    */
   int init() {
      this.reset();
      this.initialized = 1;
      this.channelIndex = 65536;
      this.initHistory();
      this.initBitState();
      return 0;
   }

   private void initHistory() {
      // 按等间距填充初始值
      int step = GaloisField.computeStep(32767, this.s_addedBytesPerBlock + 1);
      int acc = 0;

      for (int i = 0; i < this.s_addedBytesPerBlock; i++) {
         acc += step;
         this.ctx2.samples[i] = (short)acc;
      }

      this.ctx2.index = 0;
      this.ctx2.limit = 3176576;
   }

   private void initBitState() {
      this.bitstreamState.bitCount = GaloisField.allocate(this.s_bytesPerBlock, 7);
      this.bitstreamState.extraBits[0] = 65536;
      this.bitstreamState.extraBits[1] = 65536;
      this.bitstreamState.remaining = 20;
      this.bitstreamState.windowPos = 2;
   }

   /**
    * Returns the sum of the decodeBlock results, or 0 when the rate pair is unchanged. Tables are
    * reselected only when the rate or block size changes, and rate-specific state is reset only
    * when the rate changes.
    */
   int configure(int rateKhz, int outputRate) {
      int result = 0;
      GaloisField.check(rateKhz == 8 || rateKhz == 12 || rateKhz == 16);
      GaloisField.check(this.s_channels == 4 || this.s_channels == 2);
      this.s_bitsPerByte = GaloisField.gfMul(5, rateKhz);
      int blockSize = GaloisField.gfMul(this.s_channels, this.s_bitsPerByte);
      // s_bytesPerWord holds the last configured rate and s_samplesPerByte the last output rate,
      // so repeating a call with the same arguments redoes no work.
      if (this.s_bytesPerWord != rateKhz || this.s_samplesPerByte != outputRate) {
         result += BlockDecoder.decodeBlock(this.transition, GaloisField.gfMul(rateKhz, 1000), outputRate, 0);
         this.s_samplesPerByte = outputRate;
      }

      if (this.s_bytesPerWord != rateKhz || blockSize != this.s_bytesPerBlock) {
         if (rateKhz == 8) {
            if (this.s_channels == 4) {
               this.s_waveTablesB = CodecTables.TABLE_8_QUAD;
            } else {
               this.s_waveTablesB = CodecTables.TABLE_8_PAIR;
            }
         } else if (this.s_channels == 4) {
            this.s_waveTablesB = CodecTables.TABLE_OTHER_QUAD;
         } else {
            this.s_waveTablesB = CodecTables.TABLE_OTHER_PAIR;
         }

         if (this.s_bytesPerWord != rateKhz) {
            this.s_maxNumBytes = GaloisField.gfMul(20, rateKhz);
            // Only 16 kHz reaches this branch, getting 16 entries and PACKER_16, while 8 and 12
            // kHz get 10 entries and PACKER_8_12.
            if (!(rateKhz == 8 | rateKhz == 12)) {
               this.s_addedBytesPerBlock = 16;
               this.packets = CodecTables.PACKER_16;
            } else {
               this.s_addedBytesPerBlock = 10;
               this.packets = CodecTables.PACKER_8_12;
            }

            if (rateKhz == 16) {
               this.s_waveTablesA = CodecTables.TABLE_A_16;
            } else if (rateKhz == 12) {
               this.s_waveTablesA = CodecTables.TABLE_A_12;
            } else if (rateKhz == 8) {
               this.s_waveTablesA = CodecTables.TABLE_A_8;
            } else {
               GaloisField.check(false);
            }

            this.initialized = 1;
            this.previousByte = 100;
            this.s_byteA1 = 10;
            this.entropyByteUsed = 0;
            ArrayFiller.fillPrefix(this.stepSizes, (short)0, 480);
            ArrayFiller.fillPrefix(this.coefsB, 0, 16);
         }

         // These are stored last so that every comparison above still sees the previous
         // configuration.
         this.s_bytesPerWord = rateKhz;
         this.s_bytesPerBlock = blockSize;
      }

      // The block size must fit the 320-entry samples array.
      GaloisField.check(this.s_bytesPerBlock > 0 && this.s_bytesPerBlock <= 320);
      return result;
   }

   int process(BitReader bitReader, short[] params, int offset, IntRef overflowFlag, int packetSize, int byteCount) {
      CodecState state = new CodecState();
      int bytesUsed = this.s_bytesPerBlock;
      state.workingCoefs = 0;
      GaloisField.check(this.s_bytesPerBlock > 0 && this.s_bytesPerBlock <= 320);
      // Full decoding runs only when packetSize is 0, or when it is 2 and entropyBits[s_packer] is
      // 1. Any other packet size, for example 1, only calls ChannelSync.apply with mode 1.
      if (packetSize != 0 && (packetSize != 2 || this.entropyBits[this.s_packer] != 1)) {
         ChannelSync.apply(this, state, params, offset, 1);
      } else {
         // Rounds the buffer size up to a multiple of 16: a block of 100 gives 112, and one of 160
         // stays 160.
         short[] mixingCoefs = new short[(bytesUsed + 16 - 1) & -16];
         ChannelSetup.setup(this, bitReader, this.s_packer, packetSize, byteCount);
         ByteMixer.mix(bitReader, mixingCoefs, this.params.coefIndex, this.params.numWords, this.s_bytesPerBlock);
         Remapper.remap(this, state, byteCount);
         Predictor.predict(this, state, params, offset, mixingCoefs);
         // The order matters: setup reads the bitstream, mix fills mixingCoefs, and predict writes
         // output into params before ChannelSync.apply runs in mode 0.
         ChannelSync.apply(this, state, params, offset, 0);
         this.entropyBytes = 0;
         // The coefficient index is kept for the next block and must stay within 0..2.
         this.entropyByteUsed = this.params.coefIndex;
         GaloisField.check(this.entropyByteUsed >= 0 && this.entropyByteUsed <= 2);
         this.initialized = 0;
      }

      GaloisField.check(this.s_maxNumBytes >= this.s_bytesPerBlock);
      // stepSizes keeps the last s_maxNumBytes outputs. Older entries are moved down by one block,
      // then this block's output is copied to the tail starting at offset2.
      int offset2 = this.s_maxNumBytes - this.s_bytesPerBlock;
      ArrayFiller.copyRange(this.stepSizes, this.s_bytesPerBlock, 0, offset2);
      System.arraycopy(params, offset, this.stepSizes, offset2, this.s_bytesPerBlock);
      Rescaler.rescale(this, state, params, offset, bytesUsed);
      ChannelSync.sync(this, params, offset, bytesUsed);
      // Keeps coefsA at index s_channels - 1, the last entry for the configured channel count.
      this.previousByte = state.coefsA[this.s_channels - 1];
      // The caller receives the block size through overflowFlag, while the return value is always
      // 0.
      overflowFlag.value = bytesUsed;
      return 0;
   }
}
