package com.example.logomaker;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.Arrays;

/**
 * Part of the host: Robolectric lists the assets root as every file path ("stickers_01/icon.png"),
 * where Android lists only its first level ("stickers_01"), which the sticker menus rely on.
 * Registered for every run in robolectric.properties.
 */
@Implements(AssetManager.class)
public class FirstLevelAssets extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // The Robolectric listing, still with full paths.
        String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
        // E.g. "stickers_01/a.png" and "stickers_01/b.png" give "stickers_01" once; distinct keeps
        // first-seen order.
        return Arrays.stream(names).map(n -> n.split("/")[0]).distinct().toArray(String[]::new);
    }
}
