package unnamed;

/**
 * A layer of an animated scene as the scene describes it: its size and, for an image layer, the
 * id of its image.
 */
public class LayerModel {
    public final String imageId;
    public final float width;
    public final float height;

    public LayerModel(String imageId, float width, float height) {
        this.imageId = imageId;
        this.width = width;
        this.height = height;
    }

    public String getImageId() {
        return imageId;
    }
}
