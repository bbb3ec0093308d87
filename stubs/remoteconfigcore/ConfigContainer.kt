// Stand-in for Firebase Remote Config's container of values.
package remoteconfigcore

import configbuilder.ContainerBuilder
import org.json.JSONObject

class ConfigContainer(val configs: JSONObject) {
    companion object {
        @JvmStatic
        fun newBuilder() = ContainerBuilder()
    }
}
