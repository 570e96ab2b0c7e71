/*
 * Reads a text appearance style into fields once and applies them to a TextPaint: size, color,
 * shadow, letter spacing and a typeface. The typeface is resolved in steps: a font resource
 * already in the cache is loaded synchronously; otherwise a fallback is built from the family name
 * or the typeface index, and loadFont fetches the font resource asynchronously, reporting through
 * a TextAppearanceFontCallback. typeface and fontLoaded are shared by these methods: once
 * fontLoaded is true, loadTypefaceSync returns the stored typeface and loadFont reports it without
 * loading again. applyToPaintAsync and applyTextAppearance are the entry points that tie these
 * steps to a paint.
 */
package ui.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;

public class TextAppearance {
    /**
     * In pixels as returned by getDimension, 0 when the style sets none.
     */
    public float textSize;
    /**
     * Value of android:typeface, 1 when unset; resolveFallbackTypeface maps 1, 2 and 3 to sans
     * serif, serif and monospace and any other value to the default.
     */
    public final int fontFamilyIndex;
    /**
     * Bitmask of Typeface.BOLD and Typeface.ITALIC from android:textStyle, 0 when unset.
     */
    public final int textStyle;
    /**
     * Font resource id, or 0 when the family attribute is absent or is not a resource.
     */
    public final int fontResId;
    @Nullable public ColorStateList textColor;
    @Nullable public final String familyName;
    public final float letterSpacing;
    /**
     * Letter spacing is applied only when the style set it, so otherwise the paint keeps its
     * current spacing.
     */
    public final boolean hasLetterSpacing;
    @Nullable public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * True once font resolution is finished, whether it succeeded, failed or was not needed; it
     * stops a second load.
     */
    public boolean fontLoaded = false;
    @Nullable
    public Typeface typeface;

