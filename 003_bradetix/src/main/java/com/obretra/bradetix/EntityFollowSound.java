package com.obretra.bradetix;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

/**
 * Sound that tracks an entity's position every tick and stops once the entity is removed.
 */
public class EntityFollowSound extends AbstractTickableSoundInstance implements Stoppable {

    protected final Entity entity;

    public EntityFollowSound(SoundEvent soundEvent, Entity entity) {
        // Position is set at construction so the first playback starts at the entity rather than
        // the origin.
        super(soundEvent, SoundSource.PLAYERS, SoundInstance.m_235150_());

        this.entity = entity;
        this.f_119575_ = this.entity.m_20185_();
        this.f_119576_ = this.entity.m_20186_();
        this.f_119577_ = this.entity.m_20189_();
    }

    @Override
    public void m_7788_() {
        // Volume is read each tick, so config changes apply while playing; the config holds a
        // percentage, e.g. 50 becomes 0.5.
        this.f_119573_ = SoundConfig.volume.get().floatValue() / 100f;
        if (entity.m_213877_()) {
            this.m_119609_();
        } else {
            this.f_119575_ = entity.m_20185_();
            this.f_119576_ = entity.m_20186_();
            this.f_119577_ = entity.m_20189_();
        }
    }

    @Override
    public void stop() {
        this.m_119609_();
    }
}
