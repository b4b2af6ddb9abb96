package alpn

typealias Protocol = okhttp3.Protocol

/** Made by BouncyCastleSocketAdapter.instance. */
class BouncyCastleSocketHelper

/** Made by ConscryptSocketAdapter.instance. */
class ConscryptSocketHelper
