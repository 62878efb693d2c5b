package com.obretra.bradetix;

/**
 * On the client side this delegates to the target's config. Otherwise it runs the entity's active
 * element node, or stops.
 */
public class ModelOverrideLayer implements ActionHandler<ConditionTarget> {

    @Override
    public ActionResult apply(RenderContext<ConditionTarget> context, ActionContext<?> action) {
        ConditionTarget entity = context.getEntity();
        if (entity.isClientSide()) {
            return ActionHandler.delegateTo(context, entity.getConfig());
        } else {
            return entity.getEntity().getElements().map(data -> {
                if (data.isActive()) {
                    // The reset comes before the bone group is compiled, so the compiled group
                    // reflects the reset element.
                    if (data.needsReset()) {
                        data.reset();
                        context.getBoneGroup().compile();
                    }
                    return ActionHandler.delegateNode(context, data.getNode());
                } else {
                    // An inactive element refreshes the bones and stops the chain. An absent
                    // element also stops the chain, but without a refresh.
                    context.getBoneGroup().refresh();
                    return ActionResult.STOP;
                }
            }).orElse(ActionResult.STOP);
        }
    }

}
