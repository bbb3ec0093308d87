package config

/** How the consent form is shown: its privacy policy link and language. */
class ConsentFlowConfig(@JvmField val privacyPolicyUrl: String?, @JvmField val language: String?)
