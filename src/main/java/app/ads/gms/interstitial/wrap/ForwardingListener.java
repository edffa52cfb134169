/*
 * Relays each callback of c.c.a.j.a_2.b_2 to the listener held in e_2's g_3 field. That field is
 * read again on every call, so a listener set or cleared later takes effect at once. Two callbacks
 * also call finish() on e_2.
 */
package app.ads.gms.interstitial.wrap;

import c.c.a.g$h;

/**
 * Each callback is forwarded to activity.g_3 only when it is set; a null g_3 makes the call a no-op.
 */
final class ForwardingListener implements c.c.a.j.a_2.b_2 {
    final e_2 activity;

    ForwardingListener(e_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (this.activity.g_3 != null) {
            this.activity.g_3.a();
        }
    }

    @Override
    public final void b() {
        if (this.activity.g_3 != null) {
            this.activity.g_3.b();
        }
    }

    @Override
    public final void c() {
        if (this.activity.g_3 != null) {
            this.activity.g_3.c();
        }
    }

    @Override
    public final void d() {
        if (this.activity.g_3 != null) {
            this.activity.g_3.d();
        }
    }

    @Override
    public final void e() {
        // finish() runs before the listener hears e(), even when no listener is set.
        this.activity.finish();
        if (this.activity.g_3 != null) {
            this.activity.g_3.e();
        }
    }

    @Override
    public final void f() {
        if (this.activity.g_3 != null) {
            this.activity.g_3.f();
        }
    }

    @Override
    public final void a(g$h error) {
        if (this.activity.g_3 != null) {
            this.activity.g_3.a(error);
        }
        // Here the order is reversed: the listener gets the error first, then finish() runs,
        // whether or not a listener is set.
        this.activity.finish();
    }

    @Override
    public final void a(boolean enabled) {
        if (this.activity.g_3 != null) {
            this.activity.g_3.a(enabled);
        }
    }
}
