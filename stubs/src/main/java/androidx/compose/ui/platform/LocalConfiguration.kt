// Stand-in for Compose UI's LocalConfiguration (androidx.compose.ui.platform): without a composition, current is the system Resources' Configuration.
package androidx.compose.ui.platform

import android.content.res.Configuration
import android.content.res.Resources

object LocalConfiguration {
    val current: Configuration
        get() = Resources.getSystem().configuration
}
