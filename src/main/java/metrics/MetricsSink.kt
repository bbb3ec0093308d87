package metrics

import storage.ReporterAdapter

/** Where the storage's timings go. */
class MetricsSink(val reporter: ReporterAdapter) : registry.Registry
