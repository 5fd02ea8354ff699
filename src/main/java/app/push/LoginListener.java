package app.push;

/**
 * Login listener handed to the vivo core when it starts.
 */
public interface LoginListener {
}
