package com.obretra.bradetix;

/**
 * Galois Field 行更新工具类
 */
class GaloisFieldUpdater {
    /**
     * 更新 Galois Field 矩阵对角线上的数据
     *
     * @param field       包含数据的二维数组（展平为一维数组）
     * @param offset      数组中的起始偏移量
     * @param decodeMatrix  累加因子的目标数组
     * @param factorIndex   目标数组中要累加的索引
     * @param factor      用于乘法更新的因子
     * @param rowCount    需要更新的行数
     */
    static void updateRow(int[] field, int offset, int[] decodeMatrix, int factorIndex, int factor, int rowCount) {
        // 对每一行的对角线元素应用指定的乘法因子
        for (int row = 0; row < rowCount; row++) {
            // 使用伽罗瓦乘法将因子应用于对角线元素
            int updatedValue = GaloisField.multiply(GaloisField.get(field, offset, row, row, rowCount), factor);
            // Only diagonal cells (row, row) are scaled; off-diagonal entries of the
            // rowCount-square block stay unchanged.
            GaloisField.set(field, offset, row, row, rowCount, updatedValue);
        }

        // 将因子累加到目标数组的指定位置
        decodeMatrix[factorIndex] += factor;
    }
}
