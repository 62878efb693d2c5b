package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Set;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * 表达式变量映射类，用于存储表达式变量值.
 * 该类实现了ExpressionVariables接口，用于存储和管理在Molang表达式计算过程中使用的各种变量。
 * 支持存储普通值、表达式函数和按上下文类型查询的函数，提供了统一的访问接口。
 * 主要功能：存储表达式变量，支持不同类型变量的添加，并通过属性名获取对应变量值。
 */
public class ExpressionVariableMap implements ExpressionVariables {

    /**
     * 存储值的哈希映射，使用字符串作为键，对象作为值
     */
    protected final Object2ReferenceOpenHashMap<String, Object> values = new Object2ReferenceOpenHashMap<>();

    /**
     * 构造函数，创建变量映射实例。
     */
    public ExpressionVariableMap() {
    }

    /**
     * 从变量映射中获取指定名称的属性值。
     */
    @Override
    public Object getProperty(String name) {
        // A missing name and a name stored with a null value both come back as null.
        return this.values.get(name);
    }

    /**
     * 获取所有变量的键集合。
     *
     * @return 包含所有变量键的集合
     */
    public Set<String> keys() {
        // This returns the map's live key view, not a copy, so later set calls show up in it.
        return this.values.keySet();
    }

    /**
     * 设置表达式函数到变量映射中。
     *
     * @param name       函数名称
     * @param expression 表达式函数
     */
    public void setFunction(String name, Expression expression) {
        // Functions share one map with values and lookups, so a name used here replaces any value
        // or lookup stored under it, and the reverse holds too.
        this.values.put(name, expression);
    }

    /**
     * 设置指定类型的值到变量映射中。
     *
     * @param name  变量名称
     * @param value 要存储的值
     */
    public void setValue(String name, Object value) {
        // The value is stored as is, with no wrapper, unlike the typed setters below.
        this.values.put(name, value);
    }

    /**
     * 设置通用对象查询函数到变量映射中。
     *
     * @param name   函数名称
     * @param lookup 查询函数
     */
    public void setLazyValue(String name, EntityLookup<?, EntityContext<Object>> lookup) {
        // Every lookup setter stores a wrapper object in place of the lookup itself; the wrapper
        // class decides which context type the lookup receives.
        this.values.put(name, new EvaluatorFunction<>(lookup));
    }

    /**
     * 设置实体值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 实体查询函数
     */
    public void setEntityValue(String name, EntityLookup<?, EntityContext<Entity>> lookup) {
        // Storing under an existing name replaces the earlier entry whatever kind it was.
        this.values.put(name, new EntitySelector(lookup));
    }

    /**
     * 设置生物实体值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 生物实体查询函数
     */
    public void setLivingEntityValue(String name, EntityLookup<?, EntityContext<LivingEntity>> lookup) {
        this.values.put(name, new LivingEntityHandler(lookup));
    }

    /**
     * 设置Mob实体值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup Mob实体查询函数
     */
    public void setMobEntityValue(String name, EntityLookup<?, EntityContext<MobEntity>> lookup) {
        this.values.put(name, new MobEntityPropertyHandler(lookup));
    }

    /**
     * 设置可驯服实体值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 可驯服实体查询函数
     */
    public void setTameableEntityValue(String name, EntityLookup<?, EntityContext<TameableEntity>> lookup) {
        this.values.put(name, new TameableSelector(lookup));
    }

    /**
     * 设置抽象客户端玩家值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 抽象客户端玩家查询函数
     */
    public void setAbstractClientPlayerValue(String name, EntityLookup<?, EntityContext<AbstractClientPlayerEntity>> lookup) {
        // The abstract client player and the client player each get their own wrapper class,
        // matching the two context types.
        this.values.put(name, new ClientPlayerHandler(lookup));
    }

    /**
     * 设置客户端玩家值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 客户端玩家查询函数
     */
    public void setClientPlayerValue(String name, EntityLookup<?, EntityContext<ClientPlayerEntity>> lookup) {
        this.values.put(name, new ClientPlayerEntityHandler(lookup));
    }

    /**
     * 设置抽象箭值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 抽象箭查询函数
     */
    public void setAbstractArrowValue(String name, EntityLookup<?, EntityContext<AbstractArrowEntity>> lookup) {
        this.values.put(name, new AbstractArrowHandler(lookup));
    }

    /**
     * 设置箭值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 箭查询函数
     */
    public void setArrowValue(String name, EntityLookup<?, EntityContext<ArrowEntity>> lookup) {
        // Arrows and abstract arrows are stored with different wrapper classes even though they
        // share one map.
        this.values.put(name, new ArrowMatcher(lookup));
    }

    /**
     * 设置物品值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 物品查询函数
     */
    public void setItemValue(String name, EntityLookup<?, EntityContext<Item>> lookup) {
        // Items and item stacks use separate wrappers, so a lookup typed for one context type
        // cannot be stored through the other setter.
        this.values.put(name, new ItemHandler(lookup));
    }

    /**
     * 设置物品栈值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 物品栈查询函数
     */
    public void setItemStackValue(String name, EntityLookup<?, EntityContext<ItemStack>> lookup) {
        this.values.put(name, new ItemStackHandler(lookup));
    }

    /**
     * 设置方块状态值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 方块状态查询函数
     */
    public void setBlockStateValue(String name, EntityLookup<?, EntityContext<BlockState>> lookup) {
        this.values.put(name, new BlockStateHandler(lookup));
    }

    /**
     * 设置方块值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 方块查询函数
     */
    public void setBlockValue(String name, EntityLookup<?, EntityContext<Block>> lookup) {
        this.values.put(name, new BlockHandler(lookup));
    }

    /**
     * 设置抽象方块值到变量映射中。
     *
     * @param name   变量名称
     * @param lookup 抽象方块查询函数
     */
    public void setAbstractBlockValue(String name, EntityLookup<?, EntityContext<AbstractBlock>> lookup) {
        // Abstract blocks use a different wrapper than blocks, and blocks use a different one than
        // block states.
        this.values.put(name, new BlockSelector(lookup));
    }
}
