/*
 * Spawns particles on the client around an entity from a particle string and optional numeric
 * arguments. spawnParticles reads the arguments by position, filling in defaults for any that are
 * missing, then hands them to emitParticles. emitParticles parses the particle once per name
 * through a shared cache, then either spawns one directed particle or a number of randomly
 * scattered ones. In both modes the offset is turned by the entity's yaw unless localSpace is set.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.commands.arguments.ParticleArgument;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;
import org.joml.Vector3d;

@OnlyIn(Dist.CLIENT)
public class ParticleSpawner {

    /**
     * Entries are keyed by the raw particle string and expire 60 seconds after their last access,
     * so repeated calls skip re-parsing.
     */
    private static final Cache<String, ParticleOptions> particleCache = CacheBuilder.newBuilder()
            .expireAfterAccess(60, TimeUnit.SECONDS)
            .build();

    /**
     * One thread-safe random source is shared by every call.
     */
    private static final RandomSource random = RandomSource.createThreadSafe();

    /**
     * Reads the arguments by position: 0 is the name, 1 to 3 the offset, 4 to 6 the radius, 7 the
     * intensity, 8 the count and 9 the duration. For example, "flame", 0, 1, 0 gives offset
     * (0,1,0), count 0 and duration 20. It returns false only when the name is blank.
     */
    public static boolean spawnParticles(ArgumentList<EntityRef<Entity>> argumentList, Evaluator.ExpressionArgs args, boolean localSpace) throws ExecutionException, CommandSyntaxException {
        String particleName = args.getString(argumentList, 0);

        if (StringUtils.isBlank(particleName)) {
            return false;
        }

        Vector3d offset = new Vector3d(0, 0, 0);
        Vector3d radius = new Vector3d(0, 0, 0);
        double intensity = 0;
        int count = 0;
        int duration = 20;

        int argSize = args.size();

        if (argSize > 1) {
            offset.x = args.getDouble(argumentList, 1);
        }
        if (argSize > 2) {
            offset.y = args.getDouble(argumentList, 2);
        }
        if (argSize > 3) {
            offset.z = args.getDouble(argumentList, 3);
        }
        if (argSize > 4) {
            radius.x = args.getDouble(argumentList, 4);
        }
        if (argSize > 5) {
            radius.y = args.getDouble(argumentList, 5);
        }
        if (argSize > 6) {
            radius.z = args.getDouble(argumentList, 6);
        }
        if (argSize > 7) {
            intensity = args.getDouble(argumentList, 7);
        }
        if (argSize > 8) {
            // Negative counts are clamped to 0, which selects single-particle mode.
            count = Math.max(args.getInt(argumentList, 8), 0);
        }
        if (argSize > 9) {
            // The lifetime is kept at one or more.
            duration = Math.max(args.getInt(argumentList, 9), 1);
        }

        emitParticles(argumentList.get().getValue(), particleName, offset, radius, intensity, count, duration, localSpace);

        return true;
    }

    private static void emitParticles(Entity entity, String name, Vector3d offset, Vector3d radius, double speed,
                                      int numParticles, int age, boolean localSpace) throws CommandSyntaxException, ExecutionException {
        // A parse failure inside the loader reaches the caller wrapped in ExecutionException.
        ParticleOptions particleOptions = particleCache.get(name, () -> ParticleArgument.readParticle(new StringReader(name), entity.level().registryAccess()));

        if (particleOptions == null) {
            return;
        }

        ParticleEngine particleEngine = Minecraft.getInstance().particleEngine;

        // A count of zero spawns one particle whose velocity is speed scaled by the radius vector
        if (numParticles == 0) {
            Vec3 displacement = new Vec3(offset.x(), offset.y(), offset.z());
            // Rotating by negative yaw keeps the offset relative to where the entity faces; with
            // yaw 90, offset (0,0,1) becomes (-1,0,0). Players use body yaw rather than head yaw.
            if (!localSpace) {
                if (entity instanceof Player player) {
                    displacement = displacement.yRot(-player.yBodyRot * Mth.DEG_TO_RAD);
                } else {
                    displacement = displacement.yRot(-entity.getYRot() * Mth.DEG_TO_RAD);
                }
            }
            // With intensity 0.5 and radius (0,2,0), the velocity is (0,1,0).
            Particle particleInstance = particleEngine.createParticle(particleOptions,
                    entity.getX() + displacement.x(), entity.getY() + displacement.y(), entity.getZ() + displacement.z(),
                    speed * radius.x(), speed * radius.y(), speed * radius.z());
            // createParticle can return null, so the lifetime is set only on a particle that was
            // created.
            if (particleInstance != null) {
                particleInstance.setLifetime(age);
            }
        } else {
            for (int i = 0; i < numParticles; ++i) {
                emitParticle(entity, offset, radius, speed, age, particleEngine, particleOptions, localSpace);
            }
        }
    }

    private static void emitParticle(Entity entity, Vector3d offset, Vector3d spread, double speed,
                                     int age, ParticleEngine particleEngine, ParticleOptions particleOptions, boolean localSpace) {

        // The jitter on each axis is normally distributed, with the matching radius component as
        // its standard deviation; a zero component gives no jitter on that axis.
        double offsetX = random.nextGaussian() * spread.x();
        double offsetY = random.nextGaussian() * spread.y();
        double offsetZ = random.nextGaussian() * spread.z();

        // Each velocity axis is drawn independently, with standard deviation equal to speed, so an
        // intensity of 0 gives still particles.
        double velocityX = random.nextGaussian() * speed;
        double velocityY = random.nextGaussian() * speed;
        double velocityZ = random.nextGaussian() * speed;

        Vec3 displacement = new Vec3(offset.x() + offsetX, offset.y() + offsetY, offset.z() + offsetZ);
        if (!localSpace) {
            // Unlike single-particle mode, this uses getYRot for players too.
            displacement = displacement.yRot(-entity.getYRot() * Mth.DEG_TO_RAD);
        }
        Particle particle = particleEngine.createParticle(particleOptions,
                entity.getX() + displacement.x(), entity.getY() + displacement.y(), entity.getZ() + displacement.z(),
                velocityX, velocityY, velocityZ);
        if (particle != null) {
            particle.setLifetime(age);
        }
    }
}
