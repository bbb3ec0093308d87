/*
 * An empty class; instances carry no state.
 */
package ads

class AdsManagerOptions
