package com.unity3d.scar.adapter.common;

import ads.PlacementMetadata;

import text.Strings;

public final class a_2 extends h_2 {
    /**
     * The message names the placement. The arguments hold the placement id, the request id and
     * that message, in that order.
     */
    public static a_2 a(PlacementMetadata scarAdMetadata) {
        String errorMessage = Strings.concat("Cannot show ad that is not loaded for placement ", scarAdMetadata.placementId);
        return new a_2(b_2.AD_NOT_LOADED_ERROR, errorMessage, new Object[]{scarAdMetadata.placementId, scarAdMetadata.requestId, errorMessage});
    }

    @Override
    public String getDomain() {
        // Every error of this type reports this same fixed domain.
        return "GMA";
    }

    public a_2(Enum<?> code, String message, Object[] arguments) {
        super(code, message, arguments);
    }
}
