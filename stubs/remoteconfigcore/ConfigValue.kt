// Stand-in for Firebase Remote Config's value: its text and its source (0 none, 1 default, 2 active).
package remoteconfigcore

class ConfigValue(val value: String, val source: Int)
