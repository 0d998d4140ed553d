package com.alrelin.veepnnew.presentation.global.snackbar

import android.content.Context
import android.support.v7.widget.AppCompatImageView

/** The icon at the start of a Snackbar2 row. */
class SnackbarIcon(context: Context?) : AppCompatImageView(context)
