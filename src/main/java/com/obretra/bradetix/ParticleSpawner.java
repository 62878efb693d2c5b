/*
 * Spawns client-side particles around an entity from command arguments. spawnFromCommand reads a
 * particle id and up to nine optional numbers. spawnParticles resolves the id to particle options
 * through a cache, then emits either one particle or count particles through spawnRandomParticle.
 * Offsets are relative to the entity and, unless absolute is set, turned by its rotation; each
 * created particle gets the requested lifetime.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1161;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2223;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.apache.commons.lang3.StringUtils;

/**
 * 粒子生成器工具类
 * 处理粒子效果的生成与管理
 * 支持客户端粒子效果的生成、缓存和随机分布
 */
public class ParticleSpawner {
    // 粒子选项缓存
    // - 缓存60秒
    // - 使用粒子类型标识符作为键
    private static final Cache<String, class_2394> particleCache = CacheBuilder.newBuilder()
            .expireAfterAccess(60, TimeUnit.SECONDS)
            .build();

    // 随机数生成器
    private static final class_5819 random = class_5819.method_43050();

    /**
     * 从命令生成粒子效果
     * @param context 命令上下文
     * @param reader 命令参数读取器
     * @param absolute 是否使用绝对坐标
     * @return 是否成功生成粒子
     * @throws ExecutionException 执行异常
     * @throws CommandSyntaxException 命令语法异常
     */
    public static boolean spawnFromCommand(EntityAccessor<EntityContext<class_1297>> context,
                                         MathFunction.Arguments reader,
                                         boolean absolute) throws ExecutionException, CommandSyntaxException {
        // Argument 0 is the particle id; a blank id returns false and nothing is spawned.
        String particleId = reader.getString(context, 0);
        if (StringUtils.isBlank(particleId)) {
            return false;
        }

        // 初始化参数
        class_1161 offset = new class_1161(0, 0, 0);
        // Defaults when arguments are absent: zero spread and speed, count 0 (which selects the
        // single-particle path) and a lifetime of 20.
        class_1161 spread = new class_1161(0, 0, 0);
        double speed = 0;
        int count = 0;
        int lifetime = 20;

        // 解析可选参数
        int argCount = reader.size();
        // Arguments are positional and read only when the list is long enough: 1–3 offset, 4–6
        // spread, 7 speed, 8 count, 9 lifetime; five arguments, for example, set the whole offset
        // and only the first spread component.
        if (argCount > 1) offset.field_5661 = reader.getFloat(context, 1);
        if (argCount > 2) offset.field_5660 = reader.getFloat(context, 2);
        if (argCount > 3) offset.field_5659 = reader.getFloat(context, 3);
        if (argCount > 4) spread.field_5661 = reader.getFloat(context, 4);
        if (argCount > 5) spread.field_5660 = reader.getFloat(context, 5);
        if (argCount > 6) spread.field_5659 = reader.getFloat(context, 6);
        if (argCount > 7) speed = reader.getFloat(context, 7);
        // Negative counts become 0 and lifetimes below 1 become 1.
        if (argCount > 8) count = Math.max(reader.getInt(context, 8), 0);
        if (argCount > 9) lifetime = Math.max(reader.getInt(context, 9), 1);

        spawnParticles(context.getEntity().getEntity(), particleId, offset, spread, speed, count, lifetime, absolute);
        return true;
    }

