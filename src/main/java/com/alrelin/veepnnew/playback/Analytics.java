package com.alrelin.veepnnew.playback;

/**
 * The app's analytics events, one method each, as the screens and the VPN manager report them.
 */
public interface Analytics {
    void onBannerClickTimedAccess();

    void onBannerClickFreeAccess();

    void onBannerClickNoFreeSlots();

    void trackTimedAccess();

    void trackFreeAccess();

    void trackNoFreeSlots();

    void start();

    void trackSignUpSuccess();

    void trackSignUpFailure();

    void onConnected();

    void trackConnectFail();

    void onUpgradeOpened();

    void onSecondProtocolSelected();

    void onThirdProtocolSelected();

    void onFourthProtocolSelected();

    void onFirstProtocolSelected();

    void onVpnStart();

    void onLocationsClick();

    void trackAddFavoriteServer();

    void trackLocationApplied();

    void onInterruptConnectionClick();
}
