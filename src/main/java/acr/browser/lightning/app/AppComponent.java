/*
 * Builds, once per app, the objects the proxy controller depends on, plus the injector and
 * provider that hand them out. Each dependency is created in the constructor and wrapped so that
 * every request returns that one instance. The members injector fills a ProxyController's fields
 * from those providers, and proxyControllerProvider is built on the same injector.
 */
package acr.browser.lightning.app;

import acr.browser.lightning.preference.PreferenceManager;
import acr.browser.lightning.utils.ProxyController;
import acr.browser.lightning.utils.ProxyControllerFactory;
import acr.browser.lightning.utils.ProxyControllerMembersInjector;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

/**
 * The app's injector, written as Dagger's generated component would be: one shared instance of
 * each injected type for the whole app.
 */
public final class AppComponent {

    private final MembersInjector<ProxyController> proxyControllerMembersInjector;
    private final Provider<ProxyController> proxyControllerProvider;

    AppComponent(BrowserApp app) {
        // InstanceFactory providers always return the object given here. The preferences, the I2P
        // helper and the com.a.a.b_2 object are therefore each created exactly once per component.
        Provider<PreferenceManager> preferenceManagerProvider =
                InstanceFactory.create(new PreferenceManager(app));
        Provider<I2PAndroidHelper> i2pManagerProvider =
                InstanceFactory.create(new I2PAndroidHelper(app));
        Provider<com.a.a.b_2> torManagerProvider = InstanceFactory.create(new com.a.a.b_2());
        proxyControllerMembersInjector = ProxyControllerMembersInjector.create(
                preferenceManagerProvider, i2pManagerProvider, torManagerProvider);
        proxyControllerProvider = ProxyControllerFactory.create(proxyControllerMembersInjector);
    }

    /**
     * Fills the fields of a controller created elsewhere with the same shared instances.
     */
    public void inject(ProxyController controller) {
        proxyControllerMembersInjector.injectMembers(controller);
    }

    public Provider<ProxyController> proxyControllerProvider() {
        return proxyControllerProvider;
    }
}
