package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Name-keyed registry of properties, functions and typed filters; each name holds one entry, and
 * registering a name again replaces whatever was stored under it, whatever its kind.
 */
public class ModelVariableMap implements PropertyHolder {

    /**
     * Values are compared by reference, and the map is not synchronized, so registration should
     * finish before concurrent lookups begin.
     */
    private final Object2ReferenceOpenHashMap<String, Object> values = new Object2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        // Returns null for an unregistered name.
        return values.get(name);
    }

    public void setFunction(String name, MolangFunction function) {
        values.put(name, function);
    }

    /**
     * 将指定名称与对应的对象关联。
     *
     * <p>此方法用于将特定名称与对象进行映射，并将这些映射存储在内部的集合中，便于后续的检索和使用。</p>
     *
     * @param name   要关联的名称，作为检索对象的键
     * @param object 要与指定名称关联的对象
     */
    public void setObject(String name, Object object) {
        values.put(name, object);
    }

    public void setSupplier(String name, EntityEvaluator<?, EntityContext<Object>> supplier) {
        // The evaluator is wrapped in a filter object, so a lookup returns the filter rather than
        // the evaluator passed in here.
        values.put(name, new GenericFilter<>(supplier));
    }

    public void setEntityFunction(String name, EntityEvaluator<?, EntityContext<Entity>> supplier) {
        // Each typed setter wraps its evaluator in the filter class for that context type; the
        // filters for other context types below follow the same pattern.
        values.put(name, new EntityFilter(supplier));
    }

    public void setLivingEntityFunction(String name, EntityEvaluator<?, EntityContext<LivingEntity>> function) {
        values.put(name, new LivingEntityFilter(function));
    }

    /**
     * Registers a function evaluated against a Mob context under the given name.
     *
     * @param name        The name associated with the mobFunction.
     * @param mobFunction The evaluator applied to a Mob context.
     */
    public void setMobFunction(String name, EntityEvaluator<?, EntityContext<Mob>> mobFunction) {
        values.put(name, new MobFilter(mobFunction));
    }

    /**
     * Registers a function evaluated against a {@link TamableAnimal} context under the given name.
     *
     * @param name   The name under which the function is stored.
     * @param target The evaluator applied to a {@link TamableAnimal} context.
     */
    public void setTamableAnimalFunction(String name, EntityEvaluator<?, EntityContext<TamableAnimal>> target) {
        values.put(name, new TamableAnimalFilter(target));
    }

    /**
     * 设置与指定名称关联的客户端玩家函数。
     *
     * @param name       关联的名称
     * @param function   针对客户端玩家上下文求值的函数
     */
    public void setClientPlayerFunction(String name, EntityEvaluator<?, EntityContext<AbstractClientPlayer>> function) {
        values.put(name, new ClientPlayerFilter(function));
    }

    /**
     * Registers a function evaluated against a local player context.
     *
     * @param name   The name of the function to be set.
     * @param target The evaluator applied to a local player context.
     */
    public void setLocalPlayerFunction(String name, EntityEvaluator<?, EntityContext<LocalPlayer>> target) {
        values.put(name, new LocalPlayerFilter(target));
    }

    /**
     * Registers a function evaluated against an abstract arrow context.
     *
     * @param name                        the name of the function
     * @param targetAbstractArrowSupplier the evaluator applied to an abstract arrow context
     */
    public void setAbstractArrowFunction(String name, EntityEvaluator<?, EntityContext<AbstractArrow>> targetAbstractArrowSupplier) {
        values.put(name, new AbstractArrowFilter(targetAbstractArrowSupplier));
    }

    /**
     * Registers a function evaluated against an arrow context.
     *
     * @param name                The name of the arrow function.
     * @param targetArrowSupplier The evaluator applied to an arrow context.
     */
    public void setArrowFunction(String name, EntityEvaluator<?, EntityContext<Arrow>> targetArrowSupplier) {
        values.put(name, new ArrowFilter(targetArrowSupplier));
    }

    /**
     * Registers a function evaluated against an item context.
     *
     * @param name               The name of the function.
     * @param targetItemSupplier The evaluator applied to an Item context.
     */
    public void setItemFunction(String name, EntityEvaluator<?, EntityContext<Item>> targetItemSupplier) {
        values.put(name, new ItemFilter(targetItemSupplier));
    }

    /**
     * Registers a function evaluated against an ItemStack context.
     *
     * @param name               the name of the function
     * @param targetItemSupplier the evaluator applied to an ItemStack context
     */
    public void setItemStackFunction(String name, EntityEvaluator<?, EntityContext<ItemStack>> targetItemSupplier) {
        values.put(name, new ItemStackFilter(targetItemSupplier));
    }

    /**
     * Registers a function evaluated against a BlockState context.
     *
     * @param name                the name of the blockState function.
     * @param targetBlockSupplier the evaluator applied to a BlockState context.
     */
    public void setBlockStateFunction(String name, EntityEvaluator<?, EntityContext<BlockState>> targetBlockSupplier) {
        values.put(name, new BlockStateFilter(targetBlockSupplier));
    }

    /**
     * Registers a function evaluated against a Block context.
     *
     * @param name                The name associated with the function.
     * @param targetBlockSupplier The evaluator applied to a Block context.
     */
    public void setBlockFunction(String name, EntityEvaluator<?, EntityContext<Block>> targetBlockSupplier) {
        values.put(name, new BlockFilter(targetBlockSupplier));
    }

    /**
     * Registers a function evaluated against a BlockBehaviour context under the specified name.
     *
     * @param name                The name under which the function will be registered.
     * @param targetBlockSupplier The evaluator applied to a BlockBehaviour context.
     */
    public void setBlockBehaviourFunction(String name, EntityEvaluator<?, EntityContext<BlockBehaviour>> targetBlockSupplier) {
        values.put(name, new BlockBehaviourFilter(targetBlockSupplier));
    }
}
