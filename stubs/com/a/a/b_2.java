// Stand-in for the tor manager under its shrunk name: injected, never called.
package com.a.a;

public final class b_2 {
}
