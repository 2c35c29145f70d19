/*
 * Subclasses FileProvider unchanged, so all behavior comes from FileProvider.
 */
package com.privatro.libselector.basic;

import androidx.core.content.FileProvider;

public class PictureFileProvider extends FileProvider {

    public PictureFileProvider() {
    }
}
