/*
 * On the client, when a sound source is about to play, a CustomEntitySound is asked for its
 * buffer. If loadBuffer finds one, it is attached to the channel as a static buffer and played.
 * Otherwise the event is left unchanged.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.audio.SoundBuffer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.sound.PlaySoundSourceEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class SoundEventHandler {

    @SubscribeEvent
    public static void onPlaySoundSource(PlaySoundSourceEvent event) {
        if (event.getSound() instanceof CustomEntitySound) {
            SoundBuffer soundWrapper = ((CustomEntitySound) event.getSound()).loadBuffer();
            if (soundWrapper != null) {
                event.getChannel().attachStaticBuffer(soundWrapper);
                event.getChannel().play();
            }
        }
    }
}
