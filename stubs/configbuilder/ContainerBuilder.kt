// Stand-in for Firebase Remote Config's container builder.
package configbuilder

import org.json.JSONObject
import remoteconfigcore.ConfigContainer

class ContainerBuilder {
    var defaults = JSONObject()

    fun build() = ConfigContainer(defaults)
}
