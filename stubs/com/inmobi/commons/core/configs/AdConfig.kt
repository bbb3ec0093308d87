// Stands in for the InMobi SDK's configuration type.
package com.inmobi.commons.core.configs

class AdConfig {
    class OmidConfig
}
