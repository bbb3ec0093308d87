/*
 * An immutable pair of ids set at construction; neither is checked, so either may be null.
 */
package ads;

/** The placement an ad is requested for, and the request's id. */
public final class PlacementMetadata {
    public final String placementId;
    public final String requestId;

    public PlacementMetadata(String placementId, String requestId) {
        this.placementId = placementId;
        this.requestId = requestId;
    }
}