    public TextAppearance(@NonNull Context context, @StyleRes int id) {
        TypedArray typedArray =
                context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        textSize = typedArray.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        textColor =
                ResourceColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColor);
        ResourceColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorHint);
        ResourceColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorLink);
        textStyle = typedArray.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        fontFamilyIndex = typedArray.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // fontFamily wins over android:fontFamily when present. The same attribute supplies both a font resource
        // id and a family name string, and either may be absent.
        int fontFamilyId = typedArray.hasValue(R.styleable.TextAppearance_fontFamily)
                ? R.styleable.TextAppearance_fontFamily
                : R.styleable.TextAppearance_android_fontFamily;
        fontResId = typedArray.getResourceId(fontFamilyId, 0);
        familyName = typedArray.getString(fontFamilyId);
        typedArray.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor = ResourceColors.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = typedArray.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        // Recycled before the second array is obtained; letter spacing is read from a separate
        // styleable.
        typedArray.recycle();

        TypedArray materialTypedArray = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        hasLetterSpacing = materialTypedArray.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = materialTypedArray.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0.0F);
        materialTypedArray.recycle();
    }

    public void loadFont(@NonNull Context context, @NonNull com.google.android.material.resources.TextAppearanceFontCallback callback) {
        if (isFontAvailable(context)) {
            // The font resource can be resolved right away, so load it synchronously.
            loadTypefaceSync(context);
        } else {
            // See if we should use a fallback based on the family name, or the Typeface constants.
            resolveFallbackTypeface();
        }

        // If we don't have a font ID, no further action is required.
        if (fontResId == Resources.ID_NULL) {
            fontLoaded = true;
        }

        // If we do not need further font resolution, return early.
        if (this.fontLoaded) {
            // isFallback is true here even when the cached font resource was loaded, because the
            // synchronous path also ends with fontLoaded set.
            callback.onFontRetrieved(typeface, true);
            return;
        }

        // Reached only when a font resource id exists and the font was not in the cache, with the
        // fallback typeface already in place.
        try {
            ResourcesCompat.FontCallback fontCallback =
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrieved(@NonNull Typeface typeface) {
                            // The loaded font is re-created with textStyle so bold or italic from
                            // the style are kept.
                            TextAppearance.this.typeface =
                                    Typeface.create(typeface, textStyle);
                            TextAppearance.this.fontLoaded = true;
                            callback.onFontRetrieved(TextAppearance.this.typeface, false);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            TextAppearance.this.fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }
                    };
            // A restricted context cannot load font resources, so the failure is reported through
            // the same callback instead.
            if (context.isRestricted()) {
                fontCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            } else {
                ResourcesCompat.getFont(context, fontResId, fontCallback, null);
            }
        } catch (Resources.NotFoundException e) {
            // This is a failure so we should continue with the fallback font.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            // Any other error is logged with the family name and reported as a load error;
            // fontLoaded is set in every failure branch so loading is not retried.
            Log.d("TextAppearance",
                    "Error loading font " + familyName,
                    e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * True only for a font resource id, in a context that is not restricted, whose font is already
     * in the ResourcesCompat cache; it only checks the cache.
     */
    public final boolean isFontAvailable(@NonNull Context context) {
        int fontId = fontResId;
        if (fontId == Resources.ID_NULL) {
            return false;
        }

        if (context.isRestricted()) {
            return false;
        }

        return ResourcesCompat.getCachedFont(context, fontId) != null;
    }

    public void applyToPaintAsync(@NonNull Context context, @NonNull TextPaint textPaint,
      @NonNull com.google.android.material.resources.TextAppearanceFontCallback callback) {
        // A cached font is applied at once and the callback is not called; otherwise the fallback
        // is applied now and replaced when loadFont delivers the font through a PaintFontCallback.
        if (isFontAvailable(context)) {
            applyToPaint(context, textPaint, loadTypefaceSync(context));
        } else {
            // Ensures typeface is set before applyToPaint, which needs a non-null typeface.
            resolveFallbackTypeface();
            applyToPaint(context, textPaint, typeface);
            loadFont(context, new PaintFontCallback(TextAppearance.this, context, textPaint, callback));
        }
    }

    public void applyToPaint(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull Typeface typeface) {
        // A system weight adjustment, when there is one, replaces the given typeface.
        Typeface adjustTypeface = FontWeightCompat.createWeightAdjustedTypeface(context.getResources().getConfiguration(), typeface);
        if (adjustTypeface != null) {
            typeface = adjustTypeface;
        }
        textPaint.setTypeface(typeface);
        // Style bits the style asks for but the typeface lacks are simulated: textStyle
        // BOLD|ITALIC (3) with a bold typeface (1) leaves 2, so the text is skewed by -0.25 and
        // not fake-bolded.
        int missingStyle = this.textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((missingStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((missingStyle & Typeface.ITALIC) != 0 ? -0.25F : 0.0F);
        textPaint.setTextSize(textSize);

        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    public final void resolveFallbackTypeface() {
        // The family name is tried first; the typeface index is used only when there is no family
        // name.
        if (this.typeface == null && this.familyName != null) {
            this.typeface = Typeface.create(this.familyName, this.textStyle);
        }

        if (this.typeface == null) {
            switch (this.fontFamilyIndex) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
            }
            // The chosen base is re-created with textStyle so it carries bold or italic.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    @NonNull
    public Typeface loadTypefaceSync(@NonNull Context context) {
        // Once resolution has finished, including after a failed async load, the stored typeface
        // is returned without loading again.
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                // A null result leaves typeface null, so the fallback below fills it.
                Typeface result = ResourcesCompat.getFont(context, fontResId);
                this.typeface = result;
                if (result != null) {
                    this.typeface = Typeface.create(result, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + familyName, e);
            }
        }
        // Runs after every attempt, so a failed or skipped load still ends with a fallback; it
        // does nothing when a font was loaded.
        resolveFallbackTypeface();
        // Marking loaded here makes a later loadFont report the current typeface instead of
        // fetching.
        this.fontLoaded = true;
        return typeface;
    }

    public void applyTextAppearance(@NonNull Context context, @NonNull TextPaint textPaint,
      @NonNull com.google.android.material.resources.TextAppearanceFontCallback fontCallback) {
        applyToPaintAsync(context, textPaint, fontCallback);
        ColorStateList colorStateList = this.textColor;
        // The color is picked for the paint's drawableState, falling back to the list's default
        // color, or black when the style set no color.
        textPaint.setColor(colorStateList != null
          ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor())
          : Color.BLACK);
        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        // A missing shadow color becomes 0, which is fully transparent.
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor != null
          ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : 0);
    }
}
