/*
 * Subclasses the AndroidX FileProvider without adding or overriding anything.
 */
package app.reward.sdk.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
