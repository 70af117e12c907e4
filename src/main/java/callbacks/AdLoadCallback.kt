package callbacks

// What a screen's Yandex native ad request hears when it fails (kind 2 onboarding, 3 language):
// the helper has already logged it and posted it to adErrorEvent, so the screen has nothing to add.
class AdLoadCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {}
}
