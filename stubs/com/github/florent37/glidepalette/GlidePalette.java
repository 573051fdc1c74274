// Small stand-in for GlidePalette (com.github.florent37.glidepalette), which no registry serves:
// only the members the app calls. A Glide listener that builds an androidx Palette from the loaded
// image (through the interceptor) and hands it to the callback.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlidePalette extends BitmapPalette implements RequestListener<Drawable> {
    private CallBack callBack;
    private PaletteBuilderInterceptor interceptor;

    // The palette comes from the image Glide loads, so the url itself is not needed here.
    public static GlidePalette with(String url) {
        return new GlidePalette();
    }

    // The library colours views through use()/crossfade(); the app colours in its callback, so
    // these change nothing here.
    public GlidePalette use(int profile) {
        return this;
    }

    public GlidePalette intoCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public GlidePalette crossfade(boolean crossfade) {
        return this;
    }

    public GlidePalette setPaletteBuilderInterceptor(PaletteBuilderInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (callBack != null) {
            Palette.Builder builder = Palette.from(toBitmap(resource));
            if (interceptor != null) {
                builder = interceptor.intercept(builder);
            }
            // The palette is built synchronously on whatever thread calls this listener, whereas
            // GlidePalette generates it in the background before calling back.
            callBack.onPaletteLoaded(builder.generate());
        }
        return false;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}
