// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the members this app calls.
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout

/** Places the view below the given one, which is found by its id. */
fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, view.id)
