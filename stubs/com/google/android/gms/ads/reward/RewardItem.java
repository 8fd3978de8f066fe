// Stand-in for the ads SDK's RewardItem: what one watched video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
