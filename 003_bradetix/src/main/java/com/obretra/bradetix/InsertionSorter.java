/*
 * Provides static insertion-sort helpers that work in place on array prefixes. Two of them do a
 * partial selection: they first fully sort the first validCount elements, then scan the rest of
 * the first totalLength and insert only values that beat the current last kept one. The first
 * validCount slots then hold the best values, with their original positions in targetIndex.
 * Entries from validCount onward in value are read but not rearranged.
 */
package com.obretra.bradetix;

/**
 * 插入排序工具类
 * 提供带索引的排序功能，获取排序后元素在原始数组中的位置索引。
 */
class InsertionSorter {
    /**
     * 选出前totalLength个元素中最小的validCount个，升序排列在数组开头，并记录其原始索引
     * @param value 待排序的整数数组
     * @param targetIndex 用于存储排序后元素在原数组中的索引
     * @param totalLength 参与排序的元素总数
     * @param validCount 需要保留的最小元素个数
     */
    static void sortIntsWithIndices(int[] value, int[] targetIndex, int totalLength, int validCount) {
        // Callers must also size value to at least totalLength and targetIndex to at least
        // validCount, or the loops index past the end.
        BitOps.checkArgument(validCount > 0);
        BitOps.checkArgument(totalLength > 0);
        BitOps.checkArgument(totalLength >= validCount);

        // 初始化索引数组
        for (int i = 0; i < validCount; i++) {
            targetIndex[i] = i;
        }

        // 对有效元素区间进行插入排序，同步更新索引
        for (int i = 1; i < validCount; i++) {
            int currentVal = value[i];
            int prevIdx = i - 1;

            // Strict less-than stops at equal values, so ties keep the earlier original index
            // first.
            while (prevIdx >= 0 && currentVal < value[prevIdx]) {
                value[prevIdx + 1] = value[prevIdx];
                targetIndex[prevIdx + 1] = targetIndex[prevIdx];
                prevIdx--;
            }

            value[prevIdx + 1] = currentVal;
            targetIndex[prevIdx + 1] = i;
        }

        // 处理剩余元素，仅在有更小元素时进行插入
        for (int i = validCount; i < totalLength; i++) {
            int currentVal = value[i];
            // Slot validCount-1 holds the largest kept value, so a candidate that is not smaller
            // is skipped, and a smaller one overwrites that slot as it shifts in. Example:
            // {5,2,8,1} with validCount 2 sorts to {2,5} with indices {1,0}, skips 8, then inserts
            // 1, giving {1,2} with indices {3,1}.
            if (currentVal < value[validCount - 1]) {
                int prevIdx = validCount - 2;
                while (prevIdx >= 0 && currentVal < value[prevIdx]) {
                    value[prevIdx + 1] = value[prevIdx];
                    targetIndex[prevIdx + 1] = targetIndex[prevIdx];
                    prevIdx--;
                }
                value[prevIdx + 1] = currentVal;
                targetIndex[prevIdx + 1] = i;
            }
        }
    }

    /**
     * 对short数组进行插入排序（升序）
     * @param value 待排序的short数组
     * @param length 数组有效长度
     */
    static void sortShorts(short[] value, int length) {
        // Plain ascending insertion sort of value[0..length); equal shorts keep their relative
        // order.
        BitOps.checkArgument(length > 0);

        for (int i = 1; i < length; i++) {
            short currentVal = value[i];
            int prevIdx = i - 1;

            while (prevIdx >= 0 && currentVal < value[prevIdx]) {
                value[prevIdx + 1] = value[prevIdx];
                prevIdx--;
            }

            value[prevIdx + 1] = currentVal;
        }
    }

    /**
     * 选出前totalLength个元素中最大的validCount个，降序排列在数组开头，并记录其原始索引
     * @param value 待排序的short数组
     * @param targetIndex 用于存储排序后元素在原数组中的索引
     * @param totalLength 参与排序的元素总数
     * @param validCount 需要保留的最大元素个数
     */
    static void sortShortsDescendingWithIndices(short[] value, int[] targetIndex, int totalLength, int validCount) {
        BitOps.checkArgument(validCount > 0);
        BitOps.checkArgument(totalLength > 0);
        BitOps.checkArgument(totalLength >= validCount);

        // 初始化索引数组
        for (int i = 0; i < validCount; i++) {
            targetIndex[i] = i;
        }

        // 对有效元素区间进行降序插入排序，同步更新索引
        for (int i = 1; i < validCount; i++) {
            short currentVal = value[i];
            int prevIdx = i - 1;

            while (prevIdx >= 0 && currentVal > value[prevIdx]) {
                value[prevIdx + 1] = value[prevIdx];
                targetIndex[prevIdx + 1] = targetIndex[prevIdx];
                prevIdx--;
            }

            value[prevIdx + 1] = currentVal;
            targetIndex[prevIdx + 1] = i;
        }

        // 处理剩余元素，仅在有更大元素时进行插入
        for (int i = validCount; i < totalLength; i++) {
            short currentVal = value[i];
            // Mirror of the int version: a candidate must exceed the smallest kept value, which it
            // evicts; with validCount 1 this just keeps the maximum and its index.
            if (currentVal > value[validCount - 1]) {
                int prevIdx = validCount - 2;
                while (prevIdx >= 0 && currentVal > value[prevIdx]) {
                    value[prevIdx + 1] = value[prevIdx];
                    targetIndex[prevIdx + 1] = targetIndex[prevIdx];
                    prevIdx--;
                }
                value[prevIdx + 1] = currentVal;
                targetIndex[prevIdx + 1] = i;
            }
        }
    }

}
