/*
 * Adapts a ModelVariableSource to the FloatAccessor type by wrapping it in a small delegate whose
 * three getters read the source's first, second and third values on every call, with nothing
 * cached.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

/**
 * 模型变量浮点访问器工厂，用于创建浮点访问器.
 * 该工厂类继承自FloatAccessorFactory，专门用于创建使用模型变量源的浮点访问器。
 * 它提供了将模型变量源转换为浮点访问器进行处理的能力。
 */
public final class ModelVariableFloatFactory extends FloatAccessorFactory {

    /**
     * 创建模型变量浮点访问器
     */
    @Override
    protected FloatAccessor createAccessor(@Nonnull ModelVariableSource source) {
        // Each call builds a new wrapper; the only state it holds is the source reference.
        return new ValueSource(source);
    }

    /**
     * 值源实现类，用于获取值.
     * 该内部类封装了数据源，并从中读取三个浮点值。
     */
    private static final class ValueSource extends FloatAccessor {

        /**
         * 数据源
         */
        private final ModelVariableSource source;

        /**
         * 构造函数
         *
         * @param source 数据源
         */
        public ValueSource(ModelVariableSource source) {
            this.source = source;
        }

        /**
         * 获取第一个值
         *
         * @return 值
         */
        @Override
        protected float getFirstValue() {
            return this.source.firstValue();
        }

        /**
         * Delegates to secondValue in the same way as the first getter.
         */
        @Override
        protected float getSecondValue() {
            return this.source.secondValue();
        }

        /**
         * Delegates to thirdValue; the three getters never share or reorder values.
         */
        @Override
        protected float getThirdValue() {
            return this.source.thirdValue();
        }
    }
}
