/*
 * Carries a variant choice as an index plus a variant list name, and writes or reads it from a
 * packet buffer. The decode order must match the encode order: a var-int index first, then the
 * name string. apply only acts when the player's optional animation value is present. It finds the
 * player's model by name, picks the named variant list or the default list, and sets the model
 * name to the entry at the index. An index of -1 marks the empty selection and stops before any
 * lookup.
 */
package com.bradetix;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 模型选择（动画变体）。
 * <p>当模型拥有动画变体时，可通过该数据结构来切换。</p>
 */
public class ModelSelection
{
    /**
     * 索引
     */
    private final int index;

    /**
     * 动画变体的名称
     */
    private final String name;

    /**
     * 构造函数
     *
     * @param index   索引
     * @param name    动画变体的名称
     */
    public ModelSelection(int index, String name)
    {
        this.index = index;
        this.name = name;
    }

    /**
     * 创建一个空选择（索引为 -1，名称为空）
     */
    public static ModelSelection empty()
    {
        return new ModelSelection(-1, "");
    }

    /*** 序列化 ***/

    public static void encode(ModelSelection selection, class_2540 buf)
    {
        // The index goes out as a var-int, and decode reads it back with the matching var-int
        // read.
        buf.method_10804(selection.index);
        buf.method_10814(selection.name);
    }

    /*** 反序列化 ***/

    public static ModelSelection decode(class_2540 buf)
    {
        return new ModelSelection(buf.method_10816(), buf.method_19772());
    }

    /*** 执行 ***/

    public static void apply(ModelSelection selection, @NotNull class_3222 player, @NotNull class_2535 connection)
    {
        player.o0oOO00OoOO00000OOoo0oOO().ifPresent(animation -> {
            ModelResource model;
            VariantList variants;
            AnimationSet data;
            Map<String, VariantList> map;

            // The empty selection calls getAnimation and returns, so no model lookup or rename
            // happens.
            if(selection.index == -1)
            {
                animation.getAnimation();
                return;
            }

            Optional<ModelResource> optional = PlayerModelManager.findModel(animation.getModelName());
            if(!optional.isPresent())
            {
                return;
            }

            model = optional.get();
            data = model.getData().getSet();
            map = data.getVariants();
            // A blank name, or a name not in the map, falls back to the default list. For example,
            // "" or an unknown "run" both use the default.
            if(StringUtils.isNotBlank(selection.name) && map.containsKey(selection.name))
            {
                variants = map.get(selection.name);
            }
            else
            {
                variants = data.getDefault();
            }

            // An out-of-range index leaves the model name unchanged. With three variants, index 3
            // does nothing and index 2 picks the last.
            if(selection.index >= 0 && variants.size() > selection.index)
            {
                animation.setModelName(variants.get(selection.index));
            }
        });
    }
}
