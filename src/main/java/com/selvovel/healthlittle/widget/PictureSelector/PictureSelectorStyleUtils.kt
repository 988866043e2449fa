/*
 * Builds the picture selector's look from the app's colour resources: a title bar style and a main
 * style are filled in and attached to a new PictureSelectorStyle.
 */
package com.selvovel.healthlittle.widget.PictureSelector

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.selvovel.healthlittle.R

/**
 * The picture selector in the app's colours: white title bar with dark text and status bar icons.
 */
object PictureSelectorStyleUtils {
    /**
     * Returns a fresh style on each call, and its colours are resolved through the given context's
     * resources and theme.
     */
    fun SelectStyle(context: Context): PictureSelectorStyle {
        val style = PictureSelectorStyle()
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.white))
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.black))
        val mainStyle = SelectMainStyle()
        mainStyle.setStatusBarColor(ContextCompat.getColor(context, R.color.white))
        mainStyle.setDarkStatusBarBlack(true)
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.white))
        style.titleBarStyle = titleBarStyle
        style.selectMainStyle = mainStyle
        return style
    }
}
