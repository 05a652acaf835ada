/*
 * Holds three providers and copies one value from each into ProxyController's settings, i2pManager
 * and torManager fields. Each injectMembers call asks every provider again, so whether instances
 * are shared is up to the providers. create is the only way to build it, because the constructor
 * is private.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

public final class ProxyControllerMembersInjector implements MembersInjector<ProxyController> {
    private final Provider<PreferenceManager> settingsProvider;
    private final Provider<I2PAndroidHelper> i2pManagerProvider;
    private final Provider<com.a.a.b_2> torManagerProvider;

    private ProxyControllerMembersInjector(Provider<PreferenceManager> settingsProvider,Provider<I2PAndroidHelper> i2pManagerProvider,Provider<com.a.a.b_2> torManagerProvider) {
        // These checks run only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException on the first injectMembers call.
        assert settingsProvider != null;
        this.settingsProvider=settingsProvider;
        assert i2pManagerProvider != null;
        this.i2pManagerProvider=i2pManagerProvider;
        assert torManagerProvider != null;
        this.torManagerProvider=torManagerProvider;
    }

    public static MembersInjector<ProxyController> create(Provider<PreferenceManager> settingsProvider,Provider<I2PAndroidHelper> i2pManagerProvider,Provider<com.a.a.b_2> torManagerProvider) {

        return new ProxyControllerMembersInjector(settingsProvider,i2pManagerProvider,torManagerProvider);
    }

    @Override
    public final void injectMembers(ProxyController instance) {
        // Rejected before any provider is asked, so no provider work is done for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.settings = settingsProvider.get();
        instance.i2pManager = i2pManagerProvider.get();
        instance.torManager = torManagerProvider.get();
    }
}
