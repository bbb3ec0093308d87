package registry

/** Ad settings shared by the app: interstitialInterval is in seconds. */
class TestDeviceRegistry {
    @JvmField
    var interstitialInterval = 0

    companion object {
        @JvmField
        val shared = TestDeviceRegistry()
    }
}
