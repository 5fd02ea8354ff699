package authentic.interceptor;

/**
 * One step of the auth check; it calls chain.proceed() to pass control on.
 */
public interface Interceptor {
    void intercept(Chain chain);

    interface Chain {
        void proceed();
    }
}
