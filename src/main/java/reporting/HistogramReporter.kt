package reporting

/** Records how long parsing steps take; handed in by whoever creates the storage. */
interface HistogramReporter

