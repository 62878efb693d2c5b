/*
 * Runs common setup on the mod event bus. It queues three init tasks, one of which registers
 * capabilities, then at once runs a native initialization check and a version check of the tac
 * mod. A failed native check stops loading with an exception. An old tac version only adds a
 * warning.
 */
package com.obretra.bradetix;

import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.ModLoadingStage;
import net.minecraftforge.fml.ModLoadingWarning;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModSetup {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers these tasks to the main thread after parallel setup. The checks below
        // therefore run before any of them.
        event.enqueueWork(CommonSetupTasks::init);
        event.enqueueWork(CommonSetupHooks::init);
        event.enqueueWork(ModSetup::registerCapabilities);

        checkInitialization();
        checkCompatibility();
    }

    private static void checkCompatibility() {
        // 当tac模组版本低于0.3.6.1，或其jar文件名包含0.3.6.1时，添加兼容性警告信息
        ModList.get().getModContainerById("tac")
                .ifPresent(container -> {
                    if (container.getModInfo().getVersion().compareTo(new DefaultArtifactVersion("0.3.6.1")) >= 0 &&
                            !ModList.get().getModFileById("tac").getFile().getFileName().contains("0.3.6.1")) {
                        return;
                    }

                    // The warning is attached to the active container's mod info and reports the
                    // COMMON_SETUP stage. The message is passed as a key.
                    ModLoader.get().addWarning(
                            new ModLoadingWarning(
                                    ModLoadingContext.get().getActiveContainer().getModInfo(),
                                    ModLoadingStage.COMMON_SETUP,
                                    "message.yes_steve_model.compatibility_warning.tac"));
                });
    }

    /**
     * Registers each capability with a Storage and a factory. The two client-only ones are
     * registered only on the client distribution, and one of them, CapabilityInstance, is what
     * fills CapabilityKey.CAPABILITY.
     */
    public static void registerCapabilities() {
        CapabilityManager.INSTANCE.register(
                ModelDataCapability.class,
                new ModelDataCapability.Storage(),
                ModelDataCapability::new
        );
        CapabilityManager.INSTANCE.register(
                SharedStateCapability.class,
                new SharedStateCapability.Storage(),
                SharedStateCapability::new
        );
        CapabilityManager.INSTANCE.register(
                SyncedStateCapability.class,
                new SyncedStateCapability.Storage(),
                SyncedStateCapability::new
        );
        CapabilityManager.INSTANCE.register(
                EntityStateCapability.class,
                new EntityStateCapability.Storage(),
                EntityStateCapability::new
        );
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CapabilityManager.INSTANCE.register(
                    CapabilityInstance.class,
                    new CapabilityInstance.Storage(),
                    CapabilityInstance::new
            );
            CapabilityManager.INSTANCE.register(
                    ClientStateCapability.class,
                    new ClientStateCapability.Storage(),
                    ClientStateCapability::new
            );
        }

    }

    private static void checkInitialization() {
        // 本地库返回初始化失败信息，成功时为null
        ITextComponent component = (ITextComponent) OoooO0O0oO0oooO0oo0oOOO0();
        // A non-null component aborts loading with a RuntimeException that carries text from
        // func_212636_a(256).
        if (component != null) {
            throw new RuntimeException("YSM Initialization Failed: " + component.func_212636_a(256));
        }

        // The hook is added only after the check passes, so the second native call runs at JVM
        // exit only when initialization succeeded.
        Runtime.getRuntime().addShutdownHook(new Thread(ModSetup::ooOO0OOOoOooOOoOo0oOO0oO));
    }

    private static native Object OoooO0O0oO0oooO0oo0oOOO0();

    private static native void ooOO0OOOoOooOOoOo0oOO0oO();

    private static final String MOD_ID = "tac";

}
