/*
 * Bundles the per-hand objects. There is one state, emote and animation object for each hand, and
 * a single skin, text, cape and armor object for the main hand only. All ten are created with the
 * container and never replaced, so each getter always returns the same instance. applyToAllHands
 * passes one variable name to all ten objects in a fixed order: main then off hand for state,
 * emote and animation, followed by skin, text, cape and armor.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;

public class HandStates {
    private final HandState mainHandState = new HandState(InteractionHand.MAIN_HAND);
    private final HandState offHandState = new HandState(InteractionHand.OFF_HAND);
    private final HandEmote mainHandEmote = new HandEmote(InteractionHand.MAIN_HAND);
    private final HandEmote offHandEmote = new HandEmote(InteractionHand.OFF_HAND);
    private final HandAnimation mainHandAnimation = new HandAnimation(InteractionHand.MAIN_HAND);
    private final HandAnimation offHandAnimation = new HandAnimation(InteractionHand.OFF_HAND);
    /**
     * These four take no hand argument and have no off-hand counterpart, so only main-hand getters
     * exist for them.
     */
    private final HandSkin mainHandSkin = new HandSkin();
    private final HandText mainHandText = new HandText();
    private final HandCape mainHandCape = new HandCape();
    private final HandArmor mainHandArmor = new HandArmor();

    /**
     * Each object receives the same name, and they are called one after another. If an earlier
     * apply throws, the objects later in the list are not updated.
     */
    public void applyToAllHands(String variableName) {
        mainHandState.apply(variableName);
        offHandState.apply(variableName);
        mainHandEmote.apply(variableName);
        offHandEmote.apply(variableName);
        mainHandAnimation.apply(variableName);
        offHandAnimation.apply(variableName);
        mainHandSkin.apply(variableName);
        mainHandText.apply(variableName);
        mainHandCape.apply(variableName);
        mainHandArmor.apply(variableName);
    }

    public HandState getMainHandState() {
        return mainHandState;
    }

    public HandState getOffHandState() {
        return offHandState;
    }

    public HandEmote getMainHandEmote() {
        return mainHandEmote;
    }

    public HandEmote getOffHandEmote() {
        return offHandEmote;
    }

    public HandAnimation getMainHandAnimation() {
        return mainHandAnimation;
    }
    
    public HandAnimation getOffHandAnimation() {
        return offHandAnimation;
    }

    public HandSkin getMainHandSkin() {
        return mainHandSkin;
    }

    public HandText getMainHandText() {
        return mainHandText;
    }

    public HandCape getMainHandCape() {
        return mainHandCape;
    }

    public HandArmor getMainHandArmor() {
        return mainHandArmor;
    }
}
