/*
 * Applies a font loading result to a text layout helper, using the typeface given at construction
 * when loading fails. The owner must also be a TextHelperOwner, whose helper receives the
 * typeface; setting skipUpdate stops any further result from reaching it.
 */
package ui.font;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import textlayout.TextHelperOwner;
import textlayout.TextLayoutHelper;

public final class TextAppearanceFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback {

    @NonNull
    public final Typeface typeface;
    public boolean skipUpdate;
    @NonNull
    public final TextAppearanceOwner owner;

    public TextAppearanceFontCallback(@NonNull TextAppearanceOwner owner, @NonNull Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }

    @Override
    public void onFontRetrievalFailed(int errorCode) {
        // On failure the typeface from the constructor is applied, whatever the error code.
        applyTypeface(typeface);
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean isFallback) {
        applyTypeface(typeface);
    }

    public final void applyTypeface(Typeface typeface) {
        if (skipUpdate) {
            return;
        }
        TextLayoutHelper helper = ((TextHelperOwner) this.owner).helper;
        // The helper is refreshed only when updateTypeface reports a change.
        if (helper.updateTypeface(typeface)) {
            helper.refresh(false);
        }
    }

    /**
     * Receives the typeface once it has been loaded.
     */
    public interface TextAppearanceOwner {
    }
}
