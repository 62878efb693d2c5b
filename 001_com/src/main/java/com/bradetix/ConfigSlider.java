package com.bradetix;

import java.text.DecimalFormat;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_4587;

/**
 * 配置滑块。
 */
public class ConfigSlider extends AbstractSlider
{
    private static final DecimalFormat FORMAT = new DecimalFormat("#.##");

    /**
     * 配置滑块更新后需要回调的逻辑
     */
    private final UseContextType callback;

    /**
     * 配置项的名称
     */
    private final String configKey;

    /**
     * 构造函数
     *
     * @param x              小部件的 x 坐标
     * @param y              部件的 Y 坐标
     * @param message        小部件消息
     * @param initial        初始值
     * @param callback       回调函数
     * @param configKey      配置项的名称
     * @param step           步长
     * @param min            最小值
     * @param max            最大值
     */
    public ConfigSlider(int x, int y, class_2561 message, double initial, UseContextType callback, String configKey, double step, double min, double max)
    {
        // The slider is fixed at 115 by 20 pixels.
        super(x, y, 115, 20, message, class_2585.field_24366, min, max, initial, step, 0, true);
        this.callback = callback;
        this.configKey = configKey;
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta)
    {
        super.method_25359(matrices, mouseX, mouseY, delta);
        // The tooltip is drawn only while the slider is hovered or focused.
        if(this.method_25367() || this.method_25370())
        {
            this.method_25352(matrices, mouseX, mouseY);
        }
    }

    /**
     * Called when the value changes. It builds "key=value" and applies it locally before sending
     * it to the server.
     */
    @Override
    protected void method_25344()
    {
        String expression = configKey + "=" + getValue();
        try
        {
            MolangExpression exp = MolangParser.parse(expression);
            // If parsing fails, nothing is applied or sent; the error is only logged.
            callback.apply(exp, null);
            // 向服务器发送
            ChannelHandler.sendToServer(new SyncPacket(expression));
        }
        catch (MolangException e)
        {
            BradeTix.LOGGER.error(e);
        }
    }

    @Override
    public String getValueText()
    {
        // Shows at most two decimals and drops trailing zeros, so 0.5 shows as "0.5" and 1.0 as
        // "1".
        return FORMAT.format(getValue());
    }
}
