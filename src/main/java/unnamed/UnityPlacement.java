package unnamed;

/**
 * The Unity placement a controller has ready, shown through that controller.
 */
public class UnityPlacement {
    private UnityAdController controller;

    public UnityPlacement(UnityAdController controller) {
        this.controller = controller;
    }

    public boolean isLoaded() {
        return controller != null && controller.isPlacementReady();
    }

    public void show() {
        controller.showAd();
    }

    public void release() {
        controller = null;
    }
}
