package platform

import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.ConscryptPlatform

/** Whether the BouncyCastle JSSE provider is on the class path. */
object BcFeatures {
    val isAvailable: Boolean get() = BouncyCastlePlatform.isSupported
}

/** Whether a Conscrypt recent enough for OkHttp is on the class path. */
object ConscryptFeatures {
    val isAvailable: Boolean get() = ConscryptPlatform.isSupported
}
