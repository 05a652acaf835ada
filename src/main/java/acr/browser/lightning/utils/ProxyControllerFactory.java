/*
 * Builds a new ProxyController on each get and fills its fields through the given members injector
 * before returning it; create is the only way to make the factory.
 */
package acr.browser.lightning.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ProxyControllerFactory implements Factory<ProxyController> {
    private final MembersInjector<ProxyController> membersInjector;

    private ProxyControllerFactory(MembersInjector<ProxyController> membersInjector) {
        // Asserts run only when enabled; otherwise a null injector fails on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public final ProxyController get() {
        ProxyController instance = new ProxyController();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ProxyController> create(MembersInjector<ProxyController> membersInjector) {
        return new ProxyControllerFactory(membersInjector);
    }
}
