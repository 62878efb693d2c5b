// Stand-in for the Iris shader mod's public API (net.irisshaders.iris.api.v0.IrisApi): no shader pack, so never a shadow pass.
package net.irisshaders.iris.api.v0;

public class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    private boolean renderingShadowPass;

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isRenderingShadowPass() {
        // Always false, unlike Iris.
        return renderingShadowPass;
    }
}
