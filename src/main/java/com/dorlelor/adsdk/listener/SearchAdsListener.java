package com.dorlelor.adsdk.listener;

import com.dorlelor.adsdk.model.SearchAds;

/**
 * Receives the result of PingStartSearch.loadAd.
 */
public interface SearchAdsListener {

    /**
     * Called with the ad read from the server's response.
     */
    void onAdLoaded(SearchAds ads);

    /**
     * Called when the request fails or the response holds no readable ad.
     */
    void onAdFailed();
}
