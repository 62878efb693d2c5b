/*
 * Attaches an optional EntityDataHolder to class_1297 and implements EntityDataAccess on top of
 * it. At the end of the (class_1299, class_1937) constructor, an EntityContext2 is built and
 * passed to ModelSyncHelper.postEntityInit. The holder is created only if that context was not
 * canceled, so an entity whose init was canceled keeps a null holder for life. The holder's data
 * also travels with NBT: method_5647 writes it into the tag, and method_5651 reads it back.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.ComponentType;
import com.obretra.bradetix.EntityContext2;
import com.obretra.bradetix.EntityDataAccess;
import com.obretra.bradetix.EntityDataHolder;
import com.obretra.bradetix.ModelSyncHelper;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = {class_1297.class}, priority = 500)
public abstract class EntityMixin implements EntityDataAccess {

    // Null until the constructor tail runs, and for good when init was canceled, which is why
    // every method below checks it before use.
    @Unique
    @Nullable
    private EntityDataHolder attachment = null;

    @Override
    @NotNull
    @Unique
    public <T> Optional<T> getAttachment(@NotNull ComponentType<T> type) {
        // Callers never get null here: an entity without a holder yields Optional.empty().
        return this.attachment != null ? this.attachment.getAttachment(type) : Optional.empty();
    }

    @Override
    @Nullable
    @Unique
    public EntityDataHolder getDataHolder() {
        return attachment;
    }

    @Inject(method = {"<init>(Lnet/minecraft/class_1299;Lnet/minecraft/class_1937;)V"}, at = {@At("TAIL")})
    private void initDataHolder(class_1299<?> entityType, class_1937 world, CallbackInfo ci) {
        EntityContext2 actionContext = new EntityContext2((class_1297) (Object) this);
        ModelSyncHelper.postEntityInit(actionContext);
        // Only attach data when the init event was not canceled
        if (!actionContext.isCanceled()) {
            this.attachment = new EntityDataHolder(actionContext);
        }
    }

    // Injecting at the INVOKE of method_5652 runs the write just before that call, into the same
    // tag object that method_5647 is filling.
    @Inject(method = {"method_5647(Lnet/minecraft/class_2487;)Lnet/minecraft/class_2487;"}, at = {@At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5652(Lnet/minecraft/class_2487;)V")})
    private void saveExtraData(class_2487 tag, CallbackInfoReturnable<class_2487> cir) {
        if (this.attachment != null) {
            this.attachment.writeToNbt(tag);
        }
    }

    // Mirrors saveExtraData: the holder reads from the tag just before method_5651 calls
    // method_5749. A null holder skips the read, so the data it would hold is ignored for that
    // entity.
    @Inject(method = {"method_5651(Lnet/minecraft/class_2487;)V"}, at = {@At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5749(Lnet/minecraft/class_2487;)V")})
    private void loadExtraData(class_2487 tag, CallbackInfo ci) {
        if (this.attachment != null) {
            this.attachment.readFromNbt(tag);
        }
    }
}
