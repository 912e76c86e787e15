package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (manifest authority: the package name), sharing downloaded files such as update APKs.
 */
public class VipGiftFileProvider extends FileProvider {
}
