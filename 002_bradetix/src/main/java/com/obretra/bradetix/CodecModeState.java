/*
 * Holds the parameters and table references for one codec mode. The constructor is private, so the
 * only instance is DEFAULT_MODE, and a static initializer fills it in. The table fields point at
 * the arrays held in ModeTables and do not copy them, so any change made through this object is
 * seen by every other user of those tables.
 */
package com.obretra.bradetix;

class CodecModeState {
    int sampleRate = 0; // 采样率
    int frameSize = 0;
    int bandCountA = 0;
    int bandCountB = 0;
    /**
     * The initializer below replaces this array with a new four-element array.
     */
    int[] tableValues = new int[]{0, 0, 0, 0};
    short[] windowTable = null; // 窗函数系数表
    int channelCount = 0; // 声道数
    int codingBits = 0;
    int frameLength = 0; // 帧长
    int overlapSize = 0; // 重叠区大小
    short[] pitchTable = null; // 基音表
    short[] energyTable = null; // 能量表
    int[] indexTable = null; // 索引表
    MeshBuffers sizeInfo = new MeshBuffers(); // 尺寸信息
    DecodeState rangeInfo = new DecodeState(); // 范围信息

    // 私有构造函数，仅用于创建预定义模式
    private CodecModeState() {}
    
    // ==================== 预定义模式 ====================
    
    /**
     * 默认模式对象
     */
    static final CodecModeState DEFAULT_MODE = new CodecModeState();
    
    static {
        // The values set below are fixed constants for the default mode. Nothing in this class
        // derives them.
        DEFAULT_MODE.sampleRate = 48000; 
        
        DEFAULT_MODE.frameSize = 120; 
        
        DEFAULT_MODE.bandCountA = 21; 
        
        DEFAULT_MODE.bandCountB = 21; 
        
        // A fresh array is assigned here, so the zero array from the field initializer is
        // discarded.
        DEFAULT_MODE.tableValues = new int[]{27853, 0, 4096, 8192}; 
        
        DEFAULT_MODE.windowTable = ModeTables.WINDOW_TABLE; 
        
        DEFAULT_MODE.channelCount = 3; 
        
        DEFAULT_MODE.codingBits = 8; 
        
        DEFAULT_MODE.frameLength = 120; 
        
        DEFAULT_MODE.overlapSize = 11; 
        
        // 其他表，用于不同算法阶段
        DEFAULT_MODE.pitchTable = ModeTables.PITCH_TABLE;
        DEFAULT_MODE.energyTable = ModeTables.ENERGY_TABLE;
        DEFAULT_MODE.indexTable = ModeTables.INDEX_TABLE;
        
        // The MeshBuffers created by the field initializer is replaced here before it is filled.
        DEFAULT_MODE.sizeInfo = new MeshBuffers();
        DEFAULT_MODE.sizeInfo.vertexCount = 1920;
        DEFAULT_MODE.sizeInfo.indexCount = 3;
        // There are four code tables while indexCount is 3. The two counts are set independently
        // here.
        DEFAULT_MODE.sizeInfo.buffers = new CodeTable[] {
            ModeTables.FIRST_CODE_TABLE, ModeTables.SECOND_CODE_TABLE, ModeTables.THIRD_CODE_TABLE, ModeTables.FOURTH_CODE_TABLE
        };
        DEFAULT_MODE.sizeInfo.indices = ModeTables.BUFFER_INDICES;
        
        // rangeInfo is also replaced with a fresh object. Its entryCount of 392 is set alongside
        // three parallel ModeTables arrays: bitLengths, codes and values.
        DEFAULT_MODE.rangeInfo = new DecodeState();
        DEFAULT_MODE.rangeInfo.entryCount = 392; // 范围表条目数
        DEFAULT_MODE.rangeInfo.bitLengths = ModeTables.RANGE_BIT_LENGTHS;
        DEFAULT_MODE.rangeInfo.codes = ModeTables.RANGE_CODES;
        DEFAULT_MODE.rangeInfo.values = ModeTables.RANGE_VALUES;
    }

}
