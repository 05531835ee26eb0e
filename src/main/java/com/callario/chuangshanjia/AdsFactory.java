/*
 * Process-wide registry of ads. createAds wraps each ad in a single-entry map keyed by its
 * AdsParam id, appends that map to a shared list, hands the same list to the ad, and starts
 * loading. closeAds and showVideoAds scan the list for maps holding the given id.
 */
package com.callario.chuangshanjia;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class AdsFactory {
    private final String TAG = "AdsFactory";
    private static AdsFactory adsFactory = null;
    /**
     * Each element holds exactly one ad. BaseAds.closeAds removes its own entry from this same
     * list.
     */
    private ArrayList<HashMap<String, BaseAds>> adsList;

    private AdsFactory() {
        adsList = new ArrayList<>();
    }

    public static AdsFactory getInstance() {
        if (adsFactory == null) {
            adsFactory = new AdsFactory();
        }
        return adsFactory;
    }

    /****
     * HashMap<String,BaseAds>里面包含一个对象
     * @param baseAds
     */
    public void createAds(BaseAds baseAds) {
        Log.i(TAG, "==========" + adsList.size());
        HashMap<String, BaseAds> ads = new HashMap<String, BaseAds>();
        // The id must be set on AdsParam before this call, because the lookups below skip a null
        // id.
        ads.put(baseAds.adsParam.getId(), baseAds);
        adsList.add(ads);
        baseAds.setAdsList(adsList);
        baseAds.loadAds();
    }

    public void closeAds(String id) {
        for (int i = 0; i < adsList.size(); i++) {
            if (id != null && adsList.get(i).containsKey(id)) {
                adsList.get(i).get(id).closeAds();
            }
        }
    }

    public void showVideoAds(String id) {
        for (int i = 0; i < adsList.size(); i++) {
            if (id != null && adsList.get(i).containsKey(id)) {
                // Ads that are not RewardVideoAds are ignored. Every matching entry is shown, not
                // just the first.
                if (adsList.get(i).get(id) instanceof RewardVideoAds) {
                    ((RewardVideoAds)adsList.get(i).get(id)).showVideoAds();
                }
            }
        }
    }
}
