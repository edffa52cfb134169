/*
 * Stand-in for Play Core tasks (see README, stand-ins): called once a Play Core task (e) completes.
 */
package k.c.a.e.a.e;

public interface a<T> {
    void a(e<T> task);
}
