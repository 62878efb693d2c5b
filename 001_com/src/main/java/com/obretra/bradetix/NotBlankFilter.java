/*
 * Passes the target's text onward through ActionHandler.resolve only when it is non-null and not
 * whitespace-only; null, empty or blank text returns ActionResult.STOP.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class NotBlankFilter implements ActionHandler<ConditionTarget> {
    @Override
    public ActionResult handle(RenderContext<ConditionTarget> renderContext, ActionContext<?> actionContext) {
        String target = renderContext.getTarget().getText();
        if (StringUtils.isNoneBlank(new CharSequence[]{target})) {
            return ActionHandler.resolve(renderContext, target);
        }
        return ActionResult.STOP;
    }
}
