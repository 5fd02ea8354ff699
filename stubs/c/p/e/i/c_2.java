// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): start-up callback: a() on success, b(error) on failure.
package c.p.e.i;

import c.p.e.n.c.b_2;

public interface c_2 {
    void a();

    void b(b_2 error);
}
