/*
 * Puts the colour list lookup from styled attributes behind one static helper. All the resolving
 * is done by the Material library's MaterialResources.
 */
package ui.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/** Colour lists read from styled attributes. */
public final class ResourceColors {
    /** The colour list at index: a colour resource (with its states) or a plain colour; null when unset. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