    /**
     * 生成粒子效果
     * @param entity 生成粒子的实体
     * @param particleId 粒子类型ID
     * @param offset 偏移量
     * @param spread 分散范围
     * @param speed 粒子速度
     * @param count 粒子数量
     * @param lifetime 生命周期
     * @param absolute 是否使用绝对坐标
     * @throws CommandSyntaxException 命令语法异常
     * @throws ExecutionException 执行异常
     */
    private static void spawnParticles(class_1297 entity, String particleId, class_1161 offset,
                                     class_1161 spread, double speed, int count, int lifetime,
                                     boolean absolute) throws CommandSyntaxException, ExecutionException {
        // Each id is parsed once using the entity's level and kept until 60 seconds pass without
        // access; a checked exception from parsing reaches the caller wrapped in an
        // ExecutionException, as Guava's Cache.get does.
        class_2394 particleOptions = particleCache.get(particleId,
                () -> class_2223.method_9418(new StringReader(particleId), entity.method_37908().method_30349()));
        if (particleOptions == null) {
            return;
        }

        // Particles go through the client's particle manager, so this path needs the client
        // singleton.
        class_702 particleManager = class_310.method_1551().field_1713;

        // With count 0, one particle sits exactly at the offset and spread is reused as a
        // direction scaled by speed: speed 0.5 and spread (0, 2, 0) give a velocity of (0, 1, 0).
        if (count == 0) {
            // 单个粒子生成
            class_243 rotatedOffset = new class_243(offset.field_5661, offset.field_5660, offset.field_5659);
            
            // 应用实体旋转
            if (!absolute) {
                // Players are turned by a different rotation field than other entities; in both
                // cases the angle is negated and scaled by 0.017453292 before the offset is
                // rotated.
                if (entity instanceof class_1657) {
                    rotatedOffset = rotatedOffset.method_1024(-((class_1657) entity).field_6283 * 0.017453292F);
                } else {
                    rotatedOffset = rotatedOffset.method_1024(-entity.method_36454() * 0.017453292F);
                }
            }

            class_703 particle = particleManager.method_3056(particleOptions, 
                    entity.method_23317() + rotatedOffset.method_10216(),
                    entity.method_23318() + rotatedOffset.method_10214(),
                    entity.method_23321() + rotatedOffset.method_10215(),
                    speed * spread.field_5661, speed * spread.field_5660, speed * spread.field_5659);
            
            // The manager may return null, so lifetime is set only on a particle that was created.
            if (particle != null) {
                particle.method_3077(lifetime);
            }
        } else {
            // 批量粒子生成
            for (int i = 0; i < count; ++i) {
                // Each of the count particles draws its own random offset and velocity.
                spawnRandomParticle(entity, offset, spread, speed, lifetime, 
                        particleManager, particleOptions, absolute);
            }
        }
    }

    /**
     * 生成随机分布的粒子
     * @param entity 生成粒子的实体
     * @param offset 基础偏移量
     * @param spread 分散范围
     * @param speed 基础速度
     * @param lifetime 生命周期
     * @param particleManager 粒子管理器
     * @param particleOptions 粒子选项
     * @param absolute 是否使用绝对坐标
     */
    private static void spawnRandomParticle(class_1297 entity, class_1161 offset, 
                                          class_1161 spread, double speed, int lifetime,
                                          class_702 particleManager, class_2394 particleOptions,
                                          boolean absolute) {
        // 生成随机偏移和速度
        double randomX = random.method_43059() * spread.field_5661;
        // Random samples scale each spread component around the base offset, so a zero spread
        // component keeps that axis fixed.
        double randomY = random.method_43059() * spread.field_5660;
        double randomZ = random.method_43059() * spread.field_5659;
        // Velocity samples are scaled by speed alone and, unlike the single-particle case, do not
        // depend on spread.
        double velocityX = random.method_43059() * speed;
        double velocityY = random.method_43059() * speed;
        double velocityZ = random.method_43059() * speed;

        class_243 rotatedOffset = new class_243(
                offset.field_5661 + randomX,
                offset.field_5660 + randomY,
                offset.field_5659 + randomZ);

        // 应用实体旋转
        if (!absolute) {
            // Here every entity, players included, is turned by the method_36454 angle.
            rotatedOffset = rotatedOffset.method_1024(-entity.method_36454() * 0.017453292F);
        }

        class_703 particle = particleManager.method_3056(particleOptions,
                entity.method_23317() + rotatedOffset.method_10216(),
                entity.method_23318() + rotatedOffset.method_10214(),
                entity.method_23321() + rotatedOffset.method_10215(),
                velocityX, velocityY, velocityZ);
        
        if (particle != null) {
            particle.method_3077(lifetime);
        }
    }
}
