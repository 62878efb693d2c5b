/*
 * An animation source that delegates to AnimationSource.resolveSource when the metadata has a
 * source URL, and stops otherwise.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class UrlAnimationSource implements AnimationSource<AnimationTarget> {

    @Override
    public AnimationResult evaluate(AnimationContext<AnimationTarget> context, MolangScope<?> scope) {
        String url = context.getMetadata().getSourceUrl();
        // A null, empty or whitespace-only URL falls through to STOP.
        if (StringUtils.isNoneBlank(url)) {
            return AnimationSource.resolveSource(context, url);
        }
        return AnimationResult.STOP;
    }

}
