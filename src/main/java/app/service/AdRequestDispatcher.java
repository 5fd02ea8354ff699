package app.service;

import app.ad.dialog.DialogBuilder;
import app.ads.listener.AdListener;
import app.ads.listener.LoadCallback;

/**
 * Loads and shows the ads a screen asks for, described by a DialogBuilder.
 */
public interface AdRequestDispatcher extends Service {
    void loadFullInteraction(DialogBuilder dialog, AdListener listener);

    void loadNativeFeed(DialogBuilder dialog, AdListener listener);

    void loadVideo(DialogBuilder dialog, LoadCallback callback);

    void loadFullscreenVideo(DialogBuilder dialog, LoadCallback callback);

    void loadFeed(DialogBuilder dialog, AdListener listener);
}
