// Small stand-in for GlidePalette (com.github.florent37.glidepalette), which no registry serves:
// only the members the app calls.
package com.github.florent37.glidepalette;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

public abstract class BitmapPalette {

    public interface CallBack {
        void onPaletteLoaded(@Nullable Palette palette);
    }

    public interface PaletteBuilderInterceptor {
        @NonNull
        Palette.Builder intercept(@NonNull Palette.Builder builder);
    }
}
