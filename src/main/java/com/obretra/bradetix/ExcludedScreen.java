package com.obretra.bradetix;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * The player model screen: one card per model of the client's store (clicking a card makes it the
 * player's model), the star of the current model, its name, and its authors. While it is open the
 * HUD player overlay is not drawn.
 */
public class ExcludedScreen extends class_437 {

    public ExcludedScreen() {
        super(class_2561.method_43470("Player Model GUI"));
    }

    @Override
    protected void method_25426() {
        class_746 player = field_22787.field_1724;
        // With no player, or a player with no model state, the default model id is used.
        String current = player == null ? ModelData2.DEFAULT : player.getModelState().map(ModelData2::getModelId).orElse(ModelData2.DEFAULT);
        method_37063(new StatusButton(10, 5, 15, class_2561.method_43470(current)));
        method_37063(new YsmIconButton(field_22789 - 30, 5));
        // Cards in rows of 56 px steps, left of the author column.
        int columns = Math.max(1, (field_22789 - 100) / 56);
        // The max above keeps one column when the width is under 156. That avoids dividing by zero
        // in i % columns.
        int i = 0;
        // The TreeMap copy sorts cards by model id, independent of the registry map's order.
        for (Map.Entry<String, ModelBundle3> model : new TreeMap<>(ClientModelRegistry.getModels()).entrySet()) {
            ModelSelection selection = new ModelSelection(model.getKey(), model.getValue().getTexturePath());
            // Card i goes at column i % columns and row i / columns. With 5 columns, card 7 lands
            // at x 10+2*56=122, y 25+94=119.
            method_37063(new ModelPreviewButton(10 + i % columns * 56, 25 + i / columns * 94, false, selection, model.getValue()));
            i++;
        }
        ModelBundle3 bundle = ClientModelRegistry.getModels().get(current);
        ModelDefinition info = bundle == null ? null : bundle.getSource().getParent();
        List<ModelEntry> authors = info == null ? List.of() : info.getLayers();
        if (authors.isEmpty()) {
            method_37063(ModelInfoWidget.create(field_22789 - 80, 30, this));
        }
        for (int j = 0; j < authors.size(); j++) {
            ModelEntry author = authors.get(j);
            // bundle is non-null here, because authors is non-empty only when info, and so bundle,
            // was found.
            method_37063(new ModelInfoWidget(field_22789 - 80, 30 + j * 134, author, bundle.getSettings().getTextures().get(author.getPath()), this));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Tooltips are drawn after super renders, so they sit above all widgets.
        for (class_339 child : method_25396()) {
            if (child instanceof ModelPreviewButton card) {
                card.renderTooltip(context, this, mouseX, mouseY);
            } else if (child instanceof ModelInfoWidget author) {
                author.renderTooltip(context, this, mouseX, mouseY);
            } else if (child instanceof TooltipButton button) {
                button.renderTooltip(context, this, mouseX, mouseY);
            }
        }
    }
}
