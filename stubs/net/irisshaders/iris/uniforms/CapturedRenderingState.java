// Stand-in for Iris's captured rendering state (net.irisshaders.iris.uniforms.CapturedRenderingState): the ids of what is being drawn.
package net.irisshaders.iris.uniforms;

public class CapturedRenderingState {
    public static final CapturedRenderingState INSTANCE = new CapturedRenderingState();

    /**
     * Never set, so always -1.
     */
    private int currentRenderedEntity = -1;
    private int currentRenderedBlockEntity = -1;
    private int currentRenderedItem = -1;

    public int getCurrentRenderedEntity() {
        return currentRenderedEntity;
    }

    public int getCurrentRenderedBlockEntity() {
        return currentRenderedBlockEntity;
    }

    public int getCurrentRenderedItem() {
        return currentRenderedItem;
    }
}
