/*
 * Passes the payload's text on only when isNoneBlank accepts it; null, empty or whitespace-only
 * text returns STOP.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class NonBlankStringFilter implements Filter<Payload> {

    @Override
    public FilterResult apply(FilterContext<Payload> filterContext, Context<?> context) {
        String text = filterContext.getPayload().getText();

        if (StringUtils.isNoneBlank(text)) {
            return Filter.pass(filterContext, text);
        }

        return FilterResult.STOP;
    }

}
