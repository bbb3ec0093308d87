/*
 * The loading contract for three ad formats. Every method is void, so any outcome can reach the
 * caller only through the handler argument. Only the banner call receives the view the ad goes
 * into, with a width and height whose unit this interface does not fix.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import ads.PlacementMetadata;

/**
 * Each method takes a context, placement metadata and a handler for its ad kind. The banner method
 * also takes the view with its width and height.
 */
public interface IScarAdapter {
    void loadInterstitialAd(Context context, PlacementMetadata scarAdMetadata, ScarInterstitialAdHandler scarAdHandler);

    void loadRewardedAd(Context context, PlacementMetadata scarAdMetadata, ScarRewardedAdHandler scarAdHandler);

    void loadBannerAd(Context context, BannerView bannerView, PlacementMetadata scarAdMetadata, int width, int height, ScarBannerAdHandler scarAdHandler);
}
