package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

import org.lwjgl.stb.STBPerlin;

/**
 * MoLang 函数实现：Perlin噪声。
 * 使用STB库实现Perlin噪声生成。
 * <p>
 * 函数参数：
 * 最少2个参数：seed(种子)、x坐标
 * 可选参数：y坐标、z坐标
 */
public class PerlinNoiseFunction extends AbstractMolangFunction {

    /**
     * 计算Perlin噪声
     *
     * @param args  函数参数列表
     * @param utils 表达式工具类
     * @return 噪声值
     */
    @Override
    protected Object computeNoise(ArgumentList<EntityRef<Entity>> args, Evaluator.ExpressionArgs utils) {
        int seed = utils.getInt(args, 0);
        float x = utils.getFloat(args, 1);
        float y = 0.0f;
        float z = 0.0f;
        // size() reports how many arguments were passed. A missing y or z stays 0, so two
        // arguments sample along the x axis only.
        int size = utils.size();
        if (size > 2) {
            y = utils.getFloat(args, 2);
        }

        if (size > 3) {
            z = utils.getFloat(args, 3);
        }

        // 使用STB库生成Perlin噪声
        return STBPerlin.stb_perlin_noise3_seed(x, y, z, 0, 0, 0, seed);
    }

    /**
     * 检查函数是否支持指定的参数数量
     *
     * @param argCount 参数数量
     * @return 是否支持
     */
    @Override
    public boolean supportsArgCount(int argCount) {
        // Seed and x are required. There is no upper bound, so any arguments after the fourth are
        // never read.
        return argCount >= 2;
    }
}
