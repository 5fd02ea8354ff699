/*
 * Subclasses androidx FileProvider without overriding anything, so it behaves exactly like
 * FileProvider.
 */
package app.provider;

import androidx.core.content.FileProvider;

public class AdFileProvider extends FileProvider{
}
