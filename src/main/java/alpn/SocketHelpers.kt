package alpn

/** Made by BouncyCastleSocketAdapter.instance. */
class BouncyCastleSocketHelper

/** Made by ConscryptSocketAdapter.instance. */
class ConscryptSocketHelper

