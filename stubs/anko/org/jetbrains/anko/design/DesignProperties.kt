// Stand-in for Anko's design module (org.jetbrains.anko.design), which no registry serves: only the
// members this app calls.
package org.jetbrains.anko.design

import android.support.design.widget.TextInputLayout
import org.jetbrains.anko.internals.AnkoInternals.noGetter

var TextInputLayout.passwordVisibilityToggleDrawableResource: Int
    get() = noGetter()
    set(v) = setPasswordVisibilityToggleDrawable(v)
