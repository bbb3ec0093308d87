/*
 * Plain records of an integration check: a status for each adapter and its SDK, grouped into a
 * result handed to an IntegrationHandler.
 */
package com.velvovik.internal.integration

class IntegrationStatus(
    val value: String = "",
    val message: String = "",
    // 1 ok, 7 not integrated, 8 invalid
    val status: Byte = 0,
    val title: String = ""
)

class AdapterEntry(val name: String, var sdk: IntegrationStatus = IntegrationStatus()) {
    var adapter = IntegrationStatus()
    var details: Any? = null
}

class IntegrationResult(val entries: List<AdapterEntry>)

interface IntegrationHandler {
    fun process(result: IntegrationResult)
}
