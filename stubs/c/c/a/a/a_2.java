// Stand-in for Gloading (com.billy.android.loading.Gloading, obfuscated here as c.c.a.a.a_2): holds the app's default loading-status view adapter.
package c.c.a.a;

import android.content.Context;
import android.view.View;

public class a_2 {

    public static b_2 defaultAdapter;

    /** initDefault: the adapter that builds every loading-status view. */
    public static void d(b_2 adapter) {
        defaultAdapter = adapter;
    }

    /** Adapter: builds or updates the status view for a holder. */
    public interface b_2 {
        View a(c_2 holder, View convertView, int status);
    }

    /** Holder of one wrapped page: its context and its retry task. */
    public static class c_2 {
        private final Context context;
        private final Runnable retryTask;

        public c_2(Context context, Runnable retryTask) {
            this.context = context;
            this.retryTask = retryTask;
        }

        public Context getContext() {
            return context;
        }

        public Runnable a() {
            return retryTask;
        }
    }
}
