/*
 * Holds one ArrowModel for the save-data key "arrow_model_id" and creates it lazily, so getModel,
 * NBT reads, NBT writes and copies never see null. readNbt fills the model in place, writeNbt
 * serializes it, and copyFrom hands the other holder's model to this model's copyFrom.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class ArrowModelSaveData implements SaveData<ArrowModel> {

    /**
     * 数据键，以 arrow_model_id 注册，对应ArrowModel类型的数据
     */
    public static final DataKey<ArrowModel> ARROW_MODEL_KEY = DataKeyRegistry.register("arrow_model_id", ArrowModel.class, ArrowModelSaveData.class);

    /**
     * ArrowModel对象，用于存储箭的模型信息
     */
    private ArrowModel arrowModel = null;

    /**
     * 获取Optional<ArrowModel>对象，如果arrowModel为空，则创建一个新的ArrowModel
     */
    @Override
    @NotNull
    public Optional<ArrowModel> getModel() {
        return Optional.of(this.getOrCreateArrowModel());
    }

    /**
     * 获取或创建一个ArrowModel对象
     *
     * @return 返回一个ArrowModel对象，如果arrowModel为空，则新建一个
     */
    @NotNull
    private ArrowModel getOrCreateArrowModel() {
        if (this.arrowModel == null) {
            this.arrowModel = new ArrowModel();
        }
        return this.arrowModel;
    }

    /**
     *
     * 从NBT标签中读取数据，并将数据写入到getOrCreateArrowModel()方法返回的ArrowModel对象中
     *
     * @param nbt NBT标签
     */
    @Override
    public void readNbt(class_2520 nbt) {
        // Any NBT value that is not a class_2487 is ignored, which leaves the current model
        // unchanged and creates none.
        if (nbt instanceof class_2487 tag) {
            this.getOrCreateArrowModel().readNbt(tag);
        }

    }

    /**
     *
     * 将ArrowModel的数据写入NBT标签并返回
     *
     * @return class_2520类型的NBT标签
     */
    @Override
    public class_2520 writeNbt() {
        // If nothing was read yet, this creates an empty model and writes that.
        return this.getOrCreateArrowModel().writeNbt();
    }

    /**
     * 从其他SaveData对象中拷贝数据到当前对象中。
     *
     * @param other 同类型的其他SaveData对象
     */
    @Override
    public void copyFrom(@NotNull SaveData<ArrowModel> other) {
        // The cast requires other to be an ArrowModelSaveData, and any other SaveData<ArrowModel>
        // throws ClassCastException. It also creates an empty model on the other holder if that
        // holder has none.
        this.getOrCreateArrowModel().copyFrom(((ArrowModelSaveData) other).getOrCreateArrowModel());
    }
}
