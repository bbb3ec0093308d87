/*
 * An ad-adapter error subtype. adNotLoadedError is its one factory: it pairs the
 * AD_NOT_LOADED_ERROR code with a message and an argument list built from the placement metadata.
 */
package com.unity3d.scar.adapter.common;

import ads.PlacementMetadata;


public final class GMAAdsError extends WebViewAdsError {
    /**
     * The message names the placement. The arguments hold the placement id, the request id and
     * that message, in that order.
     */
    public static GMAAdsError adNotLoadedError(PlacementMetadata scarAdMetadata) {
        // For placement p1 the message reads "Cannot show ad that is not loaded for placement p1".
        String errorMessage = "Cannot show ad that is not loaded for placement " + scarAdMetadata.placementId;
        return new GMAAdsError(GMAEvent.AD_NOT_LOADED_ERROR, errorMessage, new Object[]{scarAdMetadata.placementId, scarAdMetadata.requestId, errorMessage});
    }

    @Override
    public String getDomain() {
        // Every error of this type reports this same fixed domain.
        return "GMA";
    }

    public GMAAdsError(Enum<?> code, String message, Object[] arguments) {
        super(code, message, arguments);
    }
}
